// Stands in for the com.jp.protection licence library. Its licence server is an in-process
// stand-in that refuses every activation and deactivation.
package com.jp.protection.pub;

/**
 * Told by the license host why a license check, activation or deactivation failed.
 */
public interface LicenseListener
{
	/**
	 * @param pReason Why the license was refused.
	 */
	void licenseRefused (String pReason);
}

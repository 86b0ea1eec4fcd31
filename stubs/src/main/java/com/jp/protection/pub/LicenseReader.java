// Stands in for the com.jp.protection licence library. Its licence server is an in-process
// stand-in that refuses every activation and deactivation.
package com.jp.protection.pub;

import java.io.File;

/**
 * Locates the license file of a product.
 */
public class LicenseReader
{
	private File fLicenseFile;

	/**
	 * @param pLicenseFile The license file; it need not exist.
	 */
	public LicenseReader (File pLicenseFile)
	{
		fLicenseFile = pLicenseFile;
	}

	/**
	 * @return The license file.
	 */
	public File getLicenseFile ()
	{
		return fLicenseFile;
	}

	/**
	 * @return True if the license file exists.
	 */
	public boolean isLicensePresent ()
	{
		return fLicenseFile.isFile ();
	}
}

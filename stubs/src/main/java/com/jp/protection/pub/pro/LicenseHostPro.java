// Stands in for the com.jp.protection licence library. Its licence server is an in-process
// stand-in that refuses every activation and deactivation.
package com.jp.protection.pub.pro;

import com.jp.protection.pub.LicenseListener;
import com.jp.protection.pub.LicenseReader;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks, activates and deactivates the license of a product. An activation is bound to
 * the activation lock keys of the machine. Holds no vendor key, so no license file verifies.
 */
public class LicenseHostPro
{
	private LicenseReader fReader;
	private LicenseListener fListener;
	private int fLockOptions = 3;
	private int fServerPort = 80;

	public LicenseHostPro (LicenseReader pReader, LicenseListener pListener)
	{
		fReader = pReader;
		fListener = pListener;
	}

	/**
	 * @param pOptions Bit mask of the lock key sources: 1 network hardware addresses,
	 *        2 user name, 32 user home directory.
	 */
	public void setActivationLockOptions (int pOptions)
	{
		fLockOptions = pOptions;
	}

	/**
	 * @param pPort Port of the license server.
	 */
	public void setServerPort (int pPort)
	{
		fServerPort = pPort;
	}

	/**
	 * @return One key per lock source chosen by the activation lock options.
	 */
	protected long[] getActivationLockKeys ()
	{
		List<byte[]> sources = new ArrayList<byte[]> ();
		try
		{
			if ((fLockOptions & 1) != 0)
				for (NetworkInterface ni : Collections.list (NetworkInterface.getNetworkInterfaces ()))
					if (ni.getHardwareAddress () != null)
						sources.add (ni.getHardwareAddress ());
		}
		catch (SocketException e)
		{
			throw new IllegalStateException ("Cannot read the network hardware addresses", e);
		}
		if ((fLockOptions & 2) != 0)
			sources.add (System.getProperty ("user.name").getBytes ());
		if ((fLockOptions & 32) != 0)
			sources.add (System.getProperty ("user.home").getBytes ());
		if (sources.isEmpty ())
			throw new IllegalStateException ("No activation lock source for options " + fLockOptions);

		long[] keys = new long[sources.size ()];
		for (int i = 0; i < keys.length; i++)
		{
			keys[i] = 0xcbf29ce484222325L;
			for (byte b : sources.get (i))
				keys[i] = (keys[i] ^ (b & 0xff)) * 0x100000001b3L;
		}
		return keys;
	}

	/**
	 * @return The activation lock keys folded into one.
	 */
	public long getActivationLockKey ()
	{
		long key = 17;
		for (long k : getActivationLockKeys ())
			key = key * 31 + k;
		return key;
	}

	/**
	 * @return True if the license file is present and its signature verifies.
	 */
	public boolean checkLicense ()
	{
		if (!fReader.isLicensePresent ())
			return refuse ("License not found: " + fReader.getLicenseFile ());
		return refuse ("License signature cannot be verified: " + fReader.getLicenseFile ());
	}

	/**
	 * Sends the product code and the activation lock keys to the license server.
	 *
	 * @return True if the server granted a license.
	 */
	public boolean activate (String pProductCode)
	{
		return askServer ("activation", pProductCode, getActivationLockKeys ());
	}

	/**
	 * Asks the license server to release the activation, then deletes the license file.
	 *
	 * @return True if the license was released and deleted.
	 */
	public boolean deactivate ()
	{
		if (!fReader.isLicensePresent ())
			return refuse ("License not found: " + fReader.getLicenseFile ());
		return askServer ("deactivation", null, getActivationLockKeys ()) && fReader.getLicenseFile ().delete ();
	}

	/**
	 * The license server: in-process, no network; it refuses every request.
	 */
	private boolean askServer (String pRequest, String pProductCode, long[] pLockKeys)
	{
		return refuse ("The license server (port " + fServerPort + ") refused the " + pRequest + ".");
	}

	private boolean refuse (String pReason)
	{
		fListener.licenseRefused (pReason);
		return false;
	}
}

package impact.peacemaker.protection;

import com.jp.protection.pub.LicenseListener;
import com.jp.protection.pub.LicenseReader;

import impact.peacemaker.gui.Config;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Finds, checks, activates and deactivates the PeaceMaker license. The license file lives
 * in the protection directory; a license of an older version in the old protection directory.
 * Any failure of the license library counts as no license.
 */
public class ProtectionSupport implements LicenseListener
{
	static final String LICENSE_FILE = "peacemaker.lic";

	private static int fLockingMech = 3;
	private static int fAltPort = 80;

	private boolean fInteractive;
	private LicenseReader fReader;
	private LicenseHostProExt fHost;
	private String fRefusal;

	/**
	 * @param pLockingMech Activation lock options of the license library.
	 */
	public static void setLockingMech (int pLockingMech)
	{
		fLockingMech = pLockingMech;
	}

	/**
	 * @param pAltPort Port of the license server.
	 */
	public static void setAltPort (int pAltPort)
	{
		fAltPort = pAltPort;
	}

	/**
	 * @param pInteractive True if the player may be asked for the product code.
	 */
	public ProtectionSupport (boolean pInteractive)
	{
		fInteractive = pInteractive;
		fReader = new LicenseReader (new File (Config.PROTECTION_DIR, LICENSE_FILE));
		fHost = createHost (fReader);
	}

	private LicenseHostProExt createHost (LicenseReader pReader)
	{
		LicenseHostProExt host = new LicenseHostProExt (pReader, this);
		host.setActivationLockOptions (fLockingMech);
		host.setServerPort (fAltPort);
		return host;
	}

	/**
	 * @return True if a license file is present.
	 */
	public boolean isLicensePresent ()
	{
		try
		{
			return fReader.isLicensePresent ();
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * Releases the activation on the license server and deletes the license file.
	 *
	 * @return True on success.
	 */
	public boolean deactivateLicense ()
	{
		try
		{
			return fHost.deactivate ();
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * Tries to release the activation of a license of an older version; the result is ignored.
	 */
	public void tryDeactivateOldLicense ()
	{
		try
		{
			createHost (new LicenseReader (new File (Config.PROTECTION_OLD_DIR, LICENSE_FILE))).deactivate ();
		}
		catch (Throwable t)
		{
			// an old license that stays activated does no harm
		}
	}

	/**
	 * Checks the license without asking the player.
	 *
	 * @return True if there is a valid license.
	 */
	public boolean checkLicense ()
	{
		return checkLicense (false);
	}

	/**
	 * Checks the license. If there is no valid one and activation is allowed, asks the player
	 * for the product code and activates it on the license server.
	 *
	 * @param pActivate True to activate if there is no valid license.
	 * @return True if there is a valid license.
	 */
	public boolean checkLicense (boolean pActivate)
	{
		try
		{
			if (fHost.checkLicense ())
				return true;
			if (!pActivate || !fInteractive)
				return false;

			String code = JOptionPane.showInputDialog (null, "Please enter your PeaceMaker product code:",
					"Activate PeaceMaker", JOptionPane.QUESTION_MESSAGE);
			if ((code == null) || (code.trim ().length () == 0))
				return false;
			if (fHost.activate (code.trim ()) && fHost.checkLicense ())
				return true;
			JOptionPane.showMessageDialog (null, "PeaceMaker was not activated.\n" + fRefusal,
					"Activate PeaceMaker", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * Keeps why the license library refused the license, to show it to the player.
	 */
	public void licenseRefused (String pReason)
	{
		fRefusal = pReason;
	}
}

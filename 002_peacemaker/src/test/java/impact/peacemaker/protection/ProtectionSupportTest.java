/*
 * Exercises ProtectionSupport's license checks against a real display. One test answers the
 * activation prompt from the test thread while checkLicense blocks on its own thread. The other
 * plants an unsigned license file and checks that the file is neither accepted nor removed.
 * Dialogs are found by polling Window.getWindows and walking their component trees, and clicks are
 * made on the Swing event thread.
 */
package impact.peacemaker.protection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.gui.Config;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The license gate refuses: activation and deactivation fail on the license server,
 * and a present license file does not verify. Needs a display (e.g. xvfb-run).
 */
class ProtectionSupportTest
{
	// The build points user.home at the target folder, where Config puts the protection directories
	private static final String HOME = System.getProperty ("user.home");

	@BeforeAll
	static void protectionDirIsTemporary ()
	{
		// Every test fails unless the protection folder lies under user.home.
		assertTrue (Config.PROTECTION_DIR.startsWith (HOME));
	}

	@Test
	void activationWithProductCodeIsRefused () throws Exception
	{
		ProtectionSupport prot = new ProtectionSupport (true);
		// checkLicense waits for answers typed into its dialogs, so it runs on its own thread; the
		// FutureTask carries its result back to this thread.
		FutureTask<Boolean> check = new FutureTask<Boolean> (() -> prot.checkLicense (true));
		new Thread (check).start ();

		// The prompt has a text field for the product code and the refusal has none, which is how
		// the two waits tell them apart.
		JDialog prompt = showingDialog (true);
		SwingUtilities.invokeAndWait (() -> {
			find (prompt, JTextField.class).setText ("PM-2007-1234-5678");
			okButton (prompt).doClick ();
		});
		JDialog refusal = showingDialog (false);
		String message = String.valueOf (find (refusal, JOptionPane.class).getMessage ());
		SwingUtilities.invokeAndWait (() -> okButton (refusal).doClick ());

		assertFalse (check.get (10, TimeUnit.SECONDS));
		assertTrue (message.contains ("refused the activation"), message);
		// A refused activation must leave the protection folder empty.
		assertEquals (0, new File (Config.PROTECTION_DIR).list ().length);
	}

	@Test
	void presentLicenseFileNeitherVerifiesNorDeactivates () throws Exception
	{
		File file = new File (Config.PROTECTION_DIR, ProtectionSupport.LICENSE_FILE);
		Files.writeString (file.toPath (), "not a signed license");
		try
		{
			ProtectionSupport prot = new ProtectionSupport (true);
			assertTrue (prot.isLicensePresent ());
			assertFalse (prot.checkLicense ());
			assertFalse (prot.deactivateLicense ());
			// The failed deactivation must leave the license file in place.
			assertTrue (file.exists ());
		}
		finally
		{
			file.delete ();
		}
	}

	/** Waits for a showing dialog with (or without) a text field. */
	private static JDialog showingDialog (boolean pWithTextField) throws InterruptedException
	{
		// Polls up to 100 times at 100 ms intervals, about ten seconds, before failing.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows ())
				if ((w instanceof JDialog) && w.isShowing () && ((find (w, JTextField.class) != null) == pWithTextField))
					return (JDialog) w;
			Thread.sleep (100);
		}
		throw new AssertionError ("no dialog shown");
	}

	private static AbstractButton okButton (Container pRoot)
	{
		// Matches the OK button by the label text of the current look and feel.
		String ok = UIManager.getString ("OptionPane.okButtonText");
		for (Component c : components (pRoot))
			if ((c instanceof AbstractButton) && ok.equals (((AbstractButton) c).getText ()))
				return (AbstractButton) c;
		return null;
	}

	private static <T> T find (Container pRoot, Class<T> pType)
	{
		for (Component c : components (pRoot))
			if (pType.isInstance (c))
				return pType.cast (c);
		return null;
	}

	/**
	 * Walks the tree depth-first, parent before children, so find returns the first match in that
	 * order.
	 */
	private static java.util.List<Component> components (Container pRoot)
	{
		java.util.List<Component> all = new java.util.ArrayList<Component> ();
		for (Component c : pRoot.getComponents ())
		{
			all.add (c);
			if (c instanceof Container)
				all.addAll (components ((Container) c));
		}
		return all;
	}
}

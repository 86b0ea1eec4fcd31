/*
 * Starts the program: it reads system properties to configure the protection layer, picks the game
 * mode, enables logging, copies media into a temporary directory and hands a splash frame to the
 * GUI. Mode selection either trusts the "jSnd" property or goes through a ProtectionSupport
 * instance and a RegisterDialog, which may loop until a license passes or the user picks the demo.
 * The result is stored in the shared Config.MODE before the GUI is built. The splash frame created
 * first serves as parent for the registration dialog and message boxes, and is then passed to the
 * GUI.
 */
package impact.peacemaker;

import impact.peacemaker.common.Log;
import impact.peacemaker.gui.Config;
import impact.peacemaker.gui.Gui;
import impact.peacemaker.gui.RegisterDialog;
import impact.peacemaker.gui.ResourceDB;
import impact.peacemaker.gui.UserConfigSettings;
import impact.peacemaker.protection.ProtectionSupport;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Application entry point. Decides on full game or demo by checking for a correct product
 * code, then starts the GUI.
 */
public class Main
{
	/**
	 * Application entry point.
	 * 
	 * @param pCmdLn Command line arguments.
	 */
	public static void main (String[] pCmdLn)
	{
		System.out.println ("Version 1.1");
		System.out.println ("Starting PeaceMaker at " + Calendar.getInstance ().getTime ().toGMTString ());

		// ---------------------------------------------------------------------
		// Protection settings
		// ---------------------------------------------------------------------
		if (System.getProperty ("lockmode") != null)
		{
			int lockMode = 0;
			// A value that is present but not an integer leaves lockMode at 0, and 0 is passed on.
			// When the property is absent, 3 is used instead.
			try { lockMode = Integer.parseInt (System.getProperty ("lockmode")); } catch (NumberFormatException ex) { }
			ProtectionSupport.setLockingMech (lockMode);
		}
		else
		{
			ProtectionSupport.setLockingMech (3);
		}

		// An unparsable value becomes 0 and is still passed on, because only exactly 80 is
		// skipped.
		if (System.getProperty ("altport") != null)
		{
			int altPort = 0;
			try { altPort = Integer.parseInt (System.getProperty ("altport")); } catch (NumberFormatException ex) { }
			if (altPort != 80)
			{
				ProtectionSupport.setAltPort (altPort);
			}
		}

		// ---------------------------------------------------------------------
		// Keep full-screen mode on Mac OS X from capturing all displays.
		// ---------------------------------------------------------------------
		System.setProperty ("apple.awt.fullscreencapturealldisplays", "false");

		// ---------------------------------------------------------------------
		// First, we need to work out which version to show.
		// ---------------------------------------------------------------------
		JFrame tempFrame = new TempFrame ("PeaceMaker");

		// With "jSnd" equal to "2", full mode is set directly. The license check, registration
		// dialog, icon, deactivation and "mode" handling in the else branch are all bypassed.
		if ((System.getProperty ("jSnd") != null) && (System.getProperty ("jSnd").equals ("2")))
		{
			Config.MODE = Config.Mode.FULL;
		}
		else
		{
			RegisterDialog regDlg = new RegisterDialog (tempFrame);
			ProtectionSupport prot = new ProtectionSupport (true);
	
			// Read before deactivation is handled. A null value later means no mode was requested,
			// and the license flow below runs.
			String demoType = System.getProperty ("mode");
	
			tempFrame.setIconImage (ResourceDB.loadImage (
					"impact/peacemaker/resources/images/common/installer/launch_icon_sm.png"));
	
			// ---------------------------------------------------------------------
			// License deactivation on request
			// ---------------------------------------------------------------------
			if ("1".equals (System.getProperty ("deactivate")))
			{
				if (prot.isLicensePresent ())
				{
					if (prot.deactivateLicense ())
					{
						JOptionPane.showMessageDialog (tempFrame, "License deactivation succeeded");
					}
					else
					{
						JOptionPane.showMessageDialog (tempFrame, "License was not deactivated");
						System.exit (-1);
					}
				}
				else
				{
					JOptionPane.showMessageDialog (tempFrame, "Cannot deactivate: PeaceMaker license not found");
					System.exit (-1);
				}
				System.exit (0);
			}
	
			if (demoType == null)
			{
				// The default of "full" only stands if the loop below exits through a passing
				// license check. Choosing demo in the dialog overwrites it.
				demoType = "full";
				prot.tryDeactivateOldLicense ();
				boolean licensePresent = prot.isLicensePresent ();
				// On the first pass the loop is entered without calling checkLicense if no license
				// is present. After that, licensePresent is forced to true, so each later pass
				// depends only on checkLicense(true). The dialog keeps reappearing until a check
				// passes or DEMO is selected; any other selection just repeats the loop.
				while (!licensePresent || !prot.checkLicense (true))
				{
					// ---------------------------------------------------------------------
					// Show a registration dialog if there is not yet a valid license.
					// ---------------------------------------------------------------------
					licensePresent = true;
					tempFrame.setVisible (true);
					regDlg.setVisible (true);
					// The selection is read right after the dialog is made visible and decides
					// whether to leave for demo mode.
					RegisterDialog.Selection selection = regDlg.getSelection ();
					if (selection == RegisterDialog.Selection.DEMO)
					{
						demoType = "demo";
						break;
					}
				}
			}
	
			// Matching is case-insensitive, so "Demo" or "TUTORIAL" work. Any other "mode" value,
			// such as "trial", exits with code 0 before logging or the GUI are set up.
			if (demoType.equalsIgnoreCase ("tutorial"))
			{
				Config.MODE = Config.Mode.TUTORIAL;
			}
			else if (demoType.equalsIgnoreCase ("demo"))
			{
				Config.MODE = Config.Mode.DEMO;
			}
			else if (demoType.equalsIgnoreCase ("full"))
			{
				// Full mode is set only if this second checkLicense passes. Otherwise Config.MODE
				// keeps whatever value it held before.
				prot.tryDeactivateOldLicense ();
				if (prot.checkLicense ())
					Config.MODE = Config.Mode.FULL;
			}
			else System.exit (0);
		}
		// ---------------------------------------------------------------------

		// Set up logging
		String logActivated = System.getProperty ("log");
		// Any value triggers the message, but logging is enabled only for "on" in any case. For
		// example, "off" or "yes" both disable it.
		if (logActivated != null)
		{
			System.out.println ("logging activated");
			Log.CURRENT_LOG.setEnabled (logActivated.equalsIgnoreCase ("on"));
		}

		// Load up config settings
		UserConfigSettings.getInstance ();

		// Copy videos and sounds to the temporary directory
		fileManage ();

		// Settings have been loaded and media copied before the GUI is built. The GUI receives the
		// same frame that served as the splash and dialog parent.
		new Gui (tempFrame);
	}

	/**
	 * Manage the temporary directory: create it if not existing yet and copy the
	 * video and sound resources into it, unless they are already there.
	 */
	public static void fileManage ()
	{
		// Create temporary directory
		new File (Config.TEMP_DIR).mkdirs ();

		// Store files to be copied temporarily if non-existent
		Map<String, String> input = new HashMap<String, String> ();
		// Lists target file names that are copied even when a file of that name already exists in
		// the temporary directory. Every other entry is copied only when missing.
		List<String> overwrite = new ArrayList<String> ();

		String baseVideo = "impact/peacemaker/resources/video/";

		if (baseVideo.endsWith (File.separator) || baseVideo.endsWith ("/"))
			baseVideo = baseVideo.substring (0, baseVideo.length ());

		// Videos
		input.put (baseVideo + Config.TRAILER_VIDEO, Config.TRAILER_VIDEO);
		// Keys are classpath resource paths and values are the file names used inside
		// Config.TEMP_DIR. Adding the same key twice keeps only the last value, and because the
		// map is a HashMap, the copy order is unspecified.
		input.put (baseVideo + "Palestine_2_Inciting.mp4", "Palestine_2_Inciting.mp4");
		input.put (baseVideo + "Israel_2_Inciting.mp4", "Israel_2_Inciting.mp4");
		input.put (baseVideo + "Palestine_1_Intro.mp4", "Palestine_1_Intro.mp4");
		// The Palestine intro video is the only entry in the overwrite list, so it is refreshed on
		// every start.
		overwrite.add ("Palestine_1_Intro.mp4");
		input.put (baseVideo + "Israel_1_Intro.mp4", "Israel_1_Intro.mp4");
		input.put (baseVideo + "Palestine_3_Plot1.mp4", "Palestine_3_Plot1.mp4");
		input.put (baseVideo + "Israel_3_Plot1.mp4", "Israel_3_Plot1.mp4");
		input.put (baseVideo + "Israel_4_Plot2.mp4", "Israel_4_Plot2.mp4");
		input.put (baseVideo + "Palestine_4_Plot2.mp4", "Palestine_4_Plot2.mp4");
		input.put (baseVideo + "Israel_5_Plot3.mp4", "Israel_5_Plot3.mp4");
		input.put (baseVideo + "Palestine_5_Plot3.mp4", "Palestine_5_Plot3.mp4");
		input.put (baseVideo + "Israel_7_Lose1.mp4", "Israel_7_Lose1.mp4");
		input.put (baseVideo + "Palestine_7_Lose1.mp4", "Palestine_7_Lose1.mp4");
		input.put (baseVideo + "Israel_8_Lose2.mp4", "Israel_8_Lose2.mp4");
		input.put (baseVideo + "Palestine_8_Lose2.mp4", "Palestine_8_Lose2.mp4");
		input.put (baseVideo + "Israel_6_Win.mp4", "Israel_6_Win.mp4");
		input.put (baseVideo + "Palestine_6_Win.mp4", "Palestine_6_Win.mp4");
		input.put (baseVideo + "IGSlate.mp4", "IGSlate.mp4");
		
		// Music
		input.put ("impact/peacemaker/resources/sound/music/mus_Lp_Isr_Neg_ST.mp3", "mus_Lp_Isr_Neg_ST.mp3");
		input.put ("impact/peacemaker/resources/sound/music/mus_LP_PA_Neg_ST.mp3", "mus_LP_PA_Neg_ST.mp3");
		input.put ("impact/peacemaker/resources/sound/music/mus_LP_Isr_Pos_ST.mp3", "mus_LP_Isr_Pos_ST.mp3");
		input.put ("impact/peacemaker/resources/sound/music/mus_LP_PA_Pos_ST.mp3", "mus_LP_PA_Pos_ST.mp3");
		input.put ("impact/peacemaker/resources/sound/music/mus_LP_Isr_Neutral_ST.mp3", "mus_LP_Isr_Neutral_ST.mp3");
		input.put ("impact/peacemaker/resources/sound/music/mus_LP_PA_Neutral_ST.mp3", "mus_LP_PA_Neutral_ST.mp3");
		input.put ("impact/peacemaker/resources/sound/music/PeaceMaker_Lush.mp3", "PeaceMaker_Lush.mp3");
		
		// SFX
		input.put ("impact/peacemaker/resources/sound/sfx/gui_MouseRoll_ST.wav", "gui_MouseRoll_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_MouseClick1_ST.wav", "gui_MouseClick1_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_MouseClick2_ST.wav", "gui_MouseClick2_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_MouseClick3_ST.wav", "gui_MouseClick3_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_RedDot_ST.wav", "gui_RedDot_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_WhiteDot_ST.wav", "gui_WhiteDot_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_BranchOpen_ST.wav", "gui_BranchOpen_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_BranchClose_ST.wav", "gui_BranchClose_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_ScreenSlide_ST.wav", "gui_ScreenSlide_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_MenuClose_ST.wav", "gui_MenuClose_ST.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_TimePass.wav", "gui_TimePass.wav");
		input.put ("impact/peacemaker/resources/sound/sfx/gui_TabSwitch_ST.wav", "gui_TabSwitch_ST.wav");

		// Event sounds share one classpath folder, so each name is used both for the resource path
		// and for the target file name.
		for (String s : (new String[] {
				"ais_Airplane_ST.wav", "ais_AngryMen_ST.wav",
				"ais_AngryMob_2_ST.wav", "ais_AngryMob_ST.wav",
				"ais_Applause_2_ST.wav", "ais_Applause_3_ST.wav",
				"ais_Applause_4_ST.wav", "ais_Applause_ST.wav",
				"ais_Build_ST.wav", "ais_Bulldoze_ST.wav",
				"ais_Camera_ST.wav", "ais_Cash_ST.wav",
				"ais_Cheer_2_ST.wav", "ais_Cheer_3_ST.wav",
				"ais_Cheer_ST.wav", "ais_ChurchBells_ST.wav",
				"ais_Demolition_2_ST.wav", "ais_Demolition_ST.wav",
				"ais_Fanfare_ST.wav", "ais_GunAttack_2_ST.wav",
				"ais_GunAttack_3_ST.wav", "ais_GunAttack_4_ST.wav",
				"ais_GunAttack_ST.wav", "ais_Helicopter_ST.wav",
				"ais_Meeting_ST.wav", "ais_MissileAttack_ST.wav",
				"ais_MortarAttack_ST.wav", "ais_Mourn_ST.wav",
				"ais_Murmur_2_ST.wav", "ais_Murmur_ST.wav",
				"ais_News_2_ST.wav", "ais_News_ST.wav",
				"ais_PowerPlant_ST.wav", "ais_Protest_ST.wav",
				"ais_School_ST.wav", "ais_Seaport_2_ST.wav",
				"ais_Seaport_ST.wav", "ais_Siren_2_ST.wav",
				"ais_Siren_ST.wav", "ais_SuicideBomb_ST.wav",
				"ais_TelephoneDial_ST.wav", "ais_TelephoneRing1_ST.wav",
				"ais_TelephoneRing2_ST.wav", "ais_TrafficJam_ST.wav",
				"ais_Type_2_ST.wav", "ais_Type_ST.wav",
				"ais_Whisper_2_ST.wav", "ais_Whisper_ST.wav",
				"gui_Aggressive_ST.wav", "gui_Failure_ST.wav",
				"gui_Repetative_ST.wav", "gui_Suboptimal_ST.wav",
				"gui_Success_ST.wav"
				}))
		{
			input.put ("impact/peacemaker/resources/sound/events/" + s, s);
		}

		for (String s : input.keySet ())
		{
			InputStream io = null;

			try
			{
				// A resource missing from the classpath is reported on stderr and skipped, and the
				// remaining files are still copied.
				URL url =  Main.class.getClassLoader ().getResource (s);

				if (url == null)
				{
					System.err.println ("Could not copy: " + s);
					continue;
				}

				io = url.openStream ();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// An I/O failure while opening a resource stops the whole method, so the remaining
				// entries are not copied in this run.
				return;
			}

			// IO stream ready

			// Copy input to temporary file
			File temp = new File (Config.TEMP_DIR + File.separator + input.get (s));

			// The try-with-resources closes the opened stream even when the copy is skipped
			// because the target already exists.
			try (InputStream in = io)
			{
				// Don't overwrite if the file is already there
				if (((temp != null) && !temp.exists ()) || overwrite.contains (input.get (s)))
				{
					try (FileOutputStream fos = new FileOutputStream (temp))
					{
						// Copies in 8 KB chunks until read returns -1, writing only the len bytes
						// each read actually filled.
						byte buffer [] = new byte [8192];
						int len;
						while ((len = in.read (buffer)) != -1)
						{
							fos.write (buffer, 0, len);
						}

						System.out.println (s + " copied successfully to " + Config.TEMP_DIR + File.separator + input.get (s));
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
						// If the target file cannot be opened for writing, the method stops and
						// copies nothing further.
						return;
					}
				}
			}
			catch (IOException e)
			{
				// Other I/O errors during copying are printed, and the loop moves on to the next
				// entry.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Content pane that paints a single image at its top-left corner on top of the normal panel
	 * background. It is used for the splash frame.
	 */
	private static class LogoPane
		extends JPanel
	{
		private Image fBack;

		public LogoPane (Image pBack)
		{
			fBack = pBack;
		}

		public void paintComponent (Graphics pG)
		{
			super.paintComponent (pG);
			// With no image, only the standard panel background is painted.
			if (fBack != null)
			{
				pG.drawImage (fBack, 0, 0, this);
			}
		}
	}

	/**
	 * Splash window sized and centred around the splash image. It later serves as the parent for
	 * dialogs and as the frame given to the GUI.
	 */
	private static class TempFrame
		extends JFrame
	{
		protected Image fBackground;

		public TempFrame (String pTitle)
		{
			super (pTitle);
			try
			{
				fBackground = ResourceDB.getImage (
					"impact/peacemaker/resources/images/common/installer/splashPage.png");
				// The frame is 4 pixels wider and 25 taller than the image. For an 800x600 image
				// this gives 804x625.
				Dimension sz = new Dimension (fBackground.getWidth (this) + 4,
						fBackground.getHeight (this) + 25);
				Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
				// Centres the frame on the screen. For example, on a 1920x1080 screen an 804x625
				// frame is placed at (960-402, 540-312) = (558, 228).
				setLocation (new Point (
						(int) (screenSize.getWidth () / 2 - sz.width / 2),
						(int) (screenSize.getHeight () / 2 - sz.height / 2)));
				// The window's close button does nothing, so this frame cannot be closed from its
				// title bar.
				setDefaultCloseOperation (JFrame.DO_NOTHING_ON_CLOSE);

				setContentPane (new LogoPane (fBackground));
				setPreferredSize (sz);
				setMinimumSize (sz);
				pack ();
			}
			catch (Exception ex)
			{
				// Any failure while loading or laying out the image is only printed. The frame is
				// still constructed, but without this size, position or content pane.
				ex.printStackTrace ();
			}
		}
	}
}

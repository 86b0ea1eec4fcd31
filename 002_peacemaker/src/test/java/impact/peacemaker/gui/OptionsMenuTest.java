package impact.peacemaker.gui;

import static impact.peacemaker.gui.GameFixture.find;
import static impact.peacemaker.gui.GameFixture.press;
import static impact.peacemaker.gui.GameFixture.shownText;
import static impact.peacemaker.gui.GameFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Variable;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Map;

import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The options menu of a full game: save, load and delete saved games, the display options, about, quit, and the keys.
 */
class OptionsMenuTest {

	static JLayeredPane fPane;

	@BeforeAll
	static void startAFullIsraeliGame() throws Exception {
		// Full mode, because loading is off in demo mode.
		fPane = GameFixture.startIsraeliGame(Config.Mode.FULL);
	}

	@AfterAll
	static void close() throws Exception {
		GameFixture.close();
	}

	@Test
	void aGameIsSavedOverwrittenLoadedBackAfterATurnAndDeleted() throws Exception {
		// Starts with no saves, so the counts below are exact.
		for (File lOld : savedGames()) {
			lOld.delete();
		}
		option("SAVE");
		press("Save");
		answer("SAVE", "Option3");
		option("SAVE");
		// Saving over the selected game asks for a warning first; Option2 accepts it.
		select(SaveDialog.class);
		press("Save");
		answer("WARNING", "Option2");
		answer("SAVE", "Option3");
		// The overwrite leaves one file, not two.
		assertEquals(1, savedGames().length);
		playATurn();
		assertEquals(1, Variable.toInt("turns"));
		option("QUIT");
		answer("QUIT", "Option3");
		option("LOAD");
		select(LoadDialog.class);
		press("Load");
		answer("WARNING", "Option2");
		// Turns back at 0 shows that the save from before the turn was loaded.
		waitFor(() -> Variable.toInt("turns") == 0);
		// the turn after a load goes into the history that a save writes, and its progress is asked for on the start screen
		playATurn();
		// After the turn, every slider's previous points must match the slider map.
		for (Map.Entry<String, ThermometerPanel.Slider> lSlider : ThermometerPanel.fVarToSlider.entrySet()) {
			assertEquals(lSlider.getValue().getPreviousPoints(), ThermometerPanel.getSliderMap().get(lSlider.getKey()), lSlider.getKey());
		}
		option("QUIT");
		// Option2 quits to the start screen, where LoadGame is then pressed.
		answer("QUIT", "Option2");
		press("LoadGame");
		select(LoadDialog.class);
		press("Load");
		answer("WARNING", "Option2");
		waitFor(() -> Variable.toInt("turns") == 0);
		option("LOAD");
		select(LoadDialog.class);
		press("Delete");
		answer("WARNING", "Option2");
		// Waits, because the file may not be gone as soon as the warning closes.
		waitFor(() -> savedGames().length == 0);
		press("Close");
	}

	@Test
	void aSaveNameTypedInTheSaveDialogIsTheOneDeleted() throws Exception {
		for (File lOld : savedGames()) {
			lOld.delete();
		}
		option("SAVE");
		press("Save");
		answer("SAVE", "Option3");
		// The file name without its extension, e.g. "Game1.pmsave" gives "Game1".
		String lName = savedGames()[0].getName().replace(".pmsave", "");
		option("SAVE");
		JTextField lText = waitFor(() -> {
			SaveDialog lShown = find(fPane, SaveDialog.class, null);
			return lShown == null ? null : find(lShown, JTextField.class, null);
		});
		// Typed in rather than picked from the list; Delete must use the typed name.
		SwingUtilities.invokeAndWait(() -> lText.setText(lName));
		press("Delete");
		answer("WARNING", "Option2");
		waitFor(() -> savedGames().length == 0);
		press("Close");
	}

	@Test
	void altEnterSwitchesIntoFullScreenAgainAfterLeavingIt() throws Exception {
		UserConfigSettings lSettings = UserConfigSettings.getInstance();
		// from either mode the second switch into full screen comes within three presses; the fourth restores the mode
		for (int i = 0; i < 4; i++) {
			// Fires the action bound to alt ENTER, on the event thread, as the key would.
			SwingUtilities.invokeAndWait(() -> fPane.getActionMap().get(fPane.getInputMap().get(KeyStroke.getKeyStroke("alt ENTER"))).actionPerformed(null));
			GameFrame lFrame = GameFixture.fFrame;
			// After each switch, the setting must agree with whether the frame is the device's
			// full-screen window.
			assertEquals(lSettings.isFullScreen(), lFrame.getGraphicsConfiguration().getDevice().getFullScreenWindow() == lFrame);
		}
	}

	@Test
	void theDisplayOptionsAreSavedOrCancelledAboutShowsItsTextAndCtrlMTogglesMusic() throws Exception {
		UserConfigSettings lSettings = UserConfigSettings.getInstance();
		option("OPTIONS");
		press("Up");
		press("Up");
		press("Save");
		// Waits until the saved options are set.
		waitFor(() -> lSettings.isAntiAliasingOn() && lSettings.isFadeEffectOn());
		option("OPTIONS");
		press("Down");
		press("Down");
		press("FullToggle");
		// The warning mentions full screen exactly when the setting is not full screen.
		assertNotEquals(lSettings.isFullScreen(), answer("WARNING", "Option3").contains("full screen"));
		press("Close");
		Thread.sleep(500);
		// Close drops the two Downs, so both options stay on.
		assertTrue(lSettings.isAntiAliasingOn() && lSettings.isFadeEffectOn());
		option("ABOUT");
		AboutDialog lAbout = waitFor(() -> find(fPane, AboutDialog.class, null));
		String lText = shownText(lAbout);
		assertTrue(lText.contains("PeaceMaker is a game"), lText);
		press("Close");
		boolean lMusic = lSettings.isMusicOn();
		SwingUtilities.invokeAndWait(() -> fPane.getActionMap().get(fPane.getInputMap().get(KeyStroke.getKeyStroke("ctrl M"))).actionPerformed(null));
		assertEquals(!lMusic, lSettings.isMusicOn());
		// Sets the music back for the other tests of the shared game.
		lSettings.setMusicOn(lMusic);
	}

	/** Opens the options menu if it is closed and presses one of its buttons. */
	private static void option(String aName) throws Exception {
		// Gives the previous dialog time to close before the menu is looked for.
		Thread.sleep(500);
		if (find(fPane, OptionsPanel.class, null) == null) {
			press("options");
		}
		press(aName);
	}

	/** Orders the IDF to secure an area and closes the event of the turn. */
	private static void playATurn() throws Exception {
		press("security");
		press("ISRAEL ORDER IDF");
		press("ISRAEL IDF SECURE AREA");
		waitFor(() -> find(fPane, EventDialoguePanel.class, null));
		press("Close");
	}

	/** Waits for the warning of this title, presses one of its options on its label and returns its text. */
	private static String answer(String aTitle, String aOption) throws Exception {
		WarningDialog lWarning = waitFor(() -> {
			WarningDialog lShown = find(fPane, WarningDialog.class, null);
			// The title must match, so a warning left from an earlier step is not taken for this
			// one.
			return lShown != null && lShown.fTitleLabel.getText().contains(aTitle) ? lShown : null;
		});
		Component lLabel = find(lWarning, ActionButton.class, aOption).getParent();
		SwingUtilities.invokeAndWait(() -> {
			Component lHit = SwingUtilities.getDeepestComponentAt(lLabel, lLabel.getWidth() / 2, lLabel.getHeight() / 2);
			// Pressed on the label, as GameFixture.press does.
			lHit.dispatchEvent(new MouseEvent(lHit, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		});
		return lWarning.fTextLabel.getText();
	}

	/** Selects the first saved game in the list of a save or load dialog. */
	private static void select(Class<? extends DialogPanel> aDialog) throws Exception {
		JList<?> lList = waitFor(() -> {
			DialogPanel lShown = find(fPane, aDialog, null);
			return lShown == null ? null : find(lShown, JList.class, null);
		});
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> lList.setSelectedIndex(0));
	}

	/** The saved game files. */
	private static File[] savedGames() {
		File[] lFiles = new File(Config.SAVE_DIR).listFiles((aDir, aName) -> aName.endsWith(".pmsave"));
		// listFiles returns null when the folder is missing or cannot be read; an empty array is
		// returned then.
		return lFiles == null ? new File[0] : lFiles;
	}
}

/*
 * Opens the frame's side dialogs in one calm Israeli demo game that all tests share. The game is
 * started once in @BeforeAll and closed in @AfterAll. Each test presses a button by name through
 * GameFixture, waits for its dialog and closes it, so the next test starts from the plain game
 * view. The last test builds a zooming DialogPanel by hand and watches it grow.
 */
package impact.peacemaker.gui;

import static impact.peacemaker.gui.GameFixture.find;
import static impact.peacemaker.gui.GameFixture.press;
import static impact.peacemaker.gui.GameFixture.shownText;
import static impact.peacemaker.gui.GameFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The panels of the game frame open their dialogs: groups, polls, cities, zoom and score.
 */
class GameFramePanelsTest {

	/**
	 * Layered pane of the shared frame, searched by every test.
	 */
	static JLayeredPane fPane;

	@BeforeAll
	static void startAnIsraeliGame() throws Exception {
		fPane = GameFixture.startIsraeliGame(Config.Mode.DEMO);
	}

	@AfterAll
	static void close() throws Exception {
		GameFixture.close();
	}

	@Test
	void aGroupAndAPollOpenTheirDialogsWithHistory() throws Exception {
		press("yesha");
		ActorDialogPanel lActor = waitFor(() -> find(fPane, ActorDialogPanel.class, null));
		assertTrue(lActor.fTextLabel.getText().contains("Yesha Council"), lActor.fTextLabel.getText());
		press("Close");
		press("POLLS AND SURVEYS");
		// The poll is opened from the polls list.
		press("suppression");
		waitFor(() -> find(fPane, BookDialogPanel.class, null));
		press("Close");
		// Pressing GROUPS AND LEADERS last leaves the panel on the groups the test started from.
		press("GROUPS AND LEADERS");
	}

	@Test
	void aCityOpensItsDialog() throws Exception {
		press("JERUSALEM");
		waitFor(() -> find(fPane, DialogPanel.class, null));
		press("Close");
	}

	@Test
	void theZoomPanelAndTheScoreExplanationOpen() throws Exception {
		press("ZoomOut");
		waitFor(() -> find(fPane, ZoomPanel.class, null));
		// ZoomOut is pressed again to leave the zoom panel before the score explanation is opened.
		press("ZoomOut");
		press("Expl");
		DialogPanel lScore = waitFor(() -> find(fPane, DialogPanel.class, null));
		assertTrue(shownText(lScore).contains("Your Israeli score shows how Israelis rate"), shownText(lScore));
		press("Close");
	}

	@Test
	void aZoomingDialogGrowsToItsFullSize() throws Exception {
		Image lImage = GameFixture.fFrame.getResources().eventDialogue;
		// Built directly instead of through a button, using the frame's own event-dialogue image,
		// whose size is the full size the wait below expects.
		DialogPanel lDialog = new DialogPanel("zoom", lImage, 400, 300, 100, 100, 0, 0, 0, 0, "", "", GameFixture.fFrame);
		lDialog.setZoom(true);
		SwingUtilities.invokeAndWait(() -> {
			fPane.add(lDialog, GameFrame.POPUP_LAYER);
			lDialog.setHidden(false);
		});
		// Polls until width and height equal the image's. A dialog that stops growing short of
		// that size times the wait out.
		waitFor(() -> lDialog.getWidth() == lImage.getWidth(null) && lDialog.getHeight() == lImage.getHeight(null));
		// Hidden and removed on the event thread, so the shared frame keeps no leftover popup for
		// later tests.
		SwingUtilities.invokeAndWait(() -> {
			lDialog.setHidden(true);
			fPane.remove(lDialog);
		});
	}
}

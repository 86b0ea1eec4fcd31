package impact.peacemaker.gui;

import static impact.peacemaker.gui.GameFixture.find;
import static impact.peacemaker.gui.GameFixture.press;
import static impact.peacemaker.gui.GameFixture.shownText;
import static impact.peacemaker.gui.GameFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLayeredPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The panels of the game frame open their dialogs: groups, polls, cities, zoom and score.
 */
class GameFramePanelsTest {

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
		press("suppression");
		BookDialogPanel lBook = waitFor(() -> find(fPane, BookDialogPanel.class, null));
		press("Close");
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
		press("ZoomOut");
		press("Expl");
		DialogPanel lScore = waitFor(() -> find(fPane, DialogPanel.class, null));
		assertTrue(shownText(lScore).contains("Your Israeli score shows how Israelis rate"), shownText(lScore));
		press("Close");
	}
}

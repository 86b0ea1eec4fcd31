/*
 * Plays new games through the shared GameFixture, which starts a demo frame before each test and
 * closes it after. The frame's layered pane is kept where the find and waitFor lambdas can search
 * it. Each test presses buttons by name, waits for the dialog or panel that follows, and checks
 * the role and difficulty variables and the texts shown. The close step sets the mode back to demo
 * because the tutorial test switches it.
 */
package impact.peacemaker.gui;

import static impact.peacemaker.gui.GameFixture.find;
import static impact.peacemaker.gui.GameFixture.newGame;
import static impact.peacemaker.gui.GameFixture.press;
import static impact.peacemaker.gui.GameFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Variable;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLayeredPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A new game goes from the start screen to the game frame of its role with the intro dialog, or to the tutorial.
 */
class NewGameTest {

	/**
	 * This is static so that the lambdas passed to waitFor read the pane of the running test; it
	 * is set again before each test.
	 */
	static JLayeredPane fPane;

	@BeforeEach
	void start() throws Exception {
		fPane = GameFixture.start(Config.Mode.DEMO).getLayeredPane();
	}

	@AfterEach
	void close() throws Exception {
		// Setting demo mode here also covers a tutorial test that fails before its own reset.
		Config.MODE = Config.Mode.DEMO;
		GameFixture.close();
	}

	@Test
	void anIsraeliGameOpensWithTheIntroDialogThenTheTimelineAndTheIncident() throws Exception {
		newGame("PlayAsIsraeli", "PlayTense");
		IntroDialog lIntro = waitFor(() -> find(fPane, IntroDialog.class, null));
		assertEquals("Israeli Prime Minister", Variable.toString("role"));
		assertEquals("Tense", Variable.toString("difficulty"));
		assertTrue(lIntro.fTextLabel.getText().contains("Prime Minister of Israel"), lIntro.fTextLabel.getText());
		press("Tutorial");
		TimelineDialog lTimeline = waitFor(() -> find(fPane, TimelineDialog.class, null));
		// Fourteen presses of Inc step the timeline to the year that the assertion below expects.
		for (int i = 0; i < 14; i++) {
			press("Inc");
		}
		assertEquals("2007", lTimeline.fYear.getText());
		press("Close");
		press("inciting");
		waitFor(() -> find(fPane, IncitingIndcedentPanel.class, null));
		press("Close");
	}

	/** Its intro and inciting incident videos play once and leave their panels when they end. */
	@Test
	void aPalestinianGameOpensWithItsIntroDialog() throws Exception {
		newGame("PlayAsPalestinian", "PlayViolent");
		IntroDialog lIntro = waitFor(() -> find(fPane, IntroDialog.class, null));
		assertEquals("Palestinian President", Variable.toString("role"));
		assertEquals("Violent", Variable.toString("difficulty"));
		assertTrue(lIntro.fTextLabel.getText().contains("Palestinian Authority"), lIntro.fTextLabel.getText());
		GameFixture.videoPlaysAndLeaves(lIntro);
		press("Close");
		press("inciting");
		IncitingIndcedentPanel lIncident = waitFor(() -> find(fPane, IncitingIndcedentPanel.class, null));
		press("Video");
		// the small play button beside the watch label stays active while the video plays
		press("Video");
		// Video was pressed twice, yet only one video plays; the next line waits for that video to
		// leave the panel.
		assertEquals(1, GameFixture.videos(lIncident));
		waitFor(() -> GameFixture.videos(lIncident) == 0);
		press("Close");
	}

	@Test
	void thePlayAsPanelAskedOutWhileSlidingInEndsOut() throws Exception {
		press("StartNewGame");
		// Catches the panel while it is still sliding in, so that playAnimX(false) is called in
		// the middle of a slide.
		PlayAsPanel lPlayAs = waitFor(() -> {
			for (Component lChild : fPane.getComponents()) {
				if (lChild instanceof PlayAsPanel && ((PlayAsPanel) lChild).fIsAnimating) {
					return (PlayAsPanel) lChild;
				}
			}
			return null;
		});
		lPlayAs.playAnimX(false);
		// both slides have ended by then
		Thread.sleep(1500);
		// Ending out means the panel is not in and is back at its starting x.
		assertFalse(lPlayAs.isInOrOut());
		assertEquals(lPlayAs.fStartx, lPlayAs.fCurrXPos);
	}

	@Test
	void aRandomGamePlaysOneOfTheRoles() throws Exception {
		newGame("PlayRandom", "PlayCalm");
		IntroDialog lIntro = waitFor(() -> find(fPane, IntroDialog.class, null));
		// The role is picked at random, so the expected intro text follows whichever role the
		// variable holds.
		assertTrue(lIntro.fTextLabel.getText().contains(Variable.toString("role").startsWith("Israeli") ? "Prime Minister of Israel"
				: "Palestinian Authority"), Variable.toString("role"));
		press("Close");
	}

	@Test
	void theTutorialShowsItsTwelvePagesThenLetsThePlayerInteract() throws Exception {
		Config.MODE = Config.Mode.TUTORIAL;
		newGame("PlayAsIsraeli", "Tutorial");
		TutorialDialog lTutorial = waitFor(() -> find(fPane, TutorialDialog.class, null));
		Set<String> lPages = new HashSet<String>();
		// Each numbered page's text goes into a set; twelve distinct entries show that every page
		// has its own text.
		for (int i = 1; i <= 12; i++) {
			press(Integer.toString(i));
			lPages.add(lTutorial.fTextLabel.getText());
		}
		assertEquals(12, lPages.size());
		press("next");
		// Next must hide the tutorial and hand the game to the player in the interact state.
		waitFor(() -> lTutorial.isHidden() && GameFixture.fFrame.getGameState() == GameFrame.GameState.INTERACT);
		Config.MODE = Config.Mode.DEMO;
	}
}

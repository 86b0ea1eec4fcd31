/*
 * Plays games through the real game frame in demo mode. It presses buttons by name through
 * GameFixture and reads the engine's Variable store to check what each action did. Each test opens
 * a fresh window in @BeforeEach and disposes it in @AfterEach, so fPane always holds the layered
 * pane of the running test's window. The helpers startIsraeli, turn and dialog drive a turn: they
 * clear the map dots, order a security action, close the feedback events and return whatever other
 * dialog follows.
 */
package impact.peacemaker.gui;

import static impact.peacemaker.gui.GameFixture.find;
import static impact.peacemaker.gui.GameFixture.newGame;
import static impact.peacemaker.gui.GameFixture.press;
import static impact.peacemaker.gui.GameFixture.shownText;
import static impact.peacemaker.gui.GameFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Variable;

import java.util.List;

import javax.swing.JLayeredPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Actions, turns, map events and the ends of a game, played through the game frame.
 */
class ActionTurnTest {

	/**
	 * Static so that the static helpers can search it; start() sets it again for each test.
	 */
	static JLayeredPane fPane;

	@BeforeEach
	void start() throws Exception {
		// Demo mode ends the game after its eighth turn, which the demo-end test counts on.
		fPane = GameFixture.start(Config.Mode.DEMO).getLayeredPane();
	}

	@AfterEach
	void close() throws Exception {
		// Pauses video and disposes the frame on the event thread, so the next start() finds a new
		// GameFrame among the open frames.
		GameFixture.close();
	}

	@Test
	void aSecurityActionGivesItsFeedbackEventAndTheNextTurn() throws Exception {
		startIsraeli();
		// Read before the action so the rise of 4 can be checked against it afterwards.
		int lSecurity = Variable.toInt("security");
		// Each panel is waited for before the next press, because GameFixture.find skips panels
		// that are hidden, fading or still sliding.
		press("political");
		waitFor(() -> find(fPane, PoliticalPanel.class, null));
		press("construction");
		waitFor(() -> find(fPane, ConstructionPanel.class, null));
		press("security");
		// Opening the IDF menu shows a dialogue, and its text is checked before a sub-action is
		// chosen.
		press("ISRAEL ORDER IDF");
		ActionDialoguePanel lDialog = waitFor(() -> find(fPane, ActionDialoguePanel.class, null));
		assertTrue(lDialog.fTextLabel.getText().contains("how the IDF operates"), lDialog.fTextLabel.getText());
		// waitFor polls the advisors' shown text until both lines are there, instead of reading it
		// once.
		press("ToggleAdvisor");
		AdvisorPanel lAdvisors = waitFor(() -> find(fPane, AdvisorPanel.class, null));
		waitFor(() -> shownText(lAdvisors).contains("Hawk advisor: A firm military presence deters attacks.")
				&& shownText(lAdvisors).contains("Dove advisor: Every raid deepens Palestinian anger"));
		// Choosing the sub-action ends the turn. The clock dialog shows first, then the feedback
		// event, after which turns is 1 and security is 4 above its earlier value.
		press("ISRAEL IDF SECURE AREA");
		waitFor(() -> find(fPane, ClockDialog.class, null));
		EventDialoguePanel lEvent = waitFor(() -> find(fPane, EventDialoguePanel.class, null));
		assertTrue(lEvent.fTitleLabel.getText().contains("IDF SECURES THE AREA"), lEvent.fTitleLabel.getText());
		assertEquals(1, Variable.toInt("turns"));
		assertEquals(lSecurity + 4, Variable.toInt("security"));
	}

	@Test
	void aPalestinianSecurityActionGivesItsFeedbackEvent() throws Exception {
		newGame("PlayAsPalestinian", "PlayCalm");
		press("Close");
		press("inciting");
		press("Close");
		press("security");
		press("POLICE PRESENCE");
		press("ToggleAdvisor");
		AdvisorPanel lAdvisors = waitFor(() -> find(fPane, AdvisorPanel.class, null));
		waitFor(() -> shownText(lAdvisors).contains("Hawk advisor: Police on the streets show who is in charge.")
				&& shownText(lAdvisors).contains("Dove advisor: Too many police feel like an occupation of our own."));
		press("POLICE PATROL");
		waitFor(() -> find(fPane, EventDialoguePanel.class, null));
		assertEquals(1, Variable.toInt("turns"));
		press("Close");
	}

	@Test
	void aDotOnTheMapOpensItsEventAndFiresIt() throws Exception {
		startIsraeli();
		TargetButton lDot = null;
		// There may be no dot on the map yet, so turns are played until one shows. The loop has no
		// bound of its own, only the timeouts of the waits inside turn().
		while (lDot == null) {
			turn();
			lDot = find(fPane, TargetButton.class, null);
		}
		press(lDot.getName());
		EventDialoguePanel lEvent = waitFor(() -> find(fPane, EventDialoguePanel.class, null));
		assertTrue(lEvent.fTitleLabel.getText().length() > 20, lEvent.fTitleLabel.getText());
		// Once its event has opened, the pressed dot is no longer among the shown targets.
		assertEquals(null, find(fPane, TargetButton.class, lDot.getName()));
		press("Close");
	}

	@Test
	void theDemoEndsAfterItsEighthTurn() throws Exception {
		startIsraeli();
		// Setting turns to 7 makes the next turn the eighth. In demo mode that turn gives a
		// WarningDialog, and its Option3 leads back to the start screen.
		Variable.set("turns", 7);
		assertTrue(turn() instanceof WarningDialog);
		assertEquals(8, Variable.toInt("turns"));
		press("Option3");
		waitFor(() -> find(fPane, StartScreen.class, null));
	}

	@Test
	void highScoresGoThroughThePlotsToTheWinAndItsEndReport() throws Exception {
		startIsraeli();
		int lPlots = 0;
		for (DialogPanel lDialog = null; !(lDialog instanceof EndDialog); ) {
			// All eight scores are set back to 100 before every turn, so they stay high whatever
			// the previous turn did to them.
			for (String lInput : new String[] {"israel people", "security", "sympathy", "palestinian president", "palestinian people", "usa", "un", "arab world"}) {
				Variable.set(lInput, 100);
			}
			lDialog = turn();
			if (lDialog instanceof PlotDialog) {
				// Only the first plot's video is waited through to check that it plays and leaves;
				// the other plots are closed at once.
				if (lPlots++ == 0) {
					GameFixture.videoPlaysAndLeaves(lDialog);
				}
				press("Close");
			}
		}
		assertEquals(3, lPlots);
		GameFixture.videoPlaysAndLeaves(find(fPane, EndDialog.class, null));
		press("Next");
		waitFor(() -> find(fPane, EndReportDialog.class, null));
		press("Close");
		waitFor(() -> find(fPane, CreditsScreen.class, null));
	}

	/** Starts an Israeli game in demo mode and clears the intro and the inciting incident. */
	private static void startIsraeli() throws Exception {
		newGame("PlayAsIsraeli", "PlayCalm");
		press("Close");
		press("inciting");
		press("Close");
	}

	/** Clears the dots, plays a turn with a security action, closes its events and returns the next other dialog, if any. */
	private static DialogPanel turn() throws Exception {
		// Every dot still on the map is opened and its event closed first. find returns null once
		// no dot is shown.
		for (TargetButton lDot; (lDot = find(fPane, TargetButton.class, null)) != null; ) {
			press(lDot.getName());
			waitFor(() -> find(fPane, EventDialoguePanel.class, null));
			press("Close");
		}
		press("security");
		press("ISRAEL ORDER IDF");
		press("ISRAEL IDF SECURE AREA");
		// The first dialog is waited for. After each Close, the next one is taken from dialog()
		// without waiting, after a 600 ms pause to let it appear. If no dialog is up by then,
		// dialog() gives null, which is not an EventDialoguePanel, so null is returned.
		for (DialogPanel lDialog = waitFor(ActionTurnTest::dialog); ; lDialog = dialog()) {
			if (!(lDialog instanceof EventDialoguePanel)) {
				return lDialog;
			}
			press("Close");
			Thread.sleep(600);
		}
	}

	/** The event, plot, end or warning dialog shown, if any. */
	private static DialogPanel dialog() {
		// Checked in this order, so an event dialog is returned ahead of a plot, end or warning
		// dialog shown at the same time.
		for (Class<? extends DialogPanel> lType : List.of(EventDialoguePanel.class, PlotDialog.class, EndDialog.class, WarningDialog.class)) {
			DialogPanel lDialog = find(fPane, lType, null);
			if (lDialog != null) {
				return lDialog;
			}
		}
		return null;
	}
}

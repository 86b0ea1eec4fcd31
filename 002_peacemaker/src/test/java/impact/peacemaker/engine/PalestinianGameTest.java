package impact.peacemaker.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.GuiAction;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Actors.FatahActor;
import impact.peacemaker.engine.Actors.RefereeActor;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Palestinian President's game on the shipped data, played through the engine as the game frame does.
 */
class PalestinianGameTest {

	/**
	 * The internal and the external score variables the referee reads.
	 */
	private static final String[] INTERNAL = {"tolerance", "palestinian public approval", "fatah approval", "economy", "government authority", "hamas approval"};
	private static final String[] EXTERNAL = {"leadership", "israeli prime minister approval", "usa approval", "israeli public approval", "un approval", "arab world approval"};

	private final PeaceMaker2 fEngine = new PeaceMaker2();

	/** Ends the turn and fires the feedback of the player's actions. */
	private void endTurn() {
		fEngine.advanceTime();
		// Only feedback events are fired; the others are drained without firing.
		for (GameEvent event; (event = fEngine.getGameEvent()) != null;)
			if (event.getEvent() != null && event.getEvent().getTags().contains("feedback"))
				fEngine.fireGameEvent(event);
	}

	/** A project opens the financing menu; paying from the budget builds the project through its construction action. */
	@Test
	void projectPaidFromTheBudgetIsBuilt() {
		fEngine.restart("Palestinian President", "Tense", true);
		// The AIRPORT variable holds the project's cost, taken from the budget before the action.
		int budgetLeft = Variable.toInt("budget") - Variable.toInt("AIRPORT");
		GuiAction financing = (GuiAction) fEngine.processAction("AIRPORT");
		assertEquals("AIRPORT", Variable.toString("project"));
		assertTrue(financing.getSubActions().get(0).getSaActivated());
		fEngine.processAction("FINANCING OWN RESOURCES");
		// The project is built only when the turn ends and its feedback fires.
		endTurn();
		assertEquals(1, Variable.toInt("airports"));
		assertEquals(budgetLeft, Variable.toInt("budget"));
	}

	/** Without enough budget the condition of the paid outcome fails and the project is not built. */
	@Test
	void projectWithoutBudgetIsNotBuilt() {
		fEngine.restart("Palestinian President", "Tense", true);
		Variable.set("budget", 0);
		fEngine.processAction("AIRPORT");
		fEngine.processAction("FINANCING OWN RESOURCES");
		endTurn();
		assertEquals(0, Variable.toInt("airports"));
	}

	/** The cooperation menu offers to start or to stop joint training after the variable the two actions set. */
	@Test
	void jointTrainingMenuFollowsItsVariable() {
		fEngine.restart("Palestinian President", "Tense", true);
		GuiAction menu = (GuiAction) fEngine.processAction("ISRAELI FORCES COOPERATION");
		assertTrue(menu.getSubActions().get(0).getSaShown());
		assertFalse(menu.getSubActions().get(1).getSaShown());
		fEngine.processAction("START JOINT TRAINING");
		endTurn();
		fEngine.processAction("ISRAELI FORCES COOPERATION");
		// The same menu object re-evaluates its shown flags each time the action is processed.
		assertFalse(menu.getSubActions().get(0).getSaShown());
		assertTrue(menu.getSubActions().get(1).getSaShown());
	}

	/** Fatah acting against Israel raises funds at times. */
	@Test
	void fatahRaisesFundsAgainstIsrael() {
		fEngine.restart("Palestinian President", "Tense", true);
		FatahActor fatah = new FatahActor();
		EngineAction funds = (EngineAction) Action.get("FatahFunds");
		boolean raised = false;
		// The pick varies from call to call, so up to 200 calls are made.
		for (int call = 0; call < 200 && !raised; call++)
			raised = fatah.antiIsrael() == funds;
		assertTrue(raised);
	}

	/** Calls the referee with the given variables at the given value until it ends the game; gives the videos of its events. */
	private List<String> refereeVideos(int value, String[]... groups) {
		fEngine.restart("Palestinian President", "Tense", true);
		for (String[] group : groups)
			for (String name : group)
				Variable.set(name, value);
		RefereeActor referee = new RefereeActor();
		List<String> videos = new ArrayList<String>();
		// Goes on while nothing has been picked or the last pick was a plot, for at most 10 calls.
		for (int call = 0; call < 10 && (videos.isEmpty() || videos.get(videos.size() - 1).contains("Plot")); call++) {
			EngineAction action = referee.actionPicker();
			if (action != null) {
				// Reset so each picked action's event sits alone at index 0.
				Scheduler.reset();
				action.chooseEvent();
				videos.add(Scheduler.get().get(0).getEvent().getVideo());
			}
		}
		return videos;
	}

	/** Two referee calls with a score under -40 lose the game; with both scores high the three plots come, then the win. */
	@Test
	void refereeReachesEachEnding() {
		assertEquals(List.of("Palestine_7_Lose1.mp4"), refereeVideos(0, INTERNAL));
		assertEquals(List.of("Palestine_8_Lose2.mp4"), refereeVideos(0, EXTERNAL));
		// With every score at 100, the three plots come in order before the win.
		assertEquals(List.of("Palestine_3_Plot1.mp4", "Palestine_4_Plot2.mp4", "Palestine_5_Plot3.mp4", "Palestine_6_Win.mp4"), refereeVideos(100, INTERNAL, EXTERNAL));
	}
}

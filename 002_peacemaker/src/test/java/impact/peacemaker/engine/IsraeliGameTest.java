package impact.peacemaker.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Actors.IPMReferee;

import org.junit.jupiter.api.Test;

/**
 * The Israeli Prime Minister's referee on the shipped data: a score kept under -40 loses the game.
 */
class IsraeliGameTest {

	/** Calls the referee with the given variables at 0 until it ends the game; gives the video of the ending. */
	private String lossVideo(String... names) {
		new PeaceMaker2().restart("Israeli Prime Minister", "Tense", true);
		for (String name : names)
			Variable.set(name, 0);
		IPMReferee referee = new IPMReferee();
		EngineAction action = null;
		// The referee may need several calls before it ends the game, so it is called up to five
		// times.
		for (int call = 0; call < 5 && action == null; call++)
			action = referee.actionPicker();
		// Reset so the ending's event is the only one scheduled, at index 0.
		Scheduler.reset();
		action.chooseEvent();
		return Scheduler.get().get(0).getEvent().getVideo();
	}

	@Test
	void refereeReachesEachLoss() {
		// The three internal scores give the first loss; the five external ones give the second.
		assertEquals("Israel_7_Lose1.mp4", lossVideo("israel people", "security", "sympathy"));
		assertEquals("Israel_8_Lose2.mp4", lossVideo("palestinian president", "palestinian people", "usa", "un", "arab world"));
	}
}

package impact.peacemaker.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Actors.IPMIsraeliGovernment;
import impact.peacemaker.engine.Actors.IPMReferee;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

/**
 * The Israeli Prime Minister's game on the shipped data: its calendar, the government's words, and the referee,
 * by whom a score kept under -40 loses the game.
 */
class IsraeliGameTest {

	/** Calls the referee with the given variables at 0 until it ends the game; gives the video of the ending. */
	private String lossVideo(String... names) {
		new PeaceMaker2().restart("Israeli Prime Minister", "Tense", true);
		for (String name : names)
			Variable.set(name, 0);
		IPMReferee referee = new IPMReferee();
		EngineAction action = null;
		for (int call = 0; call < 5 && action == null; call++)
			action = referee.actionPicker();
		Scheduler.reset();
		action.chooseEvent();
		return Scheduler.get().get(0).getEvent().getVideo();
	}

	@Test
	void refereeReachesEachLoss() {
		assertEquals("Israel_7_Lose1.mp4", lossVideo("israel people", "security", "sympathy"));
		assertEquals("Israel_8_Lose2.mp4", lossVideo("palestinian president", "palestinian people", "usa", "un", "arab world"));
	}

	@Test
	void newGameWeeksStartAtMidnight() {
		new PeaceMaker2().restart("Israeli Prime Minister", "Tense", true);
		assertEquals(0, Scheduler.getCalendar().get(Calendar.HOUR_OF_DAY));
	}

	/** With the Israeli people behind the Prime Minister, the government speaks for the Prime Minister. */
	@Test
	void governmentBacksAPopularPrimeMinister() {
		new PeaceMaker2().restart("Israeli Prime Minister", "Tense", true);
		Variable.set("israel people", 100);
		Variable.set("sympathy", 100);
		IPMIsraeliGovernment government = new IPMIsraeliGovernment();
		EngineAction words = (EngineAction) Action.get("IPMIsraeliGovernmentProYouWords");
		boolean spoke = false;
		for (int call = 0; call < 50 && !spoke; call++)
			spoke = government.actionPicker() == words;
		assertTrue(spoke);
	}
}

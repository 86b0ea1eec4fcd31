/*
 * Each turn, the referee recalculates the score and picks background music from the two authority
 * scores. It then updates two win counters and returns at most one ending or plot action. Lose
 * states are checked before the win, and the win needs plot 3 to have fired. The plot flags are
 * instance state, so each plot fires at most once per referee object.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.gui.SoundManager;

public class IPMReferee extends RefereeGameActor {

	/**
	 * Set when the matching plot action is returned and never reset here.
	 */
	private boolean plot1Fired = false;
	private boolean plot2Fired = false;
	private boolean plot3Fired = false;

	@Override
	public void playMusic() {
		// Either score below -30 picks the negative track, both above 30 the positive one, and
		// anything else the neutral one.
		int pa = Variable.toInt("external authority score");
		int is = Variable.toInt("internal authority score");
		if (pa < -30 || is < -30) {
			SoundManager.getInstance().playSound("mus_Lp_Isr_Neg_ST.mp3", true,
					false);
		} else if (pa > 30 && is > 30) {
			SoundManager.getInstance().playSound("mus_LP_Isr_Pos_ST.mp3", true,
					false);
		} else {
			SoundManager.getInstance().playSound("mus_LP_Isr_Neutral_ST.mp3",
					true, false);
		}
	}

	private static final long serialVersionUID = -2248476523298589740L;

	@Override
	public EngineAction actionPicker() {
		// Recalculating first lets the music and the counters see this turn's values.
		GameEvent.recalculateScore();
		playMusic();
		int pa = Variable.toInt("external authority score");
		int is = Variable.toInt("internal authority score");

		// win counters drop on very low scores, rise on very high ones, reset otherwise
		if (pa < -40) {
			// Any score from -40 to 90 resets a counter to 5, so only unbroken runs move it. From
			// 5, two turns below -40 give 4 then 3, and the lose state fires on the second turn.
			// Four turns above 90 give 9, which passes the win limit of 8.
			Variable.addition("external win count", -1);
		} else if (pa > 90) {
			Variable.addition("external win count", 1);
		} else {
			Variable.set("external win count", 5);
		}

		if (is < -40) {
			Variable.addition("internal win count", -1);
		} else if (is > 90) {
			Variable.addition("internal win count", 1);
		} else {
			Variable.set("internal win count", 5);
		}

		// The internal counter is checked first, so when both fall below 4 on the same turn the
		// Israeli lose state is returned.
		if (Variable.toInt("internal win count") < 4) {
			return (EngineAction) Action.get("IPMIsraeliLoseState");
		}

		if (Variable.toInt("external win count") < 4) {
			return (EngineAction) Action.get("IPMPalestinianLoseState");
		}

		if (plot3Fired == true && Variable.toInt("external win count") > 8
				&& Variable.toInt("internal win count") > 8) {
			return (EngineAction) Action.get("IPMWinState");
		}

		// At most one plot fires per turn: the first unfired plot whose thresholds both scores
		// pass. With both scores holding at 80 and no ending returned, plots 1, 2 and 3 fire on
		// three successive turns.
		if (plot1Fired == false && pa > 30 && is > 30) {
			plot1Fired = true;
			return (EngineAction) Action.get("IPMPlotAction1");
		} else if (plot2Fired == false && pa > 50 && is > 50) {
			plot2Fired = true;
			return (EngineAction) Action.get("IPMPlotAction2");
		} else if (plot3Fired == false && pa > 75 && is > 75) {
			plot3Fired = true;
			return (EngineAction) Action.get("IPMPlotAction3");
		}

		return null;
	}

	@Override
	public String getName() {
		return "Referee";
	}
}

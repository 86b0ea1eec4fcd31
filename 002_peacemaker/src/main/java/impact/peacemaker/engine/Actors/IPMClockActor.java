/*
 * A timed actor that never returns an action: each call drifts game variables instead. Suppression
 * decays by 2, Palestinian cooperation, security, Israeli approval and sympathy rise in a chain
 * driven by budgAmount, and both speech timers count down by one.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Variable;

public class IPMClockActor extends GameActor {

	private static final long serialVersionUID = -8243471956240929414L;
	
	@Override
	public EngineAction actionPicker() {
		reduceSupression(); //1st
		addCooperation(); //2nd
		decreaseSpeechTimer(); //3rd
		return null;
	}

	@Override
	public String getName() {
		return "Clock (null actions)";
	}
	
	/**
	 * Maps a variable's value to a step multiplier: anything under 15 gives 0 and 75 or more gives
	 * 2.5; for example, 40 falls in [35,45) and gives 1.25.
	 */
	public float budgAmount(int value) {
		if (value <  15) return 0;
		if (value <  20) return .25f;
		if (value <  25) return .5f;
		if (value <  30) return .75f;
		if (value <  35) return 1;
		if (value <  45) return 1.25f;
		if (value <  55) return 1.5f;
		if (value <  65) return 1.75f;
		if (value <  75) return 2;
		return 2.5f;
	}

	public void reduceSupression() {
		Variable.addition("suppression",-2);
	}
	
	public void addCooperation() {
		// Each line reads the variable the line before it changed, so the order forms a chain. The
		// int casts truncate: for example, president 40 gives (int)(1.25*3) = 3, and sympathy
		// gains nothing until security reaches 65.
		Variable.addition("palestinian cooperation", (int) (budgAmount(Variable.toInt("palestinian president"))*3));
		Variable.addition("security", (int) budgAmount(Variable.toInt("palestinian cooperation")));
		Variable.addition("israel people", (int) (budgAmount(Variable.toInt("security"))*1));
		Variable.addition("sympathy", (int) (budgAmount(Variable.toInt("security"))*.5));
	}
	
	public void decreaseSpeechTimer() {
		Variable.addition("internal speech timer", -1);
		Variable.addition("external speech timer", -1);
	}

}

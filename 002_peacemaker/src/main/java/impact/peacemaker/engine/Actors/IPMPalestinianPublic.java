/*
 * Chooses an action for the Palestinian public from one 0–4 roll and tests on "palestinian
 * people". A 0 can bring a pro-you rally or an anti-you protest, a 4 asks concern, and every other
 * case returns null. concern ranks high suppression first, then high quality of life, and
 * otherwise ends in the low quality-of-life lookup.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

public class IPMPalestinianPublic extends GameActor {
	private static final long serialVersionUID = 7335202770779789202L;

	@Override
	public EngineAction actionPicker() {
		Random rand = new Random();
		int i = rand.nextInt(5);
		if (VarTest.thresh("palestinian people", 80, 20) && i == 0) {
			return (EngineAction) Action.get("IPMPublicStreetRallyProYou");
		}
		// The aggressive protest is tested before the milder one, so when both low tests fail the
		// stronger protest wins.
		if (!VarTest.thresh("palestinian people", 20, 10) && i == 0) {
			return (EngineAction) Action.get("IPMPublicAgressiveProtestAntiYou");
		}
		if (!VarTest.thresh("palestinian people", 40, 10) && i == 0) {
			return (EngineAction) Action.get("IPMPublicStreetProtestAntiYou");
		}
		if (i == 4) {
			return concern();
		}
		return null;
	}

	@Override
	public String getName() {
		return "Palestinian Public";
	}

	@Override
	public EngineAction concern() {
		if (Concerns.highSuppression()) {
			return (EngineAction) Action.get("IPMPublicTooMuchViolence");
		}
		if (Concerns.highQOL()) {
			return (EngineAction) Action.get("IPMPublicHighQualityOfLife");
		}
		return (EngineAction) Action.get("IPMPublicLowQualityOfLife");
	}
}

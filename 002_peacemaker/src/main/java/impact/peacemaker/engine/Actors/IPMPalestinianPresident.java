/*
 * Picks each turn's action for the Palestinian president from one random roll and threshold tests
 * on the "palestinian president" variable. A roll of 0 hands off to concern. concern compares this
 * variable with "palestinian people" through Concerns and returns a complaint or praise action.
 * Other rolls lead to antiYou, antiMilitant or proYou, or to null for no action. Every action is
 * fetched by name through Action.get.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

public class IPMPalestinianPresident extends GameActor {
	private static final long serialVersionUID = 5735227582995360813L;

	@Override
	public EngineAction actionPicker() {
		Random rand = new Random();
		// The roll is drawn once and reused by every later test. One turn in five goes to concern.
		// A failed 20 test then always gives antiYou. With the 60 test passed, 3 or 4 picks
		// antiMilitant, 1 picks proYou and 2 falls through to null.
		int i = rand.nextInt(5);
		if (i == 0) {
			return concern();
		}
		if (!VarTest.thresh("palestinian president", 20, 10)) {
			return antiYou();
		}
		if (VarTest.thresh("palestinian president", 60, 30) && i > 2) {
			return antiMilitant();
		}
		if (VarTest.thresh("palestinian president", 60, 30) && i == 1) {
			return proYou();
		}
		return null;
	}

	private EngineAction proYou() {
		// Tests run from the 80 level down to 70, and the first one passed wins. Failing both
		// returns the words-only action.
		if (VarTest.thresh("palestinian president", 80, 20)) {
			return (EngineAction) Action.get("IPMPalestinianPresidentProYouOfferToMeetForNegotiations");
		}
		if (VarTest.thresh("palestinian president", 70, 20)) {
			return (EngineAction) Action.get("IPMPalestinianPresidentProYouStreetRally");
		}
		return (EngineAction) Action.get("IPMPalestinianPresidentProYouWords");
	}

	private EngineAction antiMilitant() {
		Random rand = new Random();
		// The 80 test ignores this 0–3 roll. At the 70 level, a roll of 0 or 1 selects the police
		// action.
		int i = rand.nextInt(4);
		if (VarTest.thresh("palestinian president", 80, 20)) {
			return (EngineAction) Action.get("IPMPalestinianPresidentAntiMilitantExtremePolice");
		}
		if (VarTest.thresh("palestinian president", 70, 20) && i < 2) {
			return (EngineAction) Action.get("IPMPalestinianPresidentAntiMilitantPolice");
		}
		if (VarTest.thresh("palestinian president", 70, 20) && i < 2) {
			return (EngineAction) Action.get("IPMPalestinianPresidentAntiMilitantPolitical");
		}
		return (EngineAction) Action.get("IPMPalestinianPresidentAntiMilitantWords");
	}

	private EngineAction antiYou() {
		return (EngineAction) Action.get("IPMPalestinianPresidentAntiYouWords");
	}

	@Override
	public String getName() {
		return "Palestinian President";
	}

	@Override
	public EngineAction concern() {
		// High suppression outranks every other concern, so it is checked first.
		if (Concerns.highSuppression()) {
			return (EngineAction) Action
					.get("IPMPalestinianPresidentConcernTooMuchViolence");
		}
		String[] vars = { "palestinian president", "palestinian people" };
		// Complaints come before praise. The weaker variable is checked against its low test, then
		// the stronger one against its high test.
		String lowest = Concerns.lowestOf(vars);
		if (lowest.equals("palestinian president") && Concerns.lowTrust()) {
			return (EngineAction) Action
					.get("IPMPalestinianPresidentConcernLowTrust");
		} else if (lowest.equals("palestinian people") && Concerns.lowQOL()) {
			return (EngineAction) Action
					.get("IPMPalestinianPresidentConcernLowQualityOfLife");
		}
		String highest = Concerns.highestOf(vars);
		if (highest.equals("palestinian president") && Concerns.highTrust()) {
			return (EngineAction) Action
					.get("IPMPalestinianPresidentPraiseHighTrust");
		} else if (highest.equals("palestinian people") && Concerns.highQOL()) {
			return (EngineAction) Action
					.get("IPMPalestinianPresidentPraiseHighQualityOfLife");
		}
		// If no low or high test fired, the lower variable's complaint is returned anyway. concern
		// returns null only when lowestOf gives neither name.
		lowest = Concerns.lowestOf(vars);
		if (lowest.equals("palestinian president")) {
			return (EngineAction) Action
					.get("IPMPalestinianPresidentConcernLowTrust");
		} else if (lowest.equals("palestinian people")) {
			return (EngineAction) Action
					.get("IPMPalestinianPresidentConcernLowQualityOfLife");
		}

		return null;
	}
}

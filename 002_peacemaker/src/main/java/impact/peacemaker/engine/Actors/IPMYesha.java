/*
 * Chooses actions for the Yesha character. A roll of 0 goes to concern. Otherwise a failed "yesha"
 * test brings antiYou, and a failed "sympathy" test brings antiPalestine. Both helpers draw a
 * further roll that can come up empty, and concern compares "israel people" with "yesha". So any
 * of the three paths may return null for no action.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

public class IPMYesha extends GameActor {
	private static final long serialVersionUID = -1404295011563687105L;

	@Override
	public EngineAction actionPicker() {
		Random rand = new Random();
		int i = rand.nextInt(5);
		if (i == 0) {
			return concern();
		}
		if (!VarTest.thresh("yesha", 30, 20)) {
			return antiYou();
		}
		if (!VarTest.thresh("sympathy", 50, 30)) {
			return antiPalestine();
		}
		return null;
	}

	private EngineAction antiPalestine() {
		Random rand = new Random();
		int i = rand.nextInt(4);
		// A roll of 3 returns null, so this helper acts on three draws in four.
		if (i == 0) {
			return (EngineAction) Action
					.get("IPMYeshaAntiPalestineIllegalExpansion");
		}
		if (i == 1) {
			return (EngineAction) Action
					.get("IPMYeshaAntiPalestineHarassment");
		}
		if (i == 2) {
			return (EngineAction) Action.get("IPMYeshaAntiPalestineAssault");
		}
		return null;
	}

	private EngineAction antiYou() {
		Random rand = new Random();
		// A roll of 2 returns null, so a protest or a petition comes on two draws in three.
		int i = rand.nextInt(3);
		if (i == 0) {
			return (EngineAction) Action
					.get("IPMYeshaAntiYouStreetProtests");
		}
		if (i == 1) {
			return (EngineAction) Action.get("IPMYeshaAntiYouPetition");
		}
		return null;
	}

	@Override
	public String getName() {
		return "Yesha";
	}

	@Override
	public EngineAction concern() {
		String[] vars = { "israel people", "yesha" };
		// Both complaints read the same lowest variable, so at most one can apply. Praise is only
		// checked when "yesha" is the higher variable, and nothing matches otherwise.
		String lowest = Concerns.lowestOf(vars);
		if (lowest.equals("israel people")
				&& Concerns.lowApproval()) {
			return (EngineAction) Action
					.get("IPMYeshaConcernLowApproval");
		}
		if (lowest.equals("yesha") && Concerns.lowSettlers()) {
			return (EngineAction) Action
					.get("IPMYeshaConcernSettlementWithdrawal");
		}
		String highest = Concerns.highestOf(vars);
		if (highest.equals("yesha") && Concerns.highSettlers()) {
			return (EngineAction) Action
					.get("IPMYeshaPraiseHighApproval");
		}
		return null;
	}
}

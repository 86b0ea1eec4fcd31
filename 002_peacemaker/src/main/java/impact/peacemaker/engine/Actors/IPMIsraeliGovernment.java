/*
 * Chooses the Israeli government's statement each turn and, through concern(), reacts to the most
 * extreme tracked variable. actionPicker rolls 0..4: 0 defers to concern(), 4 skips the approval
 * test, and otherwise thresh tests on israel people and sympathy pick words against you, against
 * Palestine or for you. If none of these tests pass, it returns null.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

/**
 * Represents the final ('I-PM') design of the Israeli government as an agent.
 */
public class IPMIsraeliGovernment extends GameActor {

	private static final long serialVersionUID = 7898128281578594117L;

	@Override
	public EngineAction actionPicker() {
		int i;
		
		// One roll serves two purposes: i == 0 (one turn in five) hands the turn to concern(), and
		// i == 4 lets a low-approval turn fall through to the sympathy test.
		i = new Random().nextInt(5);
		if (i == 0) return concern();
		if (!VarTest.thresh("israel people", 70, 20) && i != 4) return (EngineAction) Action.get("IPMIsraeliGovernmentAntiYouWords");
		if (!VarTest.thresh("sympathy", 30, 20)) return (EngineAction) Action.get("IPMIsraeliGovernmentAntiPalestineWords");
		if (VarTest.thresh("israel people", 70, 20)) return (EngineAction) Action.get("IPMIsraeliGovernmentProYouWords");
		return null;
	}

	@Override
	public String getName() {
		return "Israeli Government";
	}

	@Override
	public EngineAction concern() {
		String lowest;
		String highest;
		
		// The low list leaves out sympathy, so low sympathy never draws a concern here, while the
		// high list below includes it.
		lowest = Concerns.lowestOf(new String [] {"israel people", "security", "palestinian people", "palestinian president"});
		if (lowest.equals("israel people") && Concerns.lowApproval()) return (EngineAction) Action.get("IPMIsraeliGovernmentConcernLowPopularApproval");
		if (lowest.equals("security") && Concerns.lowSecurity()) return (EngineAction) Action.get("IPMIsraeliGovernmentConcernLowSecurity");
		if (lowest.equals("palestinian president") && Concerns.lowTrust()) return (EngineAction) Action.get("IPMIsraeliGovernmentLowPalestinianTrust");
		if (lowest.equals("palestinian people") && Concerns.lowQOL()) return (EngineAction) Action.get("IPMIsraeliGovernmentLowQualityOfLife");
		
		highest = Concerns.highestOf(new String [] {"israel people", "security", "sympathy", "palestinian people", "palestinian president"});
		if (highest.equals("israel people") && Concerns.highApproval()) return (EngineAction) Action.get("IPMIsraeliGovernmentPraiseHighPopularApproval"); 
		if (highest.equals("security") && Concerns.highSecurity()) return (EngineAction) Action.get("IPMIsraeliGovernmentPraiseHighSecurity");
		if (highest.equals("sympathy") && Concerns.highSympathy()) return (EngineAction) Action.get("IPMIsraeliGovernmentPraiseHighSympathy");
		if (highest.equals("palestinian president") && Concerns.highTrust()) return (EngineAction) Action.get("IPMIsraeliGovernmentPraiseHighPalestinianTrust");
		if (highest.equals("palestinian people") && Concerns.highQOL()) return (EngineAction) Action.get("IPMIsraeliGovernmentPraiseHighQualityOfLife"); 
		
		
		// Repeats the first lookup without the low-state checks, so when no extreme state matched,
		// the lowest of the four variables still gets its concern action. Null comes back only if
		// the returned name matches none of the four.
		lowest = Concerns.lowestOf(new String [] {"israel people", "security", "palestinian people", "palestinian president"});
		if (lowest.equals("israel people")) return (EngineAction) Action.get("IPMIsraeliGovernmentConcernLowPopularApproval");
		if (lowest.equals("security")) return (EngineAction) Action.get("IPMIsraeliGovernmentConcernLowSecurity");
		if (lowest.equals("palestinian president")) return (EngineAction) Action.get("IPMIsraeliGovernmentLowPalestinianTrust");
		if (lowest.equals("palestinian people")) return (EngineAction) Action.get("IPMIsraeliGovernmentLowQualityOfLife");
		
		return null;
	}

}

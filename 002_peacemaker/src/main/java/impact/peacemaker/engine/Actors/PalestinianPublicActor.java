/*
 * Picks feedback actions for the Palestinian public. Each call logs to standard error, then a coin
 * flip chooses between two kinds of feedback. Peace-process feedback is driven by "independence".
 * Government feedback is driven by "economy", "palestinian public approval", "government
 * authority" and "tolerance". Each helper tests thresholds in a fixed order and returns the first
 * match, or null.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

public class PalestinianPublicActor extends GameActor {
	private static final long serialVersionUID = -3525564574180361237L;

	@Override
	public String getName(){
		return "Palestinian Public";
	}
	
	/**
	 * Palestinian Public
	 */
	@Override
	public EngineAction actionPicker(){
		System.err.println("Pal Public fired AI");
		Random rand = new Random();
		int i = rand.nextInt(2);
		if  (i == 0) {
			return feedbackAboutPeaceProcess();
		} else if (i == 1) {
			return feedbackAboutYourGovernment();
		}
		return null;
	}
	
	public EngineAction feedbackAboutPeaceProcess() {
		// The 80 test comes before the 40 test, so a value passing both yields enthusiasm. Null
		// comes back when the 80 and 40 tests fail but the 10 test passes.
		if (VarTest.thresh("independence", 80, 20)) {
			return (EngineAction) Action.get("PalestinianPublicEnthusiastic");	
		}
		if (VarTest.thresh("independence", 40, 10)) {
			return (EngineAction) Action.get("PalestinianPublicDesireAction");	
		}
		if (!VarTest.thresh("independence", 10, 5)) {
			return (EngineAction) Action.get("PalestinianPublicAngry");	
		}
		return null;
	}
	
	public EngineAction feedbackAboutYourGovernment() {
		Random rand = new Random();
		// A second coin flip picks the topic: 0 looks at the economy, 1 at approval and political
		// support.
		int i = rand.nextInt(2);
		if (i == 0) {
			if (VarTest.thresh("economy", 70, 5)) {
				return (EngineAction) Action.get("PalestinianPublicReconstruction");	
			}
			if (!VarTest.thresh("economy", 10, 10)) {
				return (EngineAction) Action.get("PalestinianPublicMaterialNeeds");
			}
		} else if (i == 1)  {
			// Low approval is answered first, before the authority tests are read.
			if (!VarTest.thresh("palestinian public approval", 20, 5)) {
				return (EngineAction) Action.get("PalestinianPublicRights");				
			}
			// If approval and authority both pass, only approval passing the 75 test yields
			// support for the president; otherwise null. If either fails, the tolerance test picks
			// between the two factions.
			if (VarTest.thresh("palestinian public approval", 40, 5) && VarTest.thresh("government authority", 25, 5)) {
				if (VarTest.thresh("palestinian public approval", 75, 5)) {
					return (EngineAction) Action.get("PalestinianPublicSupportPresident");					
				}
			} else {
				if (VarTest.thresh("tolerance", 25, 5)) {
					return (EngineAction) Action.get("PalestinianPublicSupportFatah");		
				}
				else {
					return (EngineAction) Action.get("PalestinianPublicSupportHamas");		
				}
			}
		}		
		return null;
	}
}

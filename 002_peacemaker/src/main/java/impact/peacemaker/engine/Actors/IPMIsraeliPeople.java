package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

/**
 * Represents the final ('I-PM') design of the Israeli people as an agent.
 */
public class IPMIsraeliPeople extends GameActor {

	private static final long serialVersionUID = -8728942938945010990L;
	
	/**
	 * At regular intervals, makes a sequence of tests to determine its own actions:
	 * a concern, an action against you, against Palestine or in favor of you, or nothing.
	 */
	@Override
	public EngineAction actionPicker() {
		
		int i;
		
		// Same layout as IPMIsraeliGovernment, but the anti-you test uses 20 where the government
		// uses 70.
		i = new Random().nextInt(5); //1 in 5 chance of a concern take place given their natural state
		if (i == 0) return concern();
		
		//if i == 4, the approval check is skipped
		if (!VarTest.thresh("israel people",20,20) && i != 4) return antiYou();
		
		// Reached when i was 4 or the approval test passed; the antiPalestine check comes before
		// the pro-you check.
		if (!VarTest.thresh("sympathy",30,20)) return antiPalestine();
		// When i was 4 and the approval test failed, this test fails too and the result is null
		// unless the sympathy branch returned.
		if (VarTest.thresh("israel people",70,20)) return proYou();
		
		return null;
	}
	
	/**
	 * Israeli people in favor of you hold rallies or petitions on your behalf.
	 * @return The appropriate EngineAction for when the Israeli people are generally pro-you.
	 */
	private EngineAction proYou() {
		// An even split between rally and petition.
		int i =  new Random().nextInt(2);
		if (i == 0) return (EngineAction) Action.get("IPMIsraeliPeopleProYouStreetRally");
		return (EngineAction) Action.get("IPMIsraeliPeopleProYouPetition");
	}
	
	/**
	 * Triggers a street protest against Palestine.
	 * @return The EngineAction corresponding to IPMIsraeliPeopleAntiPalestine
	 * @see Action
	 */
	private EngineAction antiPalestine() {
		return (EngineAction) Action.get("IPMIsraeliPeopleAntiPalestineStreetProtest");
	}
	
	/**
	 * If the Israeli people were not in favor of your actions they will react accordingly either with protest or by way of petition. 
	 * @return the EngineAction corresponding to IPMIsraeliPeopleAntiYou
	 * @see Action
	 */
	private EngineAction antiYou() {
		int i =  new Random().nextInt(2);
		if (i == 0) return (EngineAction) Action.get("IPMIsraeliPeopleAntiYouStreetProtest");
		return (EngineAction) Action.get("IPMIsraeliPeopleAntiYouPetition");
	}

	
	@Override
	public String getName() {
		return "Israeli People";
	}

	@Override
	public EngineAction concern() {
		// Suppression is in both lists, but sympathy only in the high list, so low sympathy never
		// leads to a concern action here.
		String lowest = Concerns.lowestOf(new String [] {"israel people", "security", "suppression"});
		if (lowest.equals("israel people") && Concerns.lowApproval()) return (EngineAction) Action.get("IPMIsraeliPeopleConcernLowApproval");
		if (lowest.equals("security") && Concerns.lowSecurity()) return (EngineAction) Action.get("IPMIsraeliPeopleConcernLowSecurity");
		if (lowest.equals("suppression") && Concerns.lowSupression()) return (EngineAction) Action.get("IPMIsraeliPeopleConcernLowSuppression");
		
		String highest = Concerns.highestOf(new String [] {"israel people", "security", "suppression", "sympathy"});
		if (highest.equals("israel people") && Concerns.highApproval()) return (EngineAction) Action.get("IPMIsraeliPeoplePraiseHighApproval"); 
		if (highest.equals("security") && Concerns.highSecurity()) return (EngineAction) Action.get("IPMIsraeliPeoplePraiseHighSecurity");
		if (highest.equals("sympathy") && Concerns.highSympathy()) return (EngineAction) Action.get("IPMIsraeliPeoplePraiseHighSympathy");
		if (highest.equals("suppression") && Concerns.highSuppression()) return (EngineAction) Action.get("IPMIsraeliPeoplePraiseHighSuppression");
		
		// Fallback: the lowest of the three names gets its concern action even when no low state
		// holds.
		lowest = Concerns.lowestOf(new String [] {"israel people", "security", "suppression"});
		if (lowest.equals("israel people")) return (EngineAction) Action.get("IPMIsraeliPeopleConcernLowApproval");
		if (lowest.equals("security")) return (EngineAction) Action.get("IPMIsraeliPeopleConcernLowSecurity");
		if (lowest.equals("suppression")) return (EngineAction) Action.get("IPMIsraeliPeopleConcernLowSuppression");
	
		// Reached only when lowestOf returns a name outside the three listed.
		return null;
	}

}

package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;

/**
 * Represents the concern-only agent of International Press.
 */
public class IPMInternationalPress extends GameActor {
	
	private static final long serialVersionUID = 5274211856102329568L;

	/**
	 * Performs non-concern responses, but International Press exclusively uses concerns.
	 */
	@Override
	public EngineAction actionPicker() {
		// Regular ticks and polls share the same logic; unlike pollForConcern, the result here is
		// not cloned.
		return concern();
	}

	@Override
	public String getName() {
		return "International Press";
	}
	
	/**
	 * International Press reports on the variable which is in either the lowest
	 * or highest concern state; if none is, it reports on the lowest variable.
	 */
	@Override
	public EngineAction concern() {
		
		// Each name here needs a matching branch in all three chains below; a name without one can
		// reach the final null.
		String [] order = new String[] {"israel people", "palestinian president","palestinian people","security","sympathy"};																		
		String lowest;
		String highest;
		
		// A low concern state always beats a high one. The high pass runs only when the lowest
		// variable is not in its low state.
		lowest = Concerns.lowestOf(order);
		if (lowest.equals("israel people") && Concerns.lowApproval()) return lowApproval();
		if (lowest.equals("palestinian president") && Concerns.lowTrust()) return lowTrust();
		if (lowest.equals("palestinian people") && Concerns.lowQOL()) return lowQOL();
		if (lowest.equals("security") && Concerns.lowSecurity()) return lowSecurity();
		if (lowest.equals("sympathy") && Concerns.lowSympathy()) return lowSympathy();
		
		// Reached only when the lowest name's low-state check failed.
		highest = Concerns.highestOf(order);
		if (highest.equals("israel people") && Concerns.highApproval()) return highApproval(); 
		if (highest.equals("palestinian president") && Concerns.highTrust()) return highTrust(); 
		if (highest.equals("palestinian people") && Concerns.highQOL()) return highQOL(); 
		if (highest.equals("security") && Concerns.highSecurity()) return highSecurity(); 
		if (highest.equals("sympathy") && Concerns.highSympathy()) return highSympathy();
		
		// Fallback: reports on the lowest variable even when no concern state holds. If lowestOf
		// returned null, equals would throw a NullPointerException.
		lowest = Concerns.lowestOf(order);
		if (lowest.equals("israel people")) return lowApproval();
		if (lowest.equals("palestinian president")) return lowTrust();
		if (lowest.equals("palestinian people")) return lowQOL();
		if (lowest.equals("security")) return lowSecurity();
		if (lowest.equals("sympathy")) return lowSympathy();
		
		// Reached only when lowestOf returns a name that is not in order.
		return null;
	}

	/**
	 * Represents IPMPressHighSympathy.
	 * @return The EngineAction that corresponds to IPMPressHighSympathy, the action that the International Press takes when sympathy is extremely high.
	 */
	private EngineAction highSympathy() {
		//sympathy events
		return (EngineAction) Action.get("IPMPressHighSympathy");
	}

	/**
	 * Represents IPMPressHighSecurity.
	 * @return The EngineAction that corresponds to IPMPressHighSecurity, the action that the International Press takes when 'security' is extremely high.
	 */
	private EngineAction highSecurity() {
		//security events
		return (EngineAction) Action.get("IPMPressHighSecurity");
	}

	/**
	 * Represents IPMPressHighQualityOfLife.
	 * @return The EngineAction that corresponds to IPMPressHighQualityOfLife, the action that the International Press takes when 'palestinian people' quality of life is extremely high.
	 */
	private EngineAction highQOL() {
		//QOL events
		return (EngineAction) Action.get("IPMPressHighQualityOfLife");
	}

	/**
	 * Represents IPMPressHighTrust.
	 * @return The EngineAction that corresponds to IPMPressHighTrust, the action that the International Press takes when 'palestinian president' trust is extremely high.
	 */
	private EngineAction highTrust() {
		//trust events
		return (EngineAction) Action.get("IPMPressHighTrust");
	}
	
	/**
	 * Represents IPMPressHighApproval.
	 * @return The EngineAction that corresponds to IPMPressHighApproval, the action that the International Press takes when 'israel people' approval is extremely high.
	 */
	private EngineAction highApproval() {
		//approval events
		return (EngineAction) Action.get("IPMPressHighApproval");
	}
	
	/**
	 * Represents IPMPressLowSympathy.
	 * @return The EngineAction that corresponds to IPMPressLowSympathy, the action that the International Press takes when sympathy is extremely low.
	 */
	private EngineAction lowSympathy() {
		//sympathy events
		return (EngineAction) Action.get("IPMPressLowSympathy");
	}

	/**
	 * Represents IPMPressLowSecurity.
	 * @return The EngineAction that corresponds to IPMPressLowSecurity, the action that the International Press takes when 'security' is extremely low.
	 */
	private EngineAction lowSecurity() {
		//security events
		return (EngineAction) Action.get("IPMPressLowSecurity");
	}

	/**
	 * Represents IPMPressLowQualityOfLife.
	 * @return The EngineAction that corresponds to IPMPressLowQualityOfLife, the action that the International Press takes when 'palestinian people' quality of life is extremely low.
	 */
	private EngineAction lowQOL() {
		//QOL events
		return (EngineAction) Action.get("IPMPressLowQualityOfLife");
	}

	/**
	 * Represents IPMPressLowTrust.
	 * @return The EngineAction that corresponds to IPMPressLowTrust, the action that the International Press takes when 'palestinian president' trust is extremely low.
	 */
	private EngineAction lowTrust() {
		//trust events
		return (EngineAction) Action.get("IPMPressLowTrust");
	}
	
	/**
	 * Represents IPMPressLowApproval.
	 * @return The EngineAction that corresponds to IPMPressLowApproval, the action that the International Press takes when 'israel people' approval is extremely low.
	 */
	private EngineAction lowApproval() {
		//approval events
		return (EngineAction) Action.get("IPMPressLowApproval");
	}

}

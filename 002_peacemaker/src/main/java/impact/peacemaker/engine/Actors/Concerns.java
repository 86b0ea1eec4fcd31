package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.VarTest;

/**
 * Concern tests of the actors: which variable is lowest or highest, and whether a variable
 * is in its low (below about 30) or high (above about 70) concern state.
 */
public class Concerns {

	/**
	 * @param vars variable names
	 * @return the name of the variable with the lowest value, the first one on ties
	 */
	public static String lowestOf(String[] vars) {
		String lowest = vars[0];
		for (String var : vars)
			if (Variable.toInt(var) < Variable.toInt(lowest))
				lowest = var;
		return lowest;
	}

	/**
	 * @param vars variable names
	 * @return the name of the variable with the highest value, the first one on ties
	 */
	public static String highestOf(String[] vars) {
		String highest = vars[0];
		for (String var : vars)
			if (Variable.toInt(var) > Variable.toInt(highest))
				highest = var;
		return highest;
	}

	private static boolean low(String var) {
		return !VarTest.thresh(var, 30, 10);
	}

	private static boolean high(String var) {
		return VarTest.thresh(var, 70, 10);
	}

	public static boolean lowApproval() { return low("israel people"); }
	public static boolean highApproval() { return high("israel people"); }
	public static boolean lowSecurity() { return low("security"); }
	public static boolean highSecurity() { return high("security"); }
	public static boolean lowTrust() { return low("palestinian president"); }
	public static boolean highTrust() { return high("palestinian president"); }
	public static boolean lowQOL() { return low("palestinian people"); }
	public static boolean highQOL() { return high("palestinian people"); }
	public static boolean lowSympathy() { return low("sympathy"); }
	public static boolean highSympathy() { return high("sympathy"); }
	public static boolean lowSupression() { return low("suppression"); }
	public static boolean highSuppression() { return high("suppression"); }
	public static boolean lowSettlers() { return low("yesha"); }
	public static boolean highSettlers() { return high("yesha"); }
}

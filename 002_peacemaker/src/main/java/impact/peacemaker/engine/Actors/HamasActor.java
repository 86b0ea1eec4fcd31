package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

/**
 * HamasActor represents the set of decisions that Hamas can make during the game. It decides these decisions based on certain random numbers and threshold tests that include variables from the game.
 * @see VarTest
 */
public class HamasActor extends GameActor {

	private static final long serialVersionUID = 4033254874683661012L;

	@Override
	public String getName() {
		return "Hamas";
	}
	
	@Override
	public EngineAction actionPicker() {
		// Same order as FatahActor: the pro-you test shadows the others, and this coin matters
		// only for the anti-you branch.
		int probability = new Random().nextInt(2);
		if (VarTest.thresh("hamas approval",80,20)) return proYou();
		if (!VarTest.thresh("hamas approval",30,30) && probability == 0) return antiYou();
		if (!VarTest.thresh("tolerance",100,30)) return antiIsrael();
		return null;
	}

	/**
	 * Called when Hamas is found to really be taking an action pro-you.
	 * @return The appropriate Hamas pro-you action as an EngineAction.
	 */
	public EngineAction proYou() {
		Random r = new Random();
		// Needs both a coin flip of 1 and the approval test; otherwise it falls through to the 55
		// test.
		if (r.nextInt(2) == 1 && VarTest.thresh("hamas approval",70,5)) return (EngineAction) Action.get("HamasPartialDisarm");
		if (VarTest.thresh("hamas approval",55,5)) {
			int i = r.nextInt(2); //2 probability choices here
			if (i == 0) {
				return (EngineAction) Action.get("HamasCommitToReconstruction");
			} else {
				return (EngineAction) Action.get("HamasJoinPoliticalProcess");
			}
		}
		//otherwise
		return (EngineAction) Action.get("HamasProYouWords");
	}

	/**
	 * Called when Hamas is found to really be taking an action anti-you.
	 * @return The appropriate Hamas anti-you action as an EngineAction.
	 */
	public EngineAction antiYou() {
		if (!VarTest.thresh("hamas approval",15,5)) return (EngineAction) Action.get("HamasAttackOnYou");
		int probability = new Random().nextInt(2);
		if (probability == 1) return (EngineAction) Action.get("HamasAntiYouWords");
		else return (EngineAction) Action.get("HamasClaimVictories");
	}
	
	/**
	 * Called when Hamas is found to really be taking an action anti-Israel.
	 * @return The appropriate Hamas anti-Israel action as an EngineAction, or null.
	 */
	public EngineAction antiIsrael() {
		// nextInt(8) gives 0 to 7. Under the 30 tolerance test, 0 and 1 can give the two rare
		// actions, depending on approval. 0 to 2 can give an attack. Anything still below 4 gets
		// funds, so 3 always does. 7 gives words, and 4 to 6 return null.
		int probability = new Random().nextInt(8);
		if (!VarTest.thresh("tolerance",30,5)) {
			if (probability == 0 && !VarTest.thresh("hamas approval",40,5)) return (EngineAction) Action.get("HamasExtremeAttack");
			if (probability == 1 && !VarTest.thresh("hamas approval",30,5)) return (EngineAction) Action.get("HamasOrganizeWithInternationalTerror");
		}
		if (!VarTest.thresh("tolerance",60,5) && probability < 3) return (EngineAction) Action.get("HamasAttack");
		if (probability < 4) return (EngineAction) Action.get("HamasFunds");
		if (probability > 6) return (EngineAction) Action.get("HamasAntiIsraelWords");
		return null;
	}
}

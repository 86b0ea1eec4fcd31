package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

/**
 * FatahActor represents the set of decisions that Fatah can make during the game. It decides these decisions based on certain random numbers and threshold tests that include variables from the game.
 * @see VarTest
 */
public class FatahActor extends GameActor{
	
	private static final long serialVersionUID = 1011553072322355221L;

	@Override
	public String getName() {
		return "Fatah";
	}
	
	@Override
	public EngineAction actionPicker() {
		System.err.println("Fatah: performing action!");
		Random r = new Random();
		// Drawn once before any test, so it only matters for the anti-you branch; nextInt(2) gives
		// 0 or 1, so that branch fires on about half the ticks that reach it.
		int probability = r.nextInt(2);
		
		// Tests run in order and the first to pass wins, so the tolerance test is reached only
		// when neither approval branch returned.
		if (VarTest.thresh("fatah approval",80,20)) return proYou();
		if (!VarTest.thresh("fatah approval",30,30) && probability == 0) return antiYou();
		if (!VarTest.thresh("tolerance",100,30)) return antiIsrael();
		
		System.err.println("Fatah: didnt do anything!");
		// Returning null makes the GameActor event skip chooseEvent for this tick, but it still
		// reschedules.
		return null;
	}

	/**
	 * Called when Fatah is found to really be taking an action pro-you.
	 * @return The appropriate Fatah pro-you action as an EngineAction.
	 */
	public EngineAction proYou() {
		Random r = new Random();
		// Disarming needs both a coin flip of 1 and the approval test; a 0 falls through to the 55
		// test even at high approval.
		if (r.nextInt(2) == 1 && VarTest.thresh("fatah approval",70,5)) return (EngineAction) Action.get("FatahPartialDisarm");
		if (VarTest.thresh("fatah approval",55,5)) {
			int i = r.nextInt(2); //2 probability choices here
			if (i == 0) {
				return (EngineAction) Action.get("FatahCommitToReconstruction");
			} else {
				return (EngineAction) Action.get("FatahAntiCorruption");
			}
		}
		//otherwise
		return (EngineAction) Action.get("FatahProYouWords");
	}
	
	/**
	 * Called when Fatah is found to really be taking an action anti-you.
	 * @return The appropriate Fatah anti-you action as an EngineAction.
	 */
	public EngineAction antiYou() {
		if (!VarTest.thresh("fatah approval",15,5)) return (EngineAction) Action.get("FatahAttackOnYou");
		int probability = new Random().nextInt(2);
		if (probability == 1) return (EngineAction) Action.get("FatahAntiYouWords");
		else return (EngineAction) Action.get("FatahPoliticalManeuvering");
	}
	
	/**
	 * Called when Fatah is found to really be taking an action anti-Israel.
	 * @return The appropriate Fatah anti-Israel action as an EngineAction, or null.
	 */
	public EngineAction antiIsrael() {
		// nextInt(9) gives 0 to 8. Only 0 can reach the extreme attack and only 0 to 2 the attack;
		// 8 gives funds and 7 gives words. Values 3 to 6 always return null.
		int probability = new Random().nextInt(9);
		if (!VarTest.thresh("tolerance",30,5) && probability == 0) {
			return (EngineAction) Action.get("FatahExtremeAttack");
		}
		if (!VarTest.thresh("tolerance",50,5) && probability < 3) {
			return (EngineAction) Action.get("FatahAttack");
		}
		if (probability == 8) return (EngineAction) Action.get("FatahFunds");
		if (probability == 7) return (EngineAction) Action.get("FatahAntiIsraelWords");
		
		return null; 
	}
}

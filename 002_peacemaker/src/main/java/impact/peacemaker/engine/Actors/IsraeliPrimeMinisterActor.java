/*
 * Picks actions for the Israeli prime minister from random draws and tests on "israeli prime
 * minister approval". actionPicker skips half of all turns. It then uses the 45 test for a
 * friendly move and the 30 test for an idle turn, and otherwise picks an unfriendly move. Each
 * pick is logged to standard error and fetched by name through Action.get.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

public class IsraeliPrimeMinisterActor extends GameActor {
	
	private static final long serialVersionUID = 8348352730683730178L;


	@Override
	public String getName(){
		return "Israeli Prime Minister (can be null)";
	}


	/**
	 * Prime Minister
	 */
	@Override
	public EngineAction actionPicker(){
		Random rand = new Random();
		// A coin flip returns null before any variable is read.
		if(rand.nextInt(2)==0) {
			return null;
		}
		if (VarTest.thresh("israeli prime minister approval", 45, 10))
			return proYou();
		else if (VarTest.thresh("israeli prime minister approval", 30, 30)) {
			System.err.println("Prime Minister: Does nothing!");
			return null;
		}
		else {
			return antiYou();
		}
	}

	public EngineAction antiYou() {
		Random rand = new Random();
		// A roll of 0 escalates only when the 20 test also fails; a 0 that does not escalate falls
		// into security measures. Rolls 0 to 4 give security measures and 5 to 8 give the blame
		// action.
		int i = rand.nextInt(9);
		if(i == 0 && !VarTest.thresh("israeli prime minister approval", 20, 5)) {
			System.err.println("AI: Prime Minister: IsraeliExtremeSecurityAct");
			return (EngineAction) Action.get("IsraeliExtremeSecurityAct");
		}
		else if (i < 5) {
			System.err.println("AI: Prime Minister: IsraeliSecurityMeasures");
			return (EngineAction) Action.get("IsraeliSecurityMeasures");
		} else {
			System.err.println("AI: Prime Minister: IsraeliBlameYou");
			return (EngineAction) Action.get("IsraeliBlameYou");
		}
	}

	public EngineAction proYou() {
		Random rand = new Random();
		// Each of the three conciliatory actions has a one-in-three chance.
		int i = rand.nextInt(3);
		if (i == 0) {
			System.err.println("AI: Prime Minister: IsraeliOfferAidInConstruction");
			return (EngineAction) Action.get("IsraeliOfferAidInConstruction");
		} else if (i == 1) {
			System.err.println("AI: Prime Minister: IsraeliRemoveSecurityMeasure");
			return (EngineAction) Action.get("IsraeliRemoveSecurityMeasure");
		} else {
			System.err.println("AI: Prime Minister: IsraeliApologize");
			return (EngineAction) Action.get("IsraeliApologize");
		}
	}
}

/*
 * An attacking actor whose turn is skipped with a chance tied to suppression. Otherwise it rolls
 * once and returns the most severe Hamas action whose Hamas, suppression and roll tests all pass,
 * falling back to funds or words.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.VarTest;

import java.util.Random;

/**
 * Represents the final ('I-PM') design of Hamas as an agent.
 */
public class IPMHamas extends GameActor {

	private static final long serialVersionUID = -1426220915975464971L;

	@Override
	public EngineAction actionPicker() {
		Random r = new Random();
		// nextInt(300) yields 0..299, so suppression 30 skips 31 turns in 300, and a value of 299
		// or more skips every turn.
		if (r.nextInt(300) <= Variable.toInt("suppression")) return null;
		
		System.err.println("Hamas: attacking!");
		
		int i;
		
		i = r.nextInt(100);
		if (!VarTest.thresh("hamas",20,10) && !VarTest.thresh("suppression",10,10) && i > 95) return (EngineAction) Action.get("IPMHamasOrganizeWithInternationalTerror");
		if (!VarTest.thresh("hamas",30,10) && !VarTest.thresh("suppression",25,10) && i > 70) return (EngineAction) Action.get("IPMHamasExtremeAttack");
		if (!VarTest.thresh("hamas",50,10) && !VarTest.thresh("suppression",40,10) && i > 40) return (EngineAction) Action.get("IPMHamasAttack");
		// The same roll i feeds every test above, so words are returned only for i of 10 or less.
		if (i > 10) return (EngineAction) Action.get("IPMHamasAntiIsraelFunds");
		return (EngineAction) Action.get("IPMHamasAntiIsraelWords");
	}

	@Override
	public String getName() {
		return "Hamas";
	}

}

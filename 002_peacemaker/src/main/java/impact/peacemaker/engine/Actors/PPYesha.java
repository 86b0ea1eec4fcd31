/*
 * Yesha actor that acts on one turn in three without reading any game variable. A second 0–7 roll
 * then chooses: 0–1 pick illegal expansion, 2–4 assault and 5–7 harassment, for weights of 2, 3
 * and 3 in 8.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Action;
import impact.peacemaker.common.EngineAction;

import java.util.Random;

public class PPYesha extends GameActor{

	private static final long serialVersionUID = -4788615651920587071L;

	
	@Override
	public EngineAction actionPicker(){
		Random rand = new Random();
        
		if(rand.nextInt(3)==0){
			int i = rand.nextInt(8);
			if (i < 2) {
				return (EngineAction) Action.get("PPYeshaAntiPalestineIllegalExpansion");
			} else if (i < 5) {
				return (EngineAction) Action.get("PPYeshaAntiPalestineAssault");
			} else {
				return (EngineAction) Action.get("PPYeshaAntiPalestineHarassment");
			}
		}		
		
		return null;
	}
	
	@Override
	public String getName(){
		return "Yesha";
	}
}

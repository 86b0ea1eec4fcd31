/*
 * US actor that never acts: actionPicker always returns null, leaving only its display name.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;

public class USActor extends GameActor {
	private static final long serialVersionUID = -2035680996605057366L;

	@Override
	public String getName(){
		return "US (null actions)";
	}


	@Override
	public EngineAction actionPicker(){
		return null;
	}
}

/*
 * UN actor that never acts: actionPicker always returns null, leaving only its display name.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;

public class UNActor extends GameActor {
	private static final long serialVersionUID = -788498812741797927L;

	@Override
	public String getName(){
		return "UN (null actions)";
	}


	@Override
	public EngineAction actionPicker(){
		return null;
	}
}

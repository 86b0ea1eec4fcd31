/*
 * Israeli public actor that takes part in turns but never acts: actionPicker always returns null.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;

public class IsraeliPublicActor extends GameActor {
	private static final long serialVersionUID = -5872224591259311728L;

	@Override
	public String getName(){
		return "Israeli Populace (null actions)";
	}

	/**
	 * Israeli Public
	 */
	@Override
	public EngineAction actionPicker(){
		return null;
	}
}

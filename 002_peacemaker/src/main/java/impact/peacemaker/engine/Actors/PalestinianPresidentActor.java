/*
 * Palestinian president actor with a display name but no behaviour; actionPicker always returns
 * null.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;

public class PalestinianPresidentActor extends GameActor {
	private static final long serialVersionUID = -3093535251085865601L;

	@Override
	public EngineAction actionPicker() {
		return null;
	}

	@Override
	public String getName() {
		return "Palestinian President";
	}
}

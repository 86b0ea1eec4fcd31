/*
 * Win ending for this actor set: chooseEvent fetches the event under "israeli ending" and "win",
 * wraps it in a GameEvent and schedules it, keyed by this class's full name.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Scheduler;

public class IPMWinState extends EngineAction {

	private static final long serialVersionUID = 3216596804609676443L;

	@Override
	public void chooseEvent() {
		Event event = Event.get(new String[] { "israeli ending", "win" });
		GameEvent gEvent = new GameEvent(event);
		Scheduler.add(this.getClass().getName(), gEvent);
	}

}

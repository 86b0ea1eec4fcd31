/*
 * Win ending: chooseEvent looks up the event under "ending" and "win", wraps it in a GameEvent and
 * schedules it, keyed by this class's full name.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Scheduler;

public class WinState extends EngineAction {

	private static final long serialVersionUID = -4916289278783488246L;

	@Override
	public void chooseEvent() {
		Event event = Event.get(new String[] { "ending", "win" });
		GameEvent gEvent = new GameEvent(event);
		Scheduler.add(this.getClass().getName(), gEvent);
	}

}

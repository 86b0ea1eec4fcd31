/*
 * Schedules a story event named at construction. chooseEvent fetches the event under that single
 * name, wraps it in a GameEvent and adds it to the Scheduler. The key comes from the runtime class
 * name, not from the event name.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Scheduler;

public class PlotAction extends EngineAction {

	private static final long serialVersionUID = -5045992029157558495L;

	private final String eventName;

	public PlotAction(String name) {
		this.eventName = name;
	}

	@Override
	public void chooseEvent() {
		Event event = Event.get(new String[] { eventName });
		GameEvent gEvent = new GameEvent(event);
		Scheduler.add(this.getClass().getName(), gEvent);
	}
}

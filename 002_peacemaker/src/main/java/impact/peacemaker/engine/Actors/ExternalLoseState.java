/*
 * Game-ending action for an external loss: it fetches the event filed under ending and external
 * lose, wraps it as a GameEvent and schedules it under its class name.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Scheduler;

public class ExternalLoseState extends EngineAction{
	private static final long serialVersionUID = -3521706498116523148L;

	@Override
	public void chooseEvent() {
		Event event = Event.get(new String[] {"ending", "external lose"});
		GameEvent gEvent = new GameEvent(event);
		Scheduler.add(this.getClass().getName(), gEvent);
	}
}

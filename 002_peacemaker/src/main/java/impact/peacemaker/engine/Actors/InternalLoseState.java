/*
 * Internal loss ending: chooseEvent looks up the event under "ending" and "internal lose", wraps
 * it in a GameEvent and hands it to the Scheduler, keyed by this class's full name.
 */
package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Scheduler;

public class InternalLoseState extends EngineAction{
	private static final long serialVersionUID = 9048263016362637113L;

	@Override
	public void chooseEvent() {
		Event event = Event.get(new String[] {"ending", "internal lose"});
		GameEvent gEvent = new GameEvent(event);
		Scheduler.add(this.getClass().getName(), gEvent);
	}
}

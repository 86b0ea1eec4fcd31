package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.common.Event;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Scheduler;

/**
 * Represents the EngineAction that causes the LOSE/GAMEOVER state of the game to occur (Israeli gameover); the game is still playing until this event is scheduled.
 */
public class IPMIsraeliLoseState extends EngineAction {

	private static final long serialVersionUID = -4138841476774617370L;

	@Override
	public void chooseEvent() {
			// The ending is queued through the Scheduler with no offset rather than run here;
			// until it fires, play continues.
			Event e = Event.get(new String [] {"israeli ending","israeli lose"});
			GameEvent ge = new GameEvent(e);
			Scheduler.add(this.getClass().getName(),ge); //immediately begin the ending
	}                       
}

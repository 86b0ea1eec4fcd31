package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.EngineAction;
import impact.peacemaker.engine.GameEvent;
import impact.peacemaker.engine.Scheduler;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * GameActor represents the shared functionality and structure between the game's 
 * non-player actors such as the Israeli people. Represents any one agent in the 
 * game engine that makes regular decisions of its own. At regular intervals 
 * (the frequency of which depends on the Actor) the GameActor creates an 
 * anonymous GameEvent (inner class); when that event fires, the GameActor 
 * picks the EngineAction that is to be its next action, lets it choose its 
 * event, and then schedules its next call.
 */
public abstract class GameActor implements Serializable {
	
	private static final long serialVersionUID = 6472064333943110026L; 
	
	private int gcAmount; // how long after this event is fired will the game call it again
	private boolean sleepFlag = false; // if the game actor needs to wake up at a certain time, intercede
	private GregorianCalendar sleepUntil;
	private GameEvent nextCall; // event fired next
	
	/**
	 * Using makeNextCall() this method adds the next GameEvent call of this corresponding GameActor to the Scheduler. An anonymous GameEvent is used so that the GameActor may set the desired frequency itself. If an inactive time was set, the pending call is removed and replaced by one at that time.
	 */
	public void scheduleNextCall() {
		// Normal path: a new event offset by gcAmount. Sleep path: the pending nextCall is removed
		// first so only one call stays queued, then the new one is pinned to sleepUntil. The flag
		// is cleared so the next call goes back to gcAmount.
		if (!sleepFlag) {
			nextCall = makeNextCall(); //create an anonymous gameEvent that makes the act call for this
			Scheduler.add(this.getClass().getName(),nextCall,gcAmount);
		} else {
			Scheduler.remove(nextCall);
			nextCall = makeNextCall();
			nextCall.setCalendar(sleepUntil);
			Scheduler.add(this.getClass().getName(),nextCall);
			sleepFlag = false;
		}
	}
	
	/**
	 * Constructs the anonymous GameEvent which runs GameActor.actionPicker() when it fires, and reschedules when complete.
	 * @return The anonymous GameEvent.
	 */
	private GameEvent makeNextCall() {
		GameEvent ge = new GameEvent() {
			private static final long serialVersionUID = 4704440257317789178L;
			@Override
			public void fire() {
				// Chooses, runs chooseEvent only for a non-null action, then reschedules, so each
				// fired event queues exactly one successor. An exception before scheduleNextCall
				// would end this actor's chain.
				EngineAction action = actionPicker();
				if (action != null) action.chooseEvent();
				scheduleNextCall();
			}
		};
		return ge;
	}

	/**
	 * Fires the EngineAction corresponding to concern() immediately, the string parameter is used for debugging if the EngineAction cannot be found.
	 * @param concernName The name of the concern, for debugging.
	 */
	public void pollForConcern(String concernName) {
		System.err.println("Polling for concerns: "+concernName);
		EngineAction concern = concern();
		if (concern != null) {
			// forceFeedback and chooseEvent run on the result of clone(), not on the object
			// concern() returned.
			concern = (EngineAction) concern.clone();
			System.err.println("Polled and got: "+concern.getActionId());
			concern.forceFeedback();
			concern.chooseEvent();
		} else System.err.println("Somehow got no concerns for " + concernName + "!");
	}
	
	/**
	 * how long after this event is fired will the game call it again
	 * @param f 
	 */
	public void setCallFrequency(int f) {
		gcAmount = f;
	}
	
	public void setInactiveUntil(GregorianCalendar until) {
		// Copies only the millisecond time into a new calendar, so later changes to the caller's
		// calendar do not move the wake-up.
		sleepUntil = new GregorianCalendar();
		sleepUntil.setTimeInMillis(until.getTimeInMillis());
		sleepFlag = true;
		// Takes effect at once, replacing whatever call was pending.
		scheduleNextCall();
	}
	
	/**
	 * Represents the core decision-making logic of each GameActor. A GameActor implementation (such as IPMIsraeliPeople) checks certain game variables and random numbers to decide what EngineAction to choose during their regular 'turn'.
	 * @return The EngineAction chosen from a GameActor. EngineAction is subject to be fired, and can be null (GameActor will do nothing).
	 * @see EngineAction
	 */
	public abstract EngineAction actionPicker();
	
	/**
	 * @return The agent-name for this GameActor.
	 */
	public abstract String getName();
	
	/**
	 * Runs the decision-making algorithm of the agent that decides their course of action if/when triggered by a concern change. Default implementation returns null.
	 * @return The EngineAction corresponding to the agent's decision at the time of being called. Can be null (for no action)
	 */
	public EngineAction concern() { return null; }

}

package impact.peacemaker.engine.Actors;

import impact.peacemaker.common.Constants;
import impact.peacemaker.common.Event;
import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Scheduler;

import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Holds the game actors of the current role, keyed by their names, and schedules their calls.
 */
public class ActorManager {

	private static HashMap<String, GameActor> fActors = new HashMap<String, GameActor>();

	/**
	 * Creates the actors of the role held in the "role" variable and schedules their first calls.
	 * The referee and the clock are called every turn, the others every other turn.
	 * @param resetEventCounters true if the event counters are to be reset
	 */
	public static void initialize(boolean resetEventCounters) {
		if (resetEventCounters)
			Event.reset();
		GameActor[] actors;
		if (Variable.toString("role").equals(Constants.ROLE_PALESTINIAN))
			actors = new GameActor[] {new RefereeActor(), new FatahActor(), new HamasActor(), new IsraeliPrimeMinisterActor(),
					new PalestinianPublicActor(), new PPYesha()};
		else
			actors = new GameActor[] {new IPMReferee(), new IPMClockActor(), new IPMHamas(), new IPMInternationalPress(),
					new IPMIsraeliGovernment(), new IPMIsraeliPeople(), new IPMPalestinianPresident(), new IPMPalestinianPublic(),
					new IPMYesha()};
		fActors = new HashMap<String, GameActor>();
		for (GameActor actor : actors) {
			fActors.put(actor.getName(), actor);
			actor.setCallFrequency(actor instanceof RefereeGameActor || actor instanceof IPMClockActor ? 0 : 1);
			actor.scheduleNextCall();
		}
	}

	public static HashMap<String, GameActor> getActors() {
		return fActors;
	}

	public static void setActors(HashMap<String, GameActor> actors) {
		fActors = actors;
	}

	public static boolean isActor(String name) {
		return fActors.containsKey(name);
	}

	/**
	 * Puts an actor to sleep: its next call is moved to the given number of weeks from now.
	 * @param name the actor's name
	 * @param weeks weeks to sleep
	 */
	public static void setActorInactiveUntil(String name, int weeks) {
		GregorianCalendar until = new GregorianCalendar();
		until.setTimeInMillis(Scheduler.getCalendar().getTimeInMillis() + weeks * Scheduler.WEEK);
		fActors.get(name).setInactiveUntil(until);
	}

	/**
	 * Like setActorInactiveUntil, with the weeks scaled by the difficulty: Calm 1.5, Tense 1, Violent 0.5.
	 * @param name the actor's name
	 * @param weeks weeks to sleep at Tense
	 */
	public static void setDiffActorInactiveUntil(String name, int weeks) {
		if (Variable.toString("difficulty").equals(Constants.DIFFICULTY_CALM))
			weeks = weeks * 3 / 2;
		else if (Variable.toString("difficulty").equals(Constants.DIFFICULTY_VIOLENT))
			weeks = weeks / 2;
		setActorInactiveUntil(name, weeks);
	}

	/**
	 * Lets the named actor voice its concern at once.
	 * @param name the actor's name
	 */
	public static void pollForConcern(String name) {
		fActors.get(name).pollForConcern(name);
	}

	/**
	 * Lets the referee choose the background music.
	 */
	public static void playMusic() {
		for (GameActor actor : fActors.values())
			if (actor instanceof RefereeGameActor)
				((RefereeGameActor) actor).playMusic();
	}
}

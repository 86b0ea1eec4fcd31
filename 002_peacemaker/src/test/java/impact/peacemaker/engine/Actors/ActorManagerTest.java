/*
 * Initializes the actors of each role, then checks their names and the scheduler queue before and
 * after one advance.
 */
package impact.peacemaker.engine.Actors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import impact.peacemaker.common.Variable;
import impact.peacemaker.engine.Scheduler;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ActorManagerTest {

	/** Each role gets its own actors; the referee (and the clock) are due this turn, the others a turn later. */
	@Test
	void initializeCreatesAndSchedulesTheActorsOfTheRole() {
		Variable.set("role", "Israeli Prime Minister");
		Scheduler.reset();
		ActorManager.initialize(true);
		assertEquals(Set.of("Referee", "Clock (null actions)", "Hamas", "International Press", "Israeli Government",
				"Israeli People", "Palestinian President", "Palestinian Public", "Yesha"), ActorManager.getActors().keySet());
		// Of the nine actors, only the referee and the clock have call frequency 0 and are due at
		// once. After one advance the test expects all nine.
		assertEquals(2, Scheduler.get().size());
		Scheduler.advance();
		assertEquals(9, Scheduler.get().size());

		Variable.set("role", "Palestinian President");
		Scheduler.reset();
		ActorManager.initialize(true);
		assertEquals(Set.of("Referee (can be null)", "Fatah", "Hamas", "Israeli Prime Minister (can be null)",
				"Palestinian Public", "Yesha"), ActorManager.getActors().keySet());
		// Here only the referee is expected to be due at once; after one advance all six are.
		assertEquals(1, Scheduler.get().size());
		Scheduler.advance();
		assertEquals(6, Scheduler.get().size());
	}
}

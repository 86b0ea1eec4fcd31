/*
 * Sets three variables to 40, 15 and 80 and expects lowestOf to pick "security" (15) and highestOf
 * to pick "sympathy" (80).
 */
package impact.peacemaker.engine.Actors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import impact.peacemaker.common.Variable;

import org.junit.jupiter.api.Test;

class ConcernsTest {

	@Test
	void picksTheLowestAndTheHighest() {
		Variable.set("israel people", 40);
		Variable.set("security", 15);
		Variable.set("sympathy", 80);
		String[] vars = {"israel people", "security", "sympathy"};
		assertEquals("security", Concerns.lowestOf(vars));
		assertEquals("sympathy", Concerns.highestOf(vars));
	}
}

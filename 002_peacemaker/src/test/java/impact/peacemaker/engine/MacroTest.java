/*
 * Exercises Macro.evaluate and Macro.validate on condition lists built in memory. Each Method
 * carries an operator, a variable name and a value to compare against. Conditions in a row combine
 * with and, #Begin opens a nested block, #Or joins an alternative and #End closes a group. Each
 * test first sets difficulty in the shared Variable store, because the conditions read it from
 * there.
 */
package impact.peacemaker.engine;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import impact.peacemaker.common.Method;
import impact.peacemaker.common.Variable;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MacroTest {

	@Test
	void stringEqualsComparesTheStrings() {
		// With Calm stored, #Equals against Tense is false, #NotEquals against Tense is true, and
		// #Equals against Calm is true.
		Variable.set("difficulty", "Calm");
		assertFalse(Macro.evaluate(new ArrayList<Method>(List.of(new Method("#Equals", "difficulty", "Tense", null)))));
		assertTrue(Macro.evaluate(new ArrayList<Method>(List.of(new Method("#NotEquals", "difficulty", "Tense", null)))));
		assertTrue(Macro.evaluate(new ArrayList<Method>(List.of(new Method("#Equals", "difficulty", "Calm", null)))));
	}

	@Test
	void stringOrderComparesTheStrings() {
		// The order is alphabetical on the stored string: Calm sorts before Violent and after
		// Agitated, so both comparisons are true.
		Variable.set("difficulty", "Calm");
		assertTrue(Macro.evaluate(macro(new Method("#Less", "difficulty", "Violent", null))));
		assertTrue(Macro.evaluate(macro(new Method("#Greater", "difficulty", "Agitated", null))));
	}

	/** A nested block is read to its #End whatever the conditions before it gave: (false && (true)) || (true), (true || (true)) && false. */
	@Test
	void nestedBlocksEndWhereTheirEndIs() {
		Variable.set("difficulty", "Calm");
		// Traced: Tense is false, and the #Begin block gives true, but and with false keeps it
		// false. #Or then adds the last Calm test, which is true, so the whole list is true.
		assertTrue(Macro.evaluate(macro(new Method("#Equals", "difficulty", "Tense", null), new Method("#Begin", null, null, null),
				new Method("#Equals", "difficulty", "Calm", null), new Method("#End", null, null, null), new Method("#Or", null, null, null),
				new Method("#Equals", "difficulty", "Calm", null), new Method("#End", null, null, null))));
		// Traced: Calm is true, and #Or with the next Calm is still true. #End closes that group,
		// and the Tense test after it is false, so true and false gives false.
		assertFalse(Macro.evaluate(macro(new Method("#Equals", "difficulty", "Calm", null), new Method("#Or", null, null, null),
				new Method("#Equals", "difficulty", "Calm", null), new Method("#End", null, null, null),
				new Method("#Equals", "difficulty", "Tense", null))));
	}

	/** Validation rejects a malformed method anywhere and accepts balanced nested blocks. */
	@Test
	void validationReadsEveryMethodAndTheNestedBlocks() {
		Variable.set("difficulty", "Calm");
		// The first Method has no value, so the whole list is rejected even though the second one
		// is well formed.
		assertFalse(Macro.validate(macro(new Method("#Equals", "difficulty", null, null), new Method("#Equals", "difficulty", "Calm", null))));
		// Two #Begin matched by two #End: balanced nesting is accepted.
		assertTrue(Macro.validate(macro(new Method("#Begin", null, null, null), new Method("#Begin", null, null, null),
				new Method("#Equals", "difficulty", "Calm", null), new Method("#End", null, null, null), new Method("#End", null, null, null))));
		// An #Or group closed by its own #End, with no #Begin, is accepted.
		assertTrue(Macro.validate(macro(new Method("#Equals", "difficulty", "Calm", null), new Method("#Or", null, null, null),
				new Method("#Equals", "difficulty", "Tense", null), new Method("#End", null, null, null))));
		// A #Begin left without its #End is rejected.
		assertFalse(Macro.validate(macro(new Method("#Begin", null, null, null), new Method("#Equals", "difficulty", "Calm", null))));
	}

	/**
	 * Wraps the methods in the mutable ArrayList type that evaluate and validate take. List.of by
	 * itself would only give an immutable List.
	 */
	private static ArrayList<Method> macro(Method... methods) {
		return new ArrayList<Method>(List.of(methods));
	}
}

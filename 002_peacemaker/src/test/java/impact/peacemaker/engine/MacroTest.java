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
		Variable.set("difficulty", "Calm");
		assertFalse(Macro.evaluate(new ArrayList<Method>(List.of(new Method("#Equals", "difficulty", "Tense", null)))));
		assertTrue(Macro.evaluate(new ArrayList<Method>(List.of(new Method("#NotEquals", "difficulty", "Tense", null)))));
		assertTrue(Macro.evaluate(new ArrayList<Method>(List.of(new Method("#Equals", "difficulty", "Calm", null)))));
	}
}

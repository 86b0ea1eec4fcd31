/*
 * Each test starts from Variable.reset, so values set in one test do not leak into the next.
 */
package impact.peacemaker.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the game variables: changes stay in [0,100] except the end report, and
 * auto-decremented variables count down to zero each turn.
 */
class VariableTest
{
	@BeforeEach
	void reset ()
	{
		Variable.reset ();
	}

	@Test
	void changeClampsToScaleExceptEndReport ()
	{
		Variable.set ("security", 95);
		Variable.change ("security", "+10");
		assertEquals (100, Variable.toInt ("security"));
		Variable.change ("security", "-150");
		// 100 - 150 would be -50, so the result is clamped to 0.
		assertEquals (0, Variable.toInt ("security"));
		Variable.set ("endreport", 95);
		Variable.change ("endreport", "+10");
		// 95 + 10 = 105 is kept, because endreport is not clamped to 100.
		assertEquals (105, Variable.toInt ("endreport"));
	}

	@Test
	void changeKeepsTheDecimalsOfADecimalValue ()
	{
		Variable.set ("security", 2.5f);
		Variable.change ("security", "-1");
		assertEquals (1.5f, Variable.toFloat ("security"));
	}

	@Test
	void autoDecrementCountsDownFlaggedVariablesOnly ()
	{
		// The third argument flags the variable for auto-decrement. After the first call it goes
		// from 1 to 0, and after the second it stays at 0 rather than going negative.
		Variable.set ("reject push control", "1", true);
		Variable.set ("security", "40", false);
		Variable.autoDecrement ();
		Variable.autoDecrement ();
		assertEquals (0, Variable.toInt ("reject push control"));
		assertEquals (40, Variable.toInt ("security"));
	}
}

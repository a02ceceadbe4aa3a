/*
 * Checks that the one- and two-argument special functions are chosen by name and that an unknown
 * name gives 0.0: Hypo of 3 and 4 is 5, Pyt of 5 and 3 is 4.
 */
package com.obrebex.mathengine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathEngineTest {

	@Test
	public void specialFunctionsAreChosenByName() {
		MathEngine engine = new MathEngine();
		assertEquals(2.0, engine.mtCalSpecial1(100.0, "log10"), 1e-9);
		assertEquals(Math.log(100.0), engine.mtCalSpecial1(100.0, "log"), 1e-9);
		assertEquals(0.0, engine.mtCalSpecial1(100.0, "pow"), 0.0);
		assertEquals(5.0, engine.mtCalSpecial2(3.0, 4.0, "Hypo"), 1e-9);
		assertEquals(4.0, engine.mtCalSpecial2(5.0, 3.0, "Pyt"), 1e-9);
		assertEquals(0.0, engine.mtCalSpecial2(3.0, 4.0, "sqrt"), 0.0);
	}
}

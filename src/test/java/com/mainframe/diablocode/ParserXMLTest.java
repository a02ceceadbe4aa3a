/*
 * Parses a three-entry table in memory and checks both the fields read and an evaluation that uses
 * them: with m set to 2.0 and the constant g read as 9.5, W=m*g gives 19.0.
 */
package com.mainframe.diablocode;

import static org.junit.Assert.assertEquals;

import com.obrebex.mathengine.Operations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParserXMLTest {

	@Test
	public void parsesVariablesAndEvaluatesAFormula() throws Exception {
		String xml = "<formulas>"
				+ "<variable id=\"7\" varid=\"1\" nombre=\"Mass\" simbolo=\"m\" unidad=\"kg\" operacion=\"\" />"
				+ "<variable id=\"7\" varid=\"0\" nombre=\"Gravity\" simbolo=\"g\" unidad=\"N/kg\" operacion=\"9.5\" />"
				+ "<variable id=\"7\" varid=\"0\" nombre=\"Weight\" simbolo=\"W\" unidad=\"N\" operacion=\"W=m*g\" />"
				+ "</formulas>";
		List<ParserXML.Variable> variables = new ParserXML().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		// All three elements are kept, the input with an empty operation included.
		assertEquals(3, variables.size());
		ParserXML.Variable weight = variables.get(2);
		assertEquals("7|0|Weight|W|N|W=m*g", weight.id + "|" + weight.varid + "|" + weight.nombre + "|" + weight.simbolo
				+ "|" + weight.unidad + "|" + weight.operacion);

		Operations operations = new Operations();
		operations.setId("7");
		// Only the input with varid 1 is given; g comes from its entry's operation text.
		operations.setValuesForm("1", "2.0");
		assertEquals(19.0, operations.GetResultTotal(variables, operations.GetOperation(variables, "Weight")), 1e-9);
	}
}

/*
 * Evaluates formula strings against four inputs and one constant under id 1, with a=100, b=4, c=3,
 * d=2 and k read as 2. It checks function calls in square brackets, groups in parentheses, nested
 * groups and mixed signs.
 */
package com.obrebex.mathengine;

import static org.junit.Assert.assertEquals;

import com.mainframe.diablocode.ParserXML;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperationsTest {

	@Test
	public void resultTotalFollowsFunctionsGroupsAndSigns() throws Exception {
		String xml = "<formulas>"
				+ "<variable id=\"1\" varid=\"1\" nombre=\"A\" simbolo=\"a\" unidad=\"\" operacion=\"\" />"
				+ "<variable id=\"1\" varid=\"2\" nombre=\"B\" simbolo=\"b\" unidad=\"\" operacion=\"\" />"
				+ "<variable id=\"1\" varid=\"3\" nombre=\"C\" simbolo=\"c\" unidad=\"\" operacion=\"\" />"
				+ "<variable id=\"1\" varid=\"4\" nombre=\"D\" simbolo=\"d\" unidad=\"\" operacion=\"\" />"
				+ "<variable id=\"1\" varid=\"0\" nombre=\"K\" simbolo=\"k\" unidad=\"NA\" operacion=\"2\" />"
				+ "</formulas>";
		List<ParserXML.Variable> variables = new ParserXML().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		Operations operations = new Operations();
		operations.setId("1");
		// Values are stored as text under each varid; sqrt[a]*(b+c) then traces to 10*7 and
		// a*((b+c)*k) to 100*14.
		operations.setValuesForm("1", "100");
		operations.setValuesForm("2", "4");
		operations.setValuesForm("3", "3");
		operations.setValuesForm("4", "2");

		// a function's temporary and a group's temporary do not share a name
		assertEquals(70.0, operations.GetResultTotal(variables, "R=sqrt[a]*(b+c)"), 1e-9);
		// "log" is not taken for "log10"
		assertEquals(2.0, operations.GetResultTotal(variables, "R=log10[a]"), 1e-9);
		// '-' beside '+' without '*'
		assertEquals(101.0, operations.GetResultTotal(variables, "R=a+b-c"), 1e-9);
		// Division first: 100/4 is 25, plus 3 minus 2 gives 26.
		assertEquals(26.0, operations.GetResultTotal(variables, "R=a/b+c-d"), 1e-9);
		// nested groups, with a constant
		assertEquals(1400.0, operations.GetResultTotal(variables, "R=a*((b+c)*k)"), 1e-9);
		// a function used twice
		assertEquals(12.0, operations.GetResultTotal(variables, "R=sqrt[a]+sqrt[b]"), 1e-9);
	}
}

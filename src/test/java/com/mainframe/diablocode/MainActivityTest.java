/*
 * Drives the activity through Robolectric from choosing a formula to a homework file round trip:
 * calculate, add to the draft, save as test, clear, then open test again. The files the homework
 * code writes under /sdcard are deleted after each test, and the delete routine is shared with
 * HomeworkCreatorTest.
 */
package com.mainframe.diablocode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// what the tests write under /sdcard
	@After
	public void removeFiles() {
		removeHomeworkFiles();
	}

	public static void removeHomeworkFiles() {
		// Files go before their directories and the parent last, because File.delete removes a
		// directory only when it is empty; failed deletes are ignored.
		for (String path : new String[] {"FormulaCalc/homework/drafthomework.txt", "FormulaCalc/homework/test.txt", "FormulaCalc/homework", "FormulaCalc", ""}) {
			new File("/sdcard/" + path).delete();
		}
	}

	@Test
	public void calculatesAndKeepsHomework() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((Spinner) activity.findViewById(R.id.spinner_formula)).setSelection(2);
		// Lets the selection listener run, so showInputs builds the rows before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout inputs = activity.findViewById(R.id.layout_inputs);
		// Rows alternate field and prefix spinner, so child 2 is the second input's field and
		// child 3 its spinner.
		assertEquals("Width", ((EditText) inputs.getChildAt(2)).getHint().toString());
		((EditText) inputs.getChildAt(0)).setText("3");
		((EditText) inputs.getChildAt(2)).setText("400");
		((Spinner) inputs.getChildAt(3)).setSelection(5);
		activity.findViewById(R.id.button_calculate).performClick();
		String calculation = "P=k*(3.0 m+4.0 m) = 14.0 m";
		assertEquals(calculation, ((TextView) activity.findViewById(R.id.text_result)).getText().toString());

		TextView status = activity.findViewById(R.id.text_status);
		TextView homework = activity.findViewById(R.id.text_homework);
		activity.findViewById(R.id.button_add).performClick();
		assertEquals("Homework draft written", status.getText().toString());
		// The draft starts with a FormulaCalc header line and gets one line per added calculation.
		assertEquals("FormulaCalc\n" + calculation + "\n", homework.getText().toString());
		((EditText) activity.findViewById(R.id.edit_name)).setText("test");
		activity.findViewById(R.id.button_save).performClick();
		assertEquals("Homework saved", status.getText().toString());
		activity.findViewById(R.id.button_clear).performClick();
		assertEquals("FormulaCalc\n", homework.getText().toString());
		// Opening test.txt, saved before the clear, brings the calculation back.
		activity.findViewById(R.id.button_open).performClick();
		assertEquals("Homework read", status.getText().toString());
		assertEquals("FormulaCalc\n" + calculation + "\n", homework.getText().toString());
	}
}

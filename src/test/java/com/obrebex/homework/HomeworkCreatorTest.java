/*
 * Checks the draft cycle on a creator of its own: each createHomework writes the pending
 * calculation once after the header, and clearing leaves only the header. A saved draft reads back
 * the same, while a missing file reads as empty text with an error naming it.
 */
package com.obrebex.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mainframe.diablocode.MainActivity;
import com.mainframe.diablocode.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeworkCreatorTest {

	@After
	public void removeFiles() {
		MainActivityTest.removeHomeworkFiles();
	}

	@Test
	public void draftIsWrittenClearedSavedAndRead() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeworkCreator creator = new HomeworkCreator();
		creator.addCalculation("A=1");
		creator.createHomework(activity);
		creator.addCalculation("B=2");
		creator.createHomework(activity);
		assertEquals("FormulaCalc\nA=1\nB=2\n", creator.getHomeworkDraft(activity));

		creator.clearHomework(activity);
		assertEquals("FormulaCalc\n", creator.getHomeworkDraft(activity));
		creator.addCalculation("C=3");
		creator.createHomework(activity);
		String draft = creator.getHomeworkDraft(activity);
		assertEquals("FormulaCalc\nC=3\n", draft);

		// Saved under test and read back as test.txt, so the save adds the extension.
		creator.saveHomework(activity, "test", draft);
		assertEquals("Homework saved", creator.getErrorsHomework());
		assertEquals(draft, creator.readHomeworkDraft(activity, "test.txt"));
		assertEquals("", creator.readHomeworkDraft(activity, "missing.txt"));
		assertTrue(creator.getErrorsHomework().contains("missing.txt"));
	}
}

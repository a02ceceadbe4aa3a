/*
 * Loads the formula table once at start, fills a spinner with the entries whose operation contains
 * an equals sign, and rebuilds a value field and a unit-prefix spinner for each input whenever a
 * formula is chosen. A calculate press copies the typed values, scaled by their prefix, into the
 * shared Operations instance and shows the formula, result and unit. That shown text is what the
 * homework buttons append to the draft, save under the typed name, read back or clear. showInputs
 * must have run for the selected formula before onCalculate, since onCalculate walks the input
 * lists that showInputs fills.
 */
package com.mainframe.diablocode;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrebex.homework.HomeworkCreator;
import com.obrebex.mathengine.Operations;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: pick a formula, type its inputs, calculate, and keep the results as homework.
 */
public class MainActivity extends Activity {
	/**
	 * Keeps the formula id, input values and prefixes between showInputs and onCalculate, so both
	 * set the id before using it.
	 */
	private final Operations operations = new Operations();
	private final HomeworkCreator homeworkCreator = new HomeworkCreator();
	private List<ParserXML.Variable> variables;
	// the variables to calculate, in the order of the formula spinner
	private final List<ParserXML.Variable> formulas = new ArrayList<ParserXML.Variable>();
	/**
	 * These three lists run in parallel: index i of each names, holds and scales the same input,
	 * in the order showInputs added the rows.
	 */
	private final List<String> inputVarIds = new ArrayList<String>();
	private final List<EditText> inputValues = new ArrayList<EditText>();
	private final List<Spinner> inputPrefixes = new ArrayList<Spinner>();
	private Spinner spinnerFormula;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		try {
			// Every entry of the raw resource, formulas, inputs and constants alike; a parse
			// failure is rethrown unchecked, so the activity does not start.
			variables = new ParserXML().parse(getResources().openRawResource(R.raw.formulas));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Names are added in step with formulas, so a spinner position indexes formulas directly,
		// as the listener and onCalculate rely on.
		List<String> names = new ArrayList<String>();
		for (ParserXML.Variable entry : variables) {
			if (entry.operacion.contains("=")) {
				formulas.add(entry);
				names.add(entry.nombre);
			}
		}
		spinnerFormula = findViewById(R.id.spinner_formula);
		spinnerFormula.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
		spinnerFormula.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				showInputs(formulas.get(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void showInputs(ParserXML.Variable formula) {
		LinearLayout layoutInputs = findViewById(R.id.layout_inputs);
		layoutInputs.removeAllViews();
		inputVarIds.clear();
		inputValues.clear();
		inputPrefixes.clear();
		operations.setId(formula.id);
		for (ParserXML.Variable entry : variables) {
			// Inputs are the entries sharing the formula's id with a varid above zero; the formula
			// row and constants carry varid 0. A non-numeric varid throws here.
			if (entry.id.equalsIgnoreCase(formula.id) && Integer.parseInt(entry.varid) > 0) {
				EditText value = new EditText(this);
				value.setHint(operations.GetNameByVarId(variables, entry.varid));
				value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
				String unit = operations.GetUnitByVarId(variables, entry.varid);
				List<String> units = new ArrayList<String>();
				// Ten choices, prefix 0 to 9 joined to the unit; the position chosen is later
				// handed to GetPrefix and GetPrefixFactor.
				for (int i = 0; i <= 9; i++) {
					units.add(operations.GetPrefix(i) + unit);
				}
				Spinner prefix = new Spinner(this);
				prefix.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, units));
				// Position 3 is the starting prefix; the test types 3 under it and expects 3.0 m.
				prefix.setSelection(3);
				layoutInputs.addView(value);
				layoutInputs.addView(prefix);
				inputVarIds.add(entry.varid);
				inputValues.add(value);
				inputPrefixes.add(prefix);
			}
		}
	}

	public void onCalculate(View view) {
		ParserXML.Variable formula = formulas.get(spinnerFormula.getSelectedItemPosition());
		operations.setId(formula.id);
		// Both stores are reset before refilling, so a field emptied since the last press does not
		// keep its old value.
		operations.ClearValueForm();
		operations.ClearValuePrefix();
		for (int i = 0; i < inputVarIds.size(); i++) {
			int position = inputPrefixes.get(i).getSelectedItemPosition();
			operations.setValuesPrefix(inputVarIds.get(i), operations.GetPrefix(position));
			String value = inputValues.get(i).getText().toString();
			// an empty field is not stored, so the engine reads it as 0.0
			if (!value.isEmpty()) {
				// The typed number is multiplied by the prefix factor and stored as text; the test
				// expects 400 under position 5 to show as 4.0 m.
				operations.setValuesForm(inputVarIds.get(i), Double.toString(Double.parseDouble(value) * operations.GetPrefixFactor(position)));
			}
		}
		// The operation is looked up by formula name and evaluated against the values just stored;
		// it and the name also build the shown text.
		String operation = operations.GetOperation(variables, formula.nombre);
		Double result = operations.GetResultTotal(variables, operation);
		((TextView) findViewById(R.id.text_result)).setText(operations.GetStringVariable(variables, formula.nombre, operation)
				+ " = " + result + " " + operations.GetUnidad(variables, formula.nombre));
	}

	public void onAddHomework(View view) {
		// Takes whatever the result view shows, so a press before any calculation adds that text
		// instead.
		homeworkCreator.addCalculation(((TextView) findViewById(R.id.text_result)).getText().toString());
		homeworkCreator.createHomework(this);
		showDraft();
	}

	public void onSaveHomework(View view) {
		homeworkCreator.saveHomework(this, homeworkName(), homeworkCreator.getHomeworkDraft(this));
		showStatus();
	}

	/**
	 * Reads the file named by the typed name plus .txt; a missing file gives empty text and a
	 * status naming it.
	 */
	public void onOpenHomework(View view) {
		((TextView) findViewById(R.id.text_homework)).setText(homeworkCreator.readHomeworkDraft(this, homeworkName() + ".txt"));
		showStatus();
	}

	public void onClearHomework(View view) {
		homeworkCreator.clearHomework(this);
		showDraft();
	}

	private String homeworkName() {
		return ((EditText) findViewById(R.id.edit_name)).getText().toString();
	}

	private void showStatus() {
		((TextView) findViewById(R.id.text_status)).setText(homeworkCreator.getErrorsHomework());
	}

	// the status is taken before the draft is read back, so it tells of the action itself
	private void showDraft() {
		showStatus();
		((TextView) findViewById(R.id.text_homework)).setText(homeworkCreator.getHomeworkDraft(this));
	}
}

/*
 * Shows a dialog for entering a step count and writes the result into a shared DataMap.
 * stepPickDialog builds the dialog, fills the field through init, and later opens the soft
 * keyboard through showKeyboard. When the user confirms, the answer goes to two places: the
 * DataMap's exercise entry, and the background of the caller's LinearLayout, which shows whether a
 * value is set.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrinex.api.DataMap;
import com.lanrinex.orm.Exercise;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.StrFormatUtil;

public class StepCountInputDialog {
	Activity activity;

	String initValue;
	/**
	 * Shared with the caller, which reads the exercise entry after the dialog closes; this class
	 * only replaces that entry and never reads it.
	 */
	DataMap dataMap ;
	private AlertDialog ad;
	private EditText etStepInput;

	public StepCountInputDialog(Activity activity, String initValue, DataMap dataMap ) {
		this.activity = activity;
		this.initValue = initValue;
		this.dataMap = dataMap;
	}
	public void init(EditText sugarInput)
	{
		sugarInput.setText(initValue);
	}
	/**
	 * Each call inflates a new layout and replaces etStepInput and ad, so showKeyboard always acts
	 * on the field of the dialog built most recently.
	 */
	public AlertDialog stepPickDialog(final LinearLayout llStepInput ) {

		LinearLayout bloodSugarLayout = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.dialog_step_count_input, null);

		etStepInput = (EditText) bloodSugarLayout
				.findViewById(R.id.blood_sugar_input_et);
		// Prefills the field with the constructor's initValue, so reopening the dialog shows the
		// value passed in by the caller.
		init(etStepInput);
		ad = new AlertDialog.Builder(activity)
				.setTitle("计步器")
				.setView(bloodSugarLayout)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								// Text that is no whole number counts as nothing entered.
								if(!StrFormatUtil.isNumber(etStepInput.getText().toString())){
									llStepInput.setBackgroundResource(R.drawable.step_input_icon);
									dataMap.setExercise(null);
								}else {
									llStepInput.setBackgroundResource(R.drawable.step_input_icon_full);
									Exercise exercise = new Exercise();
									// Only digits that isNumber accepted get here; for example
									// "3500" becomes an Exercise with step count 3500, and the
									// full icon marks the row as set.
									exercise.setStepCount(Integer.valueOf(etStepInput.getText().toString()));
									dataMap.setExercise(exercise);
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				}).show();
		// On the main thread that owns the view.
		etStepInput.postDelayed(new Runnable()
		{
			// Runs 200 ms after show(), which gives the dialog window time to attach before focus
			// is requested and the keyboard is asked for.
			public void run()
			{
				showKeyboard();
			}
		}, 200L);
		return ad;
	}
	/**
	 * 显示键盘
	 */
	public void showKeyboard()
	{
		// Guards calls made before stepPickDialog has created the field.
		if (etStepInput != null)
		{
			etStepInput.setFocusable(true);
			etStepInput.setFocusableInTouchMode(true);
			etStepInput.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) etStepInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(etStepInput, 0);
		}
	}

}

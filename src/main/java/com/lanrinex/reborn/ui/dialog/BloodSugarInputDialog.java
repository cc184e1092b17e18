package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.api.DataMap;
import com.lanrinex.orm.Glucose;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.Tools;

/**
 * Dialog for one glucose reading in mmol/L; the result is written into the shared DataMap and
 * mirrored in three caller-owned labels.
 */
public class BloodSugarInputDialog {

	private EditText etBloodSugar;
	private AlertDialog ad;
	Activity activity;
	String initDateValue;
	DataMap dataMap;

	public BloodSugarInputDialog(Activity act, String innitValue) {
		this.activity = act;
		this.initDateValue = innitValue;
	}

	public void init(EditText etBloodSugar) {
		etBloodSugar.setText(initDateValue);
	}

	/**
	 * 显示 输入血糖 的对话框
	 */
	public AlertDialog bloodSugarDialog(final TextView tvBloodSugar, DataMap dataMapp, final TextView blood_sugar_unit_tv, final TextView blood_sugar_explain_tv) {
		// Confirming has three outcomes. Empty or placeholder text clears the glucose and grays
		// the labels. Text that is no number, or a value outside 0 to 35, does the same and also
		// shows a toast. A value from 0 to 35 inclusive, e.g. 5.6, turns the labels green and is
		// stored.
		dataMap = dataMapp;
		LinearLayout bloodSugarLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_blood_sugar_input, null);
		etBloodSugar = (EditText) bloodSugarLayout.findViewById(R.id.blood_sugar_input_et);
		init(etBloodSugar);
		ad = new AlertDialog.Builder(activity).setTitle("血糖值")
				.setView(bloodSugarLayout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// 点击“确认”后的操作
						String text = etBloodSugar.getText().toString();
						// The placeholder text counts as empty, so confirming an untouched prompt
						// never tries to parse it.
						if(!text.equals("") && !text.equals("请输入")){
							if(!StrFormatUtil.isDecimal(text) || Double.valueOf(etBloodSugar.getText().toString()) > 35 || Double.valueOf(etBloodSugar.getText().toString()) < 0){
								tvBloodSugar.setTextColor(Color.parseColor("#CCCCCC"));
								tvBloodSugar.setText("请输入");
								blood_sugar_unit_tv.setTextColor(Color.parseColor("#CCCCCC"));
								blood_sugar_explain_tv.setTextColor(Color.parseColor("#CCCCCC"));
								dataMap.setGlucose(null);
								Tools.showInfo(TApplication.instance, "数据格式不合要求");
							}else{
								tvBloodSugar.setText(etBloodSugar.getText().toString());
								tvBloodSugar.setTextColor(Color.parseColor("#4EE2C0"));
								blood_sugar_unit_tv.setTextColor(Color.parseColor("#4EE2C0"));
								blood_sugar_explain_tv.setTextColor(Color.parseColor("#4EE2C0"));
								Glucose glucose = new Glucose();
								glucose.setGlucoseMmol(Double.valueOf(etBloodSugar.getText().toString()));
								dataMap.setGlucose(glucose);
							}
						}else{
							tvBloodSugar.setTextColor(Color.parseColor("#CCCCCC"));
							tvBloodSugar.setText("请输入");
							blood_sugar_unit_tv.setTextColor(Color.parseColor("#CCCCCC"));
							blood_sugar_explain_tv.setTextColor(Color.parseColor("#CCCCCC"));
							dataMap.setGlucose(null);
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Cancelling leaves the DataMap and the three labels exactly as they were.
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// 点击“取消”后的操作
					}
				}).show();

		// Asks for the soft keyboard 200 ms after show(), once the dialog is on screen, on the main
		// thread that owns the view.
		etBloodSugar.postDelayed(new Runnable() {
			public void run() {
				showKeyboard();
			}
		}, 200);

		return ad;
	}
	/**
	 * Does nothing until bloodSugarDialog has bound the input field.
	 */
	public  void showKeyboard() {
		if (etBloodSugar != null) {
			//设置可获得焦点
			etBloodSugar.setFocusable(true);
			etBloodSugar.setFocusableInTouchMode(true);
			//请求获得焦点
			etBloodSugar.requestFocus();
			//调用系统输入法
			InputMethodManager inputManager = (InputMethodManager) etBloodSugar.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(etBloodSugar, 0);
		}

	}
}

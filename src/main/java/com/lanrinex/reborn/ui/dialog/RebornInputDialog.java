/*
 * Collects doses for five numbered Chinese medicine capsules, each chosen on its own NumberPicker
 * from 0 to 10. On confirm, only the non-zero doses are stored in the DataMap. The constructor
 * creates one ChineseMedicineUsage per picker, named "1号" to "5号". RebornPickDialog inflates the
 * layout, runs init to load each picker and shows the dialog. onValueChange records each picker's
 * index through adjustValue into its currentValue field, and the confirm handler turns those
 * indexes into dosages.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lanrinex.api.DataMap;
import com.lanrinex.orm.ChineseMedicine;
import com.lanrinex.orm.ChineseMedicineUsage;
import com.lanrinex.reborn.R;

import java.util.ArrayList;
import java.util.List;

public class RebornInputDialog implements NumberPicker.OnValueChangeListener,
		NumberPicker.OnScrollListener, NumberPicker.Formatter {

	private AlertDialog ad;
	private NumberPicker rebornPicker1;
	private NumberPicker rebornPicker2;
	private NumberPicker rebornPicker3;
	private NumberPicker rebornPicker4;
	private NumberPicker rebornPicker5;

	/**
	 * Indexes into amountValue that only onValueChange changes, so a picker left untouched leaves
	 * its field as it was.
	 */
	private int currentValue1 = 0;
	private int currentValue2 = 0;
	private int currentValue3 = 0;
	private int currentValue4 = 0;
	private int currentValue5 = 0;

	/**
	 * Created once per dialog object; confirm sets the dosage on these same instances instead of
	 * creating new ones.
	 */
	ChineseMedicineUsage usage1 = new ChineseMedicineUsage();
	ChineseMedicineUsage usage2 = new ChineseMedicineUsage();
	ChineseMedicineUsage usage3 = new ChineseMedicineUsage();
	ChineseMedicineUsage usage4 = new ChineseMedicineUsage();
	ChineseMedicineUsage usage5 = new ChineseMedicineUsage();
	/**
	 * amountValue String数组
	 */
	String[] amountValue = { "0", "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "10", " " };

	private Activity activity;
	private String rebornAmount;
	DataMap dataMap;

	public RebornInputDialog(Activity activity, String rebornAmount,
			DataMap dataMap) {
		// Each usage gets a medicine that carries only its name; no other ChineseMedicine field is
		// set here.
		ChineseMedicine medicine = new ChineseMedicine();
		medicine.setCmName("1号");
		usage1.setChineseMedicine(medicine);
		ChineseMedicine medicine2 = new ChineseMedicine();
		medicine2.setCmName("2号");
		usage2.setChineseMedicine(medicine2);
		ChineseMedicine medicine3 = new ChineseMedicine();
		medicine3.setCmName("3号");
		usage3.setChineseMedicine(medicine3);
		ChineseMedicine medicine4 = new ChineseMedicine();
		medicine4.setCmName("4号");
		usage4.setChineseMedicine(medicine4);
		ChineseMedicine medicine5 = new ChineseMedicine();
		medicine5.setCmName("5号");
		usage5.setChineseMedicine(medicine5);

		this.activity = activity;
		this.rebornAmount = rebornAmount;
		this.dataMap = dataMap;
	}

	/**
	 * 瑞博胶囊picker的初始化
	 * 
	 * @param rebornPicker1
	 * @param rebornPicker2
	 * @param rebornPicker3
	 * @param rebornPicker4
	 * @param rebornPicker5
	 */
	public void init(NumberPicker rebornPicker1, NumberPicker rebornPicker2,
			NumberPicker rebornPicker3, NumberPicker rebornPicker4,
			NumberPicker rebornPicker5) {
		if (rebornAmount == null) {
		}
		// Every picker opens on "0" and uses this object as formatter and listener. The blank last
		// entry of amountValue is the one adjustValue keeps them off.
		rebornPicker1.setDisplayedValues(amountValue);
		rebornPicker1.setMinValue(0);
		rebornPicker1.setMaxValue(amountValue.length - 1);
		rebornPicker1.setValue(0);
		rebornPicker1.setFormatter(this);
		rebornPicker1.setOnValueChangedListener(this);
		rebornPicker1.setOnScrollListener(this);

		rebornPicker2.setDisplayedValues(amountValue);
		rebornPicker2.setMinValue(0);
		rebornPicker2.setMaxValue(amountValue.length - 1);
		rebornPicker2.setValue(0);
		rebornPicker2.setFormatter(this);
		rebornPicker2.setOnValueChangedListener(this);
		rebornPicker2.setOnScrollListener(this);

		rebornPicker3.setDisplayedValues(amountValue);
		rebornPicker3.setMinValue(0);
		rebornPicker3.setMaxValue(amountValue.length - 1);
		rebornPicker3.setValue(0);
		rebornPicker3.setFormatter(this);
		rebornPicker3.setOnValueChangedListener(this);
		rebornPicker3.setOnScrollListener(this);

		rebornPicker4.setDisplayedValues(amountValue);
		rebornPicker4.setMinValue(0);
		rebornPicker4.setMaxValue(amountValue.length - 1);
		rebornPicker4.setValue(0);
		rebornPicker4.setFormatter(this);
		rebornPicker4.setOnValueChangedListener(this);
		rebornPicker4.setOnScrollListener(this);

		rebornPicker5.setDisplayedValues(amountValue);
		rebornPicker5.setMinValue(0);
		rebornPicker5.setMaxValue(amountValue.length - 1);
		rebornPicker5.setValue(0);
		rebornPicker5.setFormatter(this);
		rebornPicker5.setOnValueChangedListener(this);
		rebornPicker5.setOnScrollListener(this);
	}

	public AlertDialog RebornPickDialog(final LinearLayout mllRebornInput) {
		final LinearLayout llRebornInput = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.dialog_reborn_picker,
						null);
		// The picker fields are replaced on each call, with one fresh layout per dialog.
		rebornPicker1 = (NumberPicker) llRebornInput
				.findViewById(R.id.reborn_capsule_picker1);
		rebornPicker2 = (NumberPicker) llRebornInput
				.findViewById(R.id.reborn_capsule_picker2);
		rebornPicker3 = (NumberPicker) llRebornInput
				.findViewById(R.id.reborn_capsule_picker3);
		rebornPicker4 = (NumberPicker) llRebornInput
				.findViewById(R.id.reborn_capsule_picker4);
		rebornPicker5 = (NumberPicker) llRebornInput
				.findViewById(R.id.reborn_capsule_picker5);
		init(rebornPicker1, rebornPicker2, rebornPicker3, rebornPicker4,
				rebornPicker5);

		ad = new AlertDialog.Builder(activity)
				.setTitle("瑞博胶囊用量录入")
				.setView(llRebornInput)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// Marks the input as filled first; the all-zero branch below
								// switches it back to the gray background.
								mllRebornInput
										.setBackgroundResource(R.drawable.reborn_input_full);
								List<ChineseMedicineUsage> chineseMedicineUsage = new ArrayList<ChineseMedicineUsage>();

								// Index equals dose because amountValue lists "0" to "10" in
								// order. Picker values 2, 0, 3, 0, 0 give usage1 with dosage 2.0
								// and usage3 with 3.0, in that order.
								if (currentValue1 != 0) {
									usage1.setCmuDosage(Double
											.valueOf(amountValue[currentValue1]));
									chineseMedicineUsage.add(usage1);
								}
								if (currentValue2 != 0) {
									usage2.setCmuDosage(Double
											.valueOf(amountValue[currentValue2]));
									chineseMedicineUsage.add(usage2);
								}
								if (currentValue3 != 0) {
									usage3.setCmuDosage(Double
											.valueOf(amountValue[currentValue3]));
									chineseMedicineUsage.add(usage3);
								}
								if (currentValue4 != 0) {
									usage4.setCmuDosage(Double
											.valueOf(amountValue[currentValue4]));
									chineseMedicineUsage.add(usage4);
								}
								if (currentValue5 != 0) {
									usage5.setCmuDosage(Double
											.valueOf(amountValue[currentValue5]));
									chineseMedicineUsage.add(usage5);
								}

								// 如果五个都是 0，忽略掉，作为没有添加来处理
								if (currentValue1 == 0 && currentValue2 == 0
										&& currentValue3 == 0
										&& currentValue4 == 0
										&& currentValue5 == 0) {
									// Null rather than an empty list records that no capsule dose
									// was entered.
									dataMap.setChineseMedicineUsage(null);
									mllRebornInput
											.setBackgroundResource(R.drawable.reborn_input_gray);
								} else {
									dataMap.setChineseMedicineUsage(chineseMedicineUsage);
								}
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).show();
		return ad;
	}

	@Override
	public String format(int value) {
		String tmpStr = String.valueOf(value);
		return tmpStr;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {

	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Matches by view id, so each of the five ids updates its own currentValue field.
		switch (picker.getId()) {
		case R.id.reborn_capsule_picker1:

			currentValue1 = adjustValue(picker, oldVal, newVal);

			break;
		case R.id.reborn_capsule_picker2:
			currentValue2 = adjustValue(picker, oldVal, newVal);
			break;
		case R.id.reborn_capsule_picker3:
			currentValue3 = adjustValue(picker, oldVal, newVal);
			break;
		case R.id.reborn_capsule_picker4:
			currentValue4 = adjustValue(picker, oldVal, newVal);
			break;
		case R.id.reborn_capsule_picker5:
			currentValue5 = adjustValue(picker, oldVal, newVal);
			break;
		default:
			break;
		}
	}

	/**
	 * valid NumberPicker Value,to avoid the Max or Min value
	 * 
	 * @param picker
	 * @param oldVal
	 * @param newVal
	 * @return
	 */
	public int adjustValue(NumberPicker picker, int oldVal, int newVal) {
		// amountValue has 12 entries, and the last one is blank. Moving from 10 to 11 snaps back
		// and returns 10, and wrapping backward from 0 to 11 snaps to 0 and returns the initial 0.
		// Any other move returns the picker's value.
		int i = 0;
		if (oldVal == amountValue.length - 2
				&& newVal == amountValue.length - 1) {
			picker.setValue(amountValue.length - 2);
			i = amountValue.length - 2;
		} else if (oldVal == 0 && newVal == amountValue.length - 1) {
			picker.setValue(0);
		} else {
			i = picker.getValue();
		}
		return i;
	}
}

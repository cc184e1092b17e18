/*
 * Lets the user pick one western medicine and a dose on two NumberPickers in an AlertDialog. On
 * confirm, it adds that medicine to a static list shared by every instance, or updates the
 * existing entry. The constructors build parallel name and uid arrays from TApplication.wmList,
 * plus a dose array for one entry. Each array ends with a blank entry that adjustValue keeps the
 * pickers off. medicinePickDialog inflates the layout, runs init and shows the dialog; from then
 * on, onValueChange keeps currentName and currentAmount in step and rebuilds the dose picker when
 * the medicine changes. In edit mode the name picker is held on the medicine whose uid was passed
 * in.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanrinex.api.DataMap;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.entity.OneKindOfMedicine;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MedicineInputDialog implements NumberPicker.OnValueChangeListener,
		NumberPicker.OnScrollListener, NumberPicker.Formatter {
	/**
	 * Static, so every instance of this dialog reads and writes the same list of chosen medicines.
	 */
	public static ArrayList<OneKindOfMedicine> list = new ArrayList<OneKindOfMedicine>();

	private AlertDialog ad;
	private NumberPicker namePicker;
	private NumberPicker amountPicker;
	private Button addButton;
	/**
	 * Indexes into nameValue and amountValue that the confirm button reads. onValueChange and
	 * initAmountValue keep them in step with the pickers.
	 */
	private int currentName = 0;
	private int currentAmount = 1;
	/**
	 * Index of the dose entry equal to 1, or 0 when there is none; the dose picker opens on it.
	 */
	private int initAmount = 0;
	private MyAdapter adapter;

	/**
	 * 推荐用量String数组
	 */
	String[] amountValue;
	/**
	 * 西药药物uid的数组
	 */
	Long[] uidValue;
	/**
	 * 药物名字String数组
	 */
	String[] nameValue;
	ListView lvMedicineChoosed;
	Activity activity;
	String initMedicineValue;
	DataMap dataMap;
	private OnpreButtonListener onpreButtonListener;

	public void setOnpreButtonListener(OnpreButtonListener onpreButtonListener) {
		this.onpreButtonListener = onpreButtonListener;
	}

	private boolean isUnderEdit;
	private Long editUid;

	/**
	 * Builds the name arrays and the dose array for wmList entry 0, which matches the name
	 * picker's starting position when not editing. TApplication.wmList must hold at least one
	 * entry, or the get(0) lookup throws.
	 */
	public MedicineInputDialog(Activity activity, String initMedicineValue,
	                           DataMap dataMap) {
		this.activity = activity;
		this.initMedicineValue = initMedicineValue;
		this.dataMap = dataMap;
		this.initNameValue();
		this.initAmountValue(0);
	}

	/**
	 * 处方修改 调用此构造方法
	 *
	 * @param activity
	 * @param initMedicineValue
	 * @param dataMap
	 * @param isUnderEdit
	 * @param editUid
	 */
	public MedicineInputDialog(Activity activity, String initMedicineValue,
	                           DataMap dataMap, boolean isUnderEdit, Long editUid) {
		// The dose array is still built for entry 0 here; init later rebuilds it for the medicine
		// found by editUid.
		this.activity = activity;
		this.initMedicineValue = initMedicineValue;
		this.dataMap = dataMap;
		this.isUnderEdit = isUnderEdit;
		this.editUid = editUid;
		this.initNameValue();
		this.initAmountValue(0);
	}

	/**
	 * 初始化用量
	 *
	 * @param i
	 */
	private void initAmountValue(int i) {
		// 初始化推荐用量
		amountValue = null;
		// Both indexes start at 0, so the first entry is preselected when no entry equals 1 or
		// when min equals max.
		initAmount = 0;
		currentAmount = 0;
		// Callers pass a wmList index. onValueChange does not call this for the trailing blank
		// name entry.
		Float max = TApplication.wmList.get(i).getWmMax();
		Float min = TApplication.wmList.get(i).getWmMin();
		if (max - min == 0) { // 如果最小量与最大量相等 中量等于最大量
			// Equal bounds give just "0", the single dose and a blank entry. With initAmount left
			// at 0, the picker opens on "0".
			amountValue = new String[3];
			amountValue[0] = "0";
			amountValue[1] = String.valueOf(max);
			amountValue[2] = " ";
		} else {
			ArrayList<String> list = new ArrayList<String>();
			if (!TApplication.wmList.get(i).getWmUnit().equalsIgnoreCase("ug")) {
				// Below 1, doses step by min and show two decimals. With min 0.25 and max 2.5,
				// this loop adds "0.25", "0.50" and "0.75", and the next loop adds "1" and "2".
				for (int j = 1; min * j < 1; j++) {
					DecimalFormat f = new DecimalFormat("0.00");
					String s = f.format(min * j);
					list.add(s);
				}
				for (int j = 1; j <= max; j++) {
					list.add(String.valueOf(j));
				}
				// Appends max when the last entry is below it, so a fractional maximum such as 2.5
				// stays selectable.
				if (max > Float.valueOf(list.get(list.size() - 1))) {
					list.add(String.valueOf(max));
				}
			} else {
				// ug doses are listed only as multiples of min up to max. For example, min 50 and
				// max 200 give "50.0" to "200.0". No entry equals 1 here, so the first entry stays
				// preselected.
				for (int j = 1; min * j <= max; j++) { // ug 单位类药物
					list.add(String.valueOf(min * j));
				}
			}

			// One extra slot holds the blank entry that adjustValue keeps the picker off.
			amountValue = new String[list.size() + 1];
			for (int k = 0; k < list.size(); k++) {
				amountValue[k] = list.get(k);
				// Parses each entry back to a number. In the 0.25 to 2.5 example, "1" sits at
				// index 3, so the picker opens there; if several entries equal 1, the last one
				// wins.
				if (Float.valueOf(amountValue[k]) == 1) {
					initAmount = k;
					currentAmount = k;
				}
			}
			amountValue[list.size()] = "";
		}
	}

	/**
	 * 初始化药物名字
	 */
	private void initNameValue() {
		// 初始化西药药物名
		int size = TApplication.wmList.size();
		// Entries read "<Chinese name> <tablet><unit>". The confirm handler takes the text before
		// the first space as the name, and uidValue holds the uid at the same index.
		nameValue = new String[size + 1];
		uidValue = new Long[size + 1];

		for (int i = 0; i < TApplication.wmList.size(); i++) {
			nameValue[i] = TApplication.wmList.get(i).getWmName_CN() + " "
					+ TApplication.wmList.get(i).getWmTablet()
					+ TApplication.wmList.get(i).getWmUnit();
			uidValue[i] = TApplication.wmList.get(i).getWmUid();
		}
		// Blank last entry; its uid slot stays null.
		nameValue[size] = "";
	}

	/**
	 * 西药药物用量选择 NumberPicker
	 *
	 * @param medicineAmountPicker
	 */
	public void initAmountPicker(NumberPicker medicineAmountPicker) {
		// Called when a different medicine is picked, after initAmountValue has rebuilt
		// amountValue. It reloads the dose picker and opens it on initAmount.
		medicineAmountPicker.setValue(1);
		medicineAmountPicker.setDisplayedValues(amountValue);
		medicineAmountPicker.setMinValue(0);
		medicineAmountPicker.setMaxValue(amountValue.length - 1);
		medicineAmountPicker.setValue(initAmount);
		medicineAmountPicker.setFormatter(this);
		medicineAmountPicker.setOnValueChangedListener(this);
		medicineAmountPicker.setOnScrollListener(this);
	}

	/**
	 * NumberPicker 初始化
	 *
	 * @param medicineNamePicker
	 * @param medicineAmountPicker
	 * @param lvMedicineChoosed
	 * @param addButton
	 */
	public void init(NumberPicker medicineNamePicker,
	                 NumberPicker medicineAmountPicker, ListView lvMedicineChoosed,
	                 Button addButton) {
		// In edit mode the name picker is placed on the edited medicine and the dose array is
		// rebuilt for it. The dose-picker block must therefore stay after this one.
		medicineNamePicker.setDisplayedValues(nameValue);
		medicineNamePicker.setMinValue(0);
		medicineNamePicker.setMaxValue(nameValue.length - 1);
		if (isUnderEdit) {
			medicineNamePicker.setValue(whichIsTheEditMed());
			currentName = whichIsTheEditMed();
			initAmountValue(whichIsTheEditMed());
		} else {
			medicineNamePicker.setValue(0);
		}
		medicineNamePicker.setFormatter(this);
		medicineNamePicker.setOnValueChangedListener(this);
		medicineNamePicker.setOnScrollListener(this);

		medicineAmountPicker.setDisplayedValues(amountValue);
		medicineAmountPicker.setMinValue(0);
		medicineAmountPicker.setMaxValue(amountValue.length - 1);
		medicineAmountPicker.setValue(initAmount);
		medicineAmountPicker.setFormatter(this);
		medicineAmountPicker.setOnValueChangedListener(this);
		medicineAmountPicker.setOnScrollListener(this);

	}

	/**
	 * 弹出西药用量输入对话框
	 *
	 * @param mllMedicineInput
	 */
	public AlertDialog medicinePickDialog(LinearLayout mllMedicineInput) {
		// Each call inflates a fresh layout and replaces namePicker, amountPicker and ad.
		// onValueChange reloads doses through the amountPicker field, so it acts on the latest
		// dialog.
		LinearLayout llMedicineInput = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.dialog_medicine_picker,
						null);

		namePicker = (NumberPicker) llMedicineInput
				.findViewById(R.id.medicine_name_picker);
		amountPicker = (NumberPicker) llMedicineInput
				.findViewById(R.id.medicine_amount_picker);

		init(namePicker, amountPicker, lvMedicineChoosed, addButton);

		// show() is called while building, so the dialog is already visible when returned.
		ad = new AlertDialog.Builder(activity)
				.setTitle("西药用量录入 ")
				.setView(llMedicineInput)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
							                    int whichButton) {

								OneKindOfMedicine md = new OneKindOfMedicine();
								// Uses the indexes last set by init or onValueChange rather than
								// querying the pickers.
								md.setAmount(amountValue[currentAmount]
										.toString());
								md.setName(nameValue[currentName].toString()
										.split(" ")[0]);
								// uidValue and nameValue share indexes, so currentName selects the
								// matching uid.
								md.setUid(uidValue[currentName]);

								boolean flag = true;// 判断列表中没有相同的西药 true
								// 没有 false
								for (int i = 0; i < list.size(); i++) {
									// Medicines are matched by name and uid. On a match, the amount
									// is replaced rather than added to. It is also rewritten
									// through Double, so "0.50" is stored as "0.5" and "1" as
									// "1.0".
									if (list.get(i).getName()
											.equals(md.getName())
											&& String.valueOf(list.get(i).getUid())
											.equals(String.valueOf(md.getUid()))) {
										// 如果有相同的西药 则更新数量
										double addNum = Double.parseDouble(md
												.getAmount());
										list.get(i).setAmount(addNum + "");
										flag = false;
										break;
									}
								}
								if (flag) {
									// 查询西药没重复 直接添加
									list.add(md);
								}
								// setOnpreButtonListener must be called before the user confirms.
								// A null listener throws NullPointerException here, after the list
								// has already changed.
								onpreButtonListener.click();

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
		// Dispatches on view id, so both pickers must keep the ids from the inflated layout.
		switch (picker.getId()) {
			case R.id.medicine_name_picker:

				// In edit mode any move of the name picker is undone, so the medicine cannot
				// change and currentName keeps the value set in init.
				if (isUnderEdit) {
					if (newVal != whichIsTheEditMed()) {
						// NumberPicker.setValue does not call this listener again, so the
						// snap-back does not recurse.
						picker.setValue(whichIsTheEditMed());
					}
					break;
				}

				currentName = adjustValue(picker, oldVal, newVal, nameValue);

				// newVal is tested rather than currentName. When the picker moves onto the blank
				// entry from either neighbour, it is snapped back to an index whose doses are
				// already loaded.
				if (newVal < nameValue.length - 1) {
					// Rebuilding also resets currentAmount to the new medicine's entry equal to 1.
					initAmountValue(newVal);
					initAmountPicker(amountPicker);
				}
				break;

			case R.id.medicine_amount_picker:

				currentAmount = adjustValue(picker, oldVal, newVal, amountValue);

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
	 * @param value
	 * @return
	 */
	public int adjustValue(NumberPicker picker, int oldVal, int newVal,
	                       String[] value) {
		// Keeps the picker off the blank last entry. With 12 entries, moving from 10 to 11 snaps
		// back and returns 10, and wrapping backward from 0 to 11 snaps to 0 and returns the
		// initial 0. Any other move returns the picker's current value.
		int i = 0;
		if (oldVal == value.length - 2 && newVal == value.length - 1) {
			picker.setValue(value.length - 2);
			i = value.length - 2;
		} else if (oldVal == 0 && newVal == value.length - 1) {
			picker.setValue(0);
		} else {
			i = picker.getValue();
		}
		return i;
	}

	/**
	 * Linear scan for editUid in uidValue, returning 0 when it is absent. Because the blank last
	 * slot holds null, a null editUid matches that slot (index wmList.size()) unless an earlier
	 * uid is also null.
	 */
	public int whichIsTheEditMed() {
		for (int i = 0; i < uidValue.length; i++) {
			if (uidValue[i] == null ? editUid == null : uidValue[i].equals(editUid)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Shows a given medicine list as rows with a name, an amount and a delete icon. Its list field
	 * hides the outer static list.
	 */
	class MyAdapter extends BaseAdapter {
		ArrayList<OneKindOfMedicine> list;

		public MyAdapter(ArrayList<OneKindOfMedicine> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder vh;
			// Row views are inflated and looked up only when no recycled view is given, then
			// cached in the tag.
			if (convertView == null) {
				convertView = View.inflate(activity,
						R.layout.item_medicine_lv, null);

				vh = new ViewHolder();
				vh.nameTV = (TextView) convertView
						.findViewById(R.id.medicine_name_tv);
				vh.amountTV = (TextView) convertView
						.findViewById(R.id.medicine_amount_tv);
				vh.image = (ImageView) convertView
						.findViewById(R.id.medicine_delete_iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			final OneKindOfMedicine md = list.get(position);
			vh.nameTV.setText(md.getName());
			vh.amountTV.setText(md.getAmount());
			// The click listener is replaced on every bind, so it captures the position of the
			// data the row currently shows.
			vh.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removes by that position, then refreshes through the outer adapter field
					// rather than this instance.
					list.remove(position);
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView nameTV;
			TextView amountTV;
			ImageView image;
		}
	}

	/**
	 * Called once per confirm, after the static list has been changed.
	 */
	public interface OnpreButtonListener {
		public void click();
	}
}

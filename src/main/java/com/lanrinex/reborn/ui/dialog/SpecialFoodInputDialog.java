/*
 * Shows TApplication.sfList as a multiple-choice checked list in an AlertDialog. On confirm, it
 * stores one SpecialFoodUsage per checked food in the DataMap, or null when none is checked, and
 * switches the input view's background to match. RebornPickDialog inflates the layout, calls init
 * to attach the adapter and shows the dialog. The confirm handler then reads the checked positions
 * back from the ListView.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrinex.api.DataMap;
import com.lanrinex.orm.SpecialFood;
import com.lanrinex.orm.SpecialFoodUsage;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.entity.SpecialFoodEntity;
import com.lanrinex.reborn.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialFoodInputDialog {

	private AlertDialog ad;
	ListView lsv = null;
	ArrayAdapter<SpecialFoodEntity> adapter;

	Activity activity;
	String initValue;
	DataMap dataMap;

	public SpecialFoodInputDialog(Activity activity, String initValue,
			DataMap dataMap) {

		this.activity = activity;
		this.initValue = initValue;
		this.dataMap = dataMap;

	}

	public AlertDialog RebornPickDialog(final LinearLayout llFoodInput) {

		final LinearLayout specialFoodLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(
						R.layout.dialog_special_food_picker, null);
		lsv = (ListView) specialFoodLayout.findViewById(R.id.special_food_lv);
		init(lsv);

		ad = new AlertDialog.Builder(activity)
				.setTitle("特殊食物")
				.setView(specialFoodLayout)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {

								List<SpecialFoodUsage> specialFoodUsage = new ArrayList<SpecialFoodUsage>();

								// The array can also hold positions that were checked and then
								// unchecked, with value false, so each value is tested. Keys are
								// positions in sfList, because the adapter is backed by that list.
								SparseBooleanArray sp = lsv
										.getCheckedItemPositions();
								for (int i = 0; i < sp.size(); i++) {
									int key = sp.keyAt(i);
									boolean value = sp.valueAt(i);
									if (value) {
										// Only the name is copied from the list entry into a new
										// SpecialFood.
										SpecialFood specialFood = new SpecialFood();
										specialFood
												.setSfName(TApplication.sfList
														.get(key).getSfName());
										SpecialFoodUsage mSpecialFoodUsage = new SpecialFoodUsage();
										mSpecialFoodUsage
												.setSpecialFood(specialFood);
										specialFoodUsage
												.add(mSpecialFoodUsage);

									}

								}

								// 假如都没选 则忽略
								if (specialFoodUsage.size() != 0) {
									llFoodInput
											.setBackgroundResource(R.drawable.food_input_icon_full);
									dataMap.setSpecialFoodUsage(specialFoodUsage);
									LogUtil.i("dataMap",
											dataMap.getSpecialFoodUsage());
								} else {
									llFoodInput
											.setBackgroundResource(R.drawable.food_input_icon);
									dataMap.setSpecialFoodUsage(null);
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

	private void init(ListView lsv) {
		// ArrayAdapter shows each entry's toString() as the row text, with a checkmark for the
		// multiple-choice mode set below.
		adapter = new ArrayAdapter<SpecialFoodEntity>(activity,
				android.R.layout.simple_list_item_checked, TApplication.sfList);
		lsv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lsv.setAdapter(adapter);

	}
}

/*
 * Shows a three-picker dialog for choosing an amount of a named herb. The outer pickers only
 * display the herb name and the unit and are held on their middle entry. The centre picker offers
 * fixed amounts and starts at the index Tools.getIndexFromArray gives for the amount passed in. On
 * confirm, the chosen amount string is handed to the caller through MyInterface.callBack.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.interfaces.MyInterface;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;

public class HerbInputDialog implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener, NumberPicker.Formatter{

    private AlertDialog ad;
    private NumberPicker numberPicker1,numberPicker2,numberPicker3;
    private int current1 =0,current2 =0,current3 =0;
    /**
     * The middle entry is replaced per instance by the herb name, and the blank entries on each
     * side give the wheel something to scroll to.
     */
    String[] value1 = {" ","herb"," "};
    /**
     * The amounts on offer, as strings. The confirm button returns the chosen one unchanged.
     */
    String[] value2 ={"1","2","3","6","9","10","15","20","25","30","45"};
    String[] value3 ={" ","g"," "};
    private Activity activity;
    private String amount;

    /**
     * herbName goes straight into the displayed labels, and amount is kept only to position the
     * centre picker in init.
     */
    public HerbInputDialog(Activity activity, String herbName, String amount) {
        this.activity = activity;
        this.value1[1] = herbName;
        this.amount = amount;
    }

    public void init(NumberPicker numberPicker1,NumberPicker numberPicker2,NumberPicker numberPicker3){
        numberPicker1.setDisplayedValues(value1);
        numberPicker1.setMinValue(0);
        numberPicker1.setMaxValue(value1.length - 1);
        numberPicker1.setValue(1);
        numberPicker1.setFormatter(this);//调用format()方法
        numberPicker1.setOnValueChangedListener(this);//给数字选择器设置数值更新的监听事件
        numberPicker1.setOnScrollListener(this);

        numberPicker2.setDisplayedValues(value2);
        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(value2.length - 1);
        // Starts at whatever index Tools.getIndexFromArray returns for amount in value2.
        numberPicker2.setValue(Tools.getIndexFromArray(value2, amount));
        numberPicker2.setFormatter(this);
        numberPicker2.setOnValueChangedListener(this);
        numberPicker2.setOnScrollListener(this);

        numberPicker3.setDisplayedValues(value3);
        numberPicker3.setMinValue(0);
        numberPicker3.setMaxValue(value3.length - 1);
        numberPicker3.setValue(1);
        numberPicker3.setFormatter(this);
        numberPicker3.setOnValueChangedListener(this);
        numberPicker3.setOnScrollListener(this);

    }

    /**
     * Reuses the heart-beat picker layout, so its three views are found by the ids picker1 to
     * picker3.
     */
    public AlertDialog alertDialog(final MyInterface myInterface) {
        LinearLayout llHeartBeatInput = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_heart_beat_picker, null);
        numberPicker1 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker1);
        numberPicker2 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker2);
        numberPicker3 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker3);
        init(numberPicker1,numberPicker2,numberPicker3);
        ad = new AlertDialog.Builder(activity).setTitle("中药汤剂")
                .setView(llHeartBeatInput)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Reads the centre picker's value directly, so the one-element list holds
                        // the amount label on screen at that moment, for example "15" at index 6.
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(value2[numberPicker2.getValue()]);
                        myInterface.callBack(list);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //点击“取消”后的操作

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
    public void onScrollStateChange(NumberPicker view, int scrollState){
    }

    /*
     * 首尾两个选择器固定停在中间一项
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Any move of the name or unit picker is undone by setting it back to index 1. Moves of
        // the centre picker fall through and are only read on confirm.
        switch (picker.getId()) {
            case R.id.picker1:
                if(newVal != 1){
                    picker.setValue(1);
                }
                break;
            case R.id.picker3:
                if(newVal != 1){
                    picker.setValue(1);
                }break;
        }
    }
}

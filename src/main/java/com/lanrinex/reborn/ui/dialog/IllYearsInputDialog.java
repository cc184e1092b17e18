/*
 * Shows a three-picker dialog for entering how many years someone has had diabetes, and returns
 * the chosen label through MyInterface.callBack. The constructor turns the stored years string
 * into a label matching one entry of value2, and init uses it to position the centre picker. The
 * side pickers only display a caption and a unit and are pinned to their middle entry by
 * onValueChange.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IllYearsInputDialog implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener, NumberPicker.Formatter{

    private AlertDialog ad;
    private NumberPicker numberPicker1,numberPicker2,numberPicker3;
    private int current1 =0,current2 =0,current3 =0;
    String[] value1 = {" ","得病年数"," "};
    /**
     * Year labels. "半" sits between 0 and 1, and "30+" ends the range, so these are text rather
     * than numbers.
     */
    String[] value2 ={"0","半","1","2","3","4","5","6","7",
            "8","9","10","11","12","13","14","15","16",
            "17","18","19","20","21","22","23","24","25",
            "26","27","28","29","30+"};
    String[] value3 ={" ","年"," "};
    private Activity activity;
    private String year;

    /**
     * DM_YEARS must be non-null, and apart from "30+" and "半" it must parse as a double, or this
     * constructor throws.
     */
    public IllYearsInputDialog(Activity activity, String DM_YEARS) {
        this.activity = activity;
        if(DM_YEARS.equals("30+")){
            year = "30+";
        }else if(DM_YEARS.equals("半")){
            year = "半";
        }else {
            // The "##" pattern drops the fraction, so "3.0" becomes "3", which matches an entry in
            // value2. A fraction is rounded half-even by DecimalFormat's default, so "2.5" becomes
            // "2".
            DecimalFormat df = new DecimalFormat("##");
            year = df.format(Double.valueOf(DM_YEARS));
        }
    }

    public void init(NumberPicker picker1, NumberPicker picker2, NumberPicker picker3){
        picker1.setDisplayedValues(value1);
        picker1.setMinValue(0);
        picker1.setMaxValue(value1.length - 1);
        picker1.setValue(1);
        picker1.setFormatter(this);//调用format()方法
        picker1.setOnValueChangedListener(this);//给数字选择器设置数值更新的监听事件
        picker1.setOnScrollListener(this);

        picker2.setDisplayedValues(value2);
        picker2.setMinValue(0);
        picker2.setMaxValue(value2.length - 1);
        // Positions the wheel at the index Tools.getIndexFromArray gives for the normalized year.
        picker2.setValue(Tools.getIndexFromArray(value2, year));
        picker2.setFormatter(this);
        picker2.setOnValueChangedListener(this);
        picker2.setOnScrollListener(this);

        picker3.setDisplayedValues(value3);
        picker3.setMinValue(0);
        picker3.setMaxValue(value3.length - 1);
        picker3.setValue(1);
        picker3.setFormatter(this);
        picker3.setOnValueChangedListener(this);
        picker3.setOnScrollListener(this);

    }

    public AlertDialog alertDialog(final MyInterface myInterface) {
        LinearLayout llHeartBeatInput = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_heart_beat_picker, null);
        numberPicker1 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker1);
        numberPicker2 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker2);
        numberPicker3 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker3);
        init(numberPicker1,numberPicker2,numberPicker3);
        ad = new AlertDialog.Builder(activity).setTitle("糖尿病")
                .setView(llHeartBeatInput)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //点击“确认”后的操作
                        ArrayList<Object> list = new ArrayList<>();
                        // Every branch adds the label as displayed, so the callback receives a
                        // one-element list holding "半", "30+" or a whole-number string.
                        String str = value2[numberPicker2.getValue()];
                        if(str.equals("半")){
                            list.add("半");
                        }else if(str.equals("30+")){
                            list.add("30+");
                        }else{
                            list.add(str);
                        }
                        myInterface.callBack(list);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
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
        // Snaps the caption or unit picker back to index 1 on any move, and leaves the centre
        // picker free.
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
            default:break;
        }
    }
}

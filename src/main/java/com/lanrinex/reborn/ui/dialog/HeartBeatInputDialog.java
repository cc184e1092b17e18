/*
 * Shows a dialog of three wheel pickers for heart rate, diastolic and systolic pressure, and
 * writes the chosen values into the vitals of the DataMap given to the constructor.
 * RebornPickDialog inflates the layout and calls init, which loads each picker's label array and
 * registers this object as formatter and listener. As the user scrolls, onValueChange keeps one
 * index per picker in current1 to current3, using adjustValue to stop a wheel from resting on the
 * blank last entry. Confirm turns those indices into numbers or nulls and recolors the caller's
 * row; cancel clears all three values.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lanrinex.api.DataMap;
import com.lanrinex.reborn.R;

/**
 * One instance handles the formatter, value and scroll callbacks for all three pickers, telling
 * them apart by view id.
 */
public class HeartBeatInputDialog implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener, NumberPicker.Formatter{
    private AlertDialog ad;
    private NumberPicker heartPicker1,heartPicker2,heartPicker3;
    /**
     * Only onValueChange updates these indices, and the confirm button reads them, so a picker the
     * user never touches stays at index 0, meaning unset.
     */
    private int current1 =0,current2 =0,current3 =0;//存放三个选择器,当前选中的索引
    /**
     * Heart-rate labels. Index 0 ("0") means unset, and the last blank entry is skipped by
     * adjustValue, so real values are indices 1 to length-2.
     */
    String[] value1 = {"0",//"0"表示未选择，末尾空格为占位
            "30", "40", "50", "60", "65", "70", "75", "80","85", "90", "95", "100","110","120","130","140","150","160","170","180","190","200"," "};
    /**
     * Labels written to diastolic pressure, with the same unset and blank conventions as value1.
     */
    String[] value2 ={"0",//"0"表示未选择，末尾空格为占位
            "40", "50", "60", "65", "70", "75", "80","85", "90","100","110","120","130","140","150","160","170","180","190","200"," "};
    /**
     * Labels written to systolic pressure, with the same unset and blank conventions as value1.
     */
    String[] value3 ={"0",//"0"表示未选择，末尾空格为占位
            "60", "70", "80", "90", "95", "100", "105","110", "115","120","125","130","135","140","150","160","170","180","190","200"," "};
    private Activity activity;
    private String innitValue;
    DataMap dataMap;

    public HeartBeatInputDialog(Activity activity, String innitValue, DataMap dataMap) {
        this.activity = activity;
        this.innitValue = innitValue;
        this.dataMap = dataMap;
    }


    /**
     * Each picker's range is 0 to length-1 over its label array, and each starts at index 0
     * (unset), whatever innitValue holds.
     */
    public void init(NumberPicker numberPicker1,NumberPicker numberPicker2,NumberPicker numberPicker3){
        if(innitValue==null){

        }

        numberPicker1.setDisplayedValues(value1);
        numberPicker1.setMinValue(0);
        numberPicker1.setMaxValue(value1.length - 1);
        numberPicker1.setValue(0);
        numberPicker1.setFormatter(this);//调用format()方法，做一些格式化显示
        numberPicker1.setOnValueChangedListener(this);//给数字选择器设置数值更新的监听事件
        numberPicker1.setOnScrollListener(this);

        numberPicker2.setDisplayedValues(value2);
        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(value2.length - 1);
        numberPicker2.setValue(0);
        numberPicker2.setFormatter(this);
        numberPicker2.setOnValueChangedListener(this);
        numberPicker2.setOnScrollListener(this);

        numberPicker3.setDisplayedValues(value3);
        numberPicker3.setMinValue(0);
        numberPicker3.setMaxValue(value3.length - 1);
        numberPicker3.setValue(0);
        numberPicker3.setFormatter(this);
        numberPicker3.setOnValueChangedListener(this);
        numberPicker3.setOnScrollListener(this);

    }
    /**
     * llMHeartBeatInput is the caller's row, and its background shows whether any vital has been
     * set.
     */
    public AlertDialog RebornPickDialog(final LinearLayout llMHeartBeatInput) {
        LinearLayout llHeartBeatInput = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_heart_beat_picker, null);
        heartPicker1 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker1);
        heartPicker2 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker2);
        heartPicker3 = (NumberPicker) llHeartBeatInput.findViewById(R.id.picker3);
        init(heartPicker1,heartPicker2,heartPicker3);
        ad = new AlertDialog.Builder(activity).setTitle("心率/血压录入 ")
                .setView(llHeartBeatInput)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // Each label is parsed only when it is not "0". For example, current1 = 8
                    // reads value1[8] = "80", so the heart rate becomes 80, while index 0 stores
                    // null.
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 点击“确认”后的操作
                        if(Integer.valueOf(value1[current1]) != 0){
                            dataMap.getVitals().setHeartRate(Integer.valueOf(value1[current1]));
                        }else{
                            dataMap.getVitals().setHeartRate(null);
                        }
                        if(Integer.valueOf(value2[current2]) != 0){
                            dataMap.getVitals().setDiastolic(Integer.valueOf(value2[current2]));
                        }else{
                            dataMap.getVitals().setDiastolic(null);
                        }
                        if(Integer.valueOf(value3[current3]) != 0){
                            dataMap.getVitals().setSystolic(Integer.valueOf(value3[current3]));
                        }else{
                            dataMap.getVitals().setSystolic(null);
                        }
                        // The row turns gray only when all three pickers are at "0", and one set
                        // value is enough for the full background.
                        if(Integer.valueOf(value1[current1]) == 0 && Integer.valueOf(value2[current2]) == 0 && Integer.valueOf(value3[current3]) == 0){
                            llMHeartBeatInput.setBackgroundResource(R.drawable.heartbeat_input_gray);
                        }else{
                            llMHeartBeatInput.setBackgroundResource(R.drawable.heartbeat_input_full);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel sets all three vitals to null, so it discards values that were stored
                    // before the dialog opened.
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 点击“取消”后的操作
                        dataMap.getVitals().setHeartRate(null);
                        dataMap.getVitals().setDiastolic(null);
                        dataMap.getVitals().setSystolic(null);
                        llMHeartBeatInput.setBackgroundResource(R.drawable.heartbeat_input_gray);
                    }
                }).show();
        return ad;
    }

    /**
     * The picker shows the displayed values set in init instead of this output, so the
     * index-as-text result is never what appears.
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        return tmpStr;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState){
    }
    //只是对数据变化的监听；
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Stores the adjusted index for whichever picker fired. Ids outside the three pickers are
        // ignored.
        switch (picker.getId()) {
            case R.id.picker1: current1 = adjustValue(picker,oldVal,newVal,value1);break;
            case R.id.picker2: current2 = adjustValue(picker,oldVal,newVal,value2);break;
            case R.id.picker3: current3 = adjustValue(picker,oldVal,newVal,value3);break;
        }
    }

    /**
     * Handles the two wheel moves that land on the blank last entry. For value1 (length 24),
     * moving from 22 ("200") to 23 snaps back to 22 and returns 22. Wrapping down from 0 to 23
     * snaps to 0 and returns 0. Any other move returns the picker's current value.
     */
    public int adjustValue(NumberPicker picker, int oldVal, int newVal, String[] amountValue ){
        int i = 0;
        if(oldVal == amountValue.length-2 && newVal == amountValue.length-1){ //表示之前是最后一个，滚动到空格
            //那么选择器的值又马上变回最后一个
            picker.setValue(amountValue.length-2);
            i = amountValue.length-2;
        }else if(oldVal == 0 && newVal == amountValue.length-1 ){//表示请选择之前是第一个，滚动到空格
            //那么选择器的值又马上变到“请选择”，
            picker.setValue(0);
        }else{//其他情况取当前值
            i = picker.getValue();
        }
        return i;
    }
}

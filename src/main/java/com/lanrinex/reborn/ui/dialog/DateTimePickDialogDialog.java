/*
 * Lets the user change only the hour and minute of the time an input page holds, keeping that
 * page's date. The type number picks which page's static time field getTime reads and setTime
 * writes, so the dialog and the page share that field rather than passing values. On confirm the
 * new time is written back. Pages that have a period also get the period derived from the hour,
 * and the given text views are updated.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanrinex.reborn.activity.input.BloodPreInputActivity;
import com.lanrinex.reborn.activity.input.BloodSugarInputActivity;
import com.lanrinex.reborn.activity.input.HerbInputActivity;
import com.lanrinex.reborn.activity.input.InsulinActivity;
import com.lanrinex.reborn.activity.input.OnlineMessageActivity;
import com.lanrinex.reborn.activity.input.RebornInputActivity;
import com.lanrinex.reborn.activity.input.WMInputActivity;
import com.lanrinex.reborn.activity.input.WeightInputActivity;
import com.lanrinex.reborn.util.Tools;

import java.util.Calendar;

/**
 * 录入页的时间选择：在录入页已有日期上改时和分，写回该页的静态时间（有时段的页同时改时段）。
 * type：0 瑞博胶囊 1 中药 2 血糖 3 胰岛素 4 西药 5 血压 6 体重 7 留言
 */
public class DateTimePickDialogDialog {

    private Activity activity;
    /**
     * Selects the page. Values outside 0 to 7 start from the current time, and setTime then writes
     * nothing.
     */
    private int type;

    public DateTimePickDialogDialog(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * 前三个参数不用；tvTime 显示时分，tvOther 在有时段的页显示时段，其余页显示日期（可为null）
     */
    public AlertDialog dateTimePicKDialog(TextView tv1, TextView tv2, TextView tv3, final TextView tvTime, final TextView tvOther) {
        // The calendar starts from the page's stored time, so year, month and day are kept and
        // only the time of day changes.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTime());
        final TimePicker timePicker = new TimePicker(activity);
        // 24-hour mode, so the hour read back is 0 to 23, matching HOUR_OF_DAY.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        return new AlertDialog.Builder(activity)
                .setTitle("选择时间")
                .setView(timePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hour and minute are read only on confirm, so cancelling leaves the
                        // page's time unchanged.
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        // Seconds are zeroed; milliseconds stay as they were in the stored time.
                        calendar.set(Calendar.SECOND, 0);
                        // The period is computed for every type but is stored and shown only where
                        // hasPeriod is true.
                        int period = Tools.getPeriodByHour(calendar.get(Calendar.HOUR_OF_DAY));
                        setTime(calendar.getTimeInMillis(), period);
                        // Shown as hour:minute, each part passed through Tools.$.
                        tvTime.setText(Tools.$(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + Tools.$(calendar.get(Calendar.MINUTE)));
                        if (tvOther != null) {
                            if (hasPeriod()) {
                                tvOther.setText(Tools.getPeroidStringCNByInt(period));
                            } else {
                                // Calendar.MONTH counts from 0, hence the +1: a March date has
                                // MONTH 2 and shows 3 (through Tools.$) followed by 月.
                                tvOther.setText(Tools.$(calendar.get(Calendar.MONTH) + 1) + "月" + Tools.$(calendar.get(Calendar.DAY_OF_MONTH)) + "日");
                            }
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private boolean hasPeriod() {
        // Pages 0, 1, 3 and 4 keep a period beside the time; setTime writes a period for these
        // same four.
        return type == 0 || type == 1 || type == 3 || type == 4;
    }

    private long getTime() {
        switch (type) {
            case 0:
                return RebornInputActivity.time;
            case 1:
                return HerbInputActivity.time;
            case 2:
                return BloodSugarInputActivity.inputTime;
            case 3:
                return InsulinActivity.time;
            case 4:
                return WMInputActivity.time;
            case 5:
                return BloodPreInputActivity.time;
            case 6:
                return WeightInputActivity.time;
            case 7:
                return OnlineMessageActivity.time;
            default:
                // An unknown type starts the picker at the present time.
                return System.currentTimeMillis();
        }
    }

    private void setTime(long time, int period) {
        switch (type) {
            case 0:
                RebornInputActivity.time = time;
                RebornInputActivity.period = period;
                break;
            case 1:
                HerbInputActivity.time = time;
                HerbInputActivity.period = period;
                break;
            case 2:
                // The blood sugar page keeps its time in inputTime, not time.
                BloodSugarInputActivity.inputTime = time;
                break;
            case 3:
                InsulinActivity.time = time;
                InsulinActivity.period = period;
                break;
            case 4:
                WMInputActivity.time = time;
                WMInputActivity.period = period;
                break;
            case 5:
                BloodPreInputActivity.time = time;
                break;
            case 6:
                WeightInputActivity.time = time;
                break;
            case 7:
                OnlineMessageActivity.time = time;
                break;
        }
    }
}

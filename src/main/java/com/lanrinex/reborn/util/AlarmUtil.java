package com.lanrinex.reborn.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.bean.UsagesBean;

/**
 * Singleton that schedules broadcasts with action ALARM_ACTION, each carrying the medicine bean as
 * the "med" extra.
 */
public class AlarmUtil {

    //设置广播action
    public static final String ALARM_ACTION = "intent_notify_take_med";

    private AlarmManager alarmManager;
    private static AlarmUtil mAlarmUtil;
    private PendingIntent pendingIntent;

    /**
     * Creates the single instance on the first call and returns the same one after that.
     */
    public static AlarmUtil getInstance() {
        if (mAlarmUtil == null)
            mAlarmUtil = new AlarmUtil();

        return mAlarmUtil;
    }

    private AlarmUtil() {
        if (alarmManager == null)
            alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * time is wall-clock milliseconds since the epoch (RTC_WAKEUP). API 23+ fires even in Doze,
     * 19–22 fires exactly, and older versions repeat daily.
     */
    public void setAlarm(long time, int requestCode, UsagesBean med) {
        Intent intent = new Intent();
        intent.putExtra("med", med);//带的参数
        intent.setAction(ALARM_ACTION);//action

        // Extras are ignored when PendingIntents are matched, so requestCode is what tells alarms
        // apart. With FLAG_UPDATE_CURRENT, a repeated requestCode updates the existing PendingIntent's
        // "med" extra, and the new alarm replaces the old one.
        pendingIntent = PendingIntent.getBroadcast(App.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //这里的time要换成本应该提醒的服药时间.
        if (Build.VERSION.SDK_INT >= 23)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent); //休眠也会准时叫醒
        else if (Build.VERSION.SDK_INT >= 19)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        else
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     *
     * @param time 首次提醒的时长
     * @param requestCode 唯一标识符
     * @param Interval 多余规则的间隔时长
     * @param med bean
     */
    public void setAlarm(long time, int requestCode, long Interval, UsagesBean med) {
        // Scheduling here is the same as in the three-argument overload.
        Intent intent = new Intent();
        intent.putExtra("med", med);//带的参数
        intent.setAction(ALARM_ACTION);//action

        pendingIntent = PendingIntent.getBroadcast(App.getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //这里的time要换成本应该提醒的服药时间.
        if (Build.VERSION.SDK_INT >= 23)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent); //休眠也会准时叫醒
        else if (Build.VERSION.SDK_INT >= 19)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        else
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

}

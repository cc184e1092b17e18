package com.lanrinex.reborn.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lanrinex.reborn.push.engine.Time4App;

import java.util.Calendar;

/**
 * Date and time pickers that start from a Time4App.
 */
public class TimePickUtil {

    public interface TimePickCallback_I {
        void onSuccess(Time4App time4App);
    }

    /**
     * Picks hour and minute. The given time4App itself is changed (seconds cleared) and passed to
     * the callback.
     */
    public static void timePick(Context context, final Time4App time4App, final TimePickCallback_I callback) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time4App.getStamp());
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, 0);
                time4App.setTimeStamp(cal.getTimeInMillis());
                callback.onSuccess(time4App);
            }
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
    }

    /**
     * Picks a day. The callback gets a new Time4App on that day at the same time of day; the given
     * one is left unchanged.
     */
    public static void yearAndDay(Context context, Time4App time4App, final TimePickCallback_I callback) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time4App.getStamp());
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                cal.set(year, month, dayOfMonth);
                callback.onSuccess(new Time4App(cal.getTimeInMillis()));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }
}

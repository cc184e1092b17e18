package com.lanrinex.reborn.util;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are "yyyy-MM-dd HH:mm:ss" in the device's zone; a text that does not
 * parse is returned unchanged by the to* formatters.
 */
public class QTimeUtil {

    private static final String SERVER = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static String reformat(String serverTime, String pattern) {
        Date date = strToDate(serverTime, SERVER);
        if (date == null) {
            date = strToDate(serverTime, "yyyy-MM-dd");
        }
        return date == null ? serverTime : format(pattern, date.getTime());
    }

    private static Date strToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Parses "yyyy-MM-dd" (any text after the date is ignored); null when it does not parse.
     */
    public static Date strToDate(String str) {
        return strToDate(str, "yyyy-MM-dd");
    }

    public static String toDatetimeStr(long time) {
        return format(SERVER, time);
    }

    public static String toDatetimeStr() {
        return toDatetimeStr(System.currentTimeMillis());
    }

    public static String toDatetimeStr(Date date) {
        return toDatetimeStr(date.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm", without seconds.
     */
    public static String toDateTimeStr2(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String toYMDString(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * Now as "yyyyMMddHHmmss", used as a folder name in upload keys.
     */
    public static String toYMDHMSString() {
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    public static String toYMDHMS1String() {
        return toDatetimeStr();
    }

    public static String toYMDSplit() {
        return toYMDString(System.currentTimeMillis());
    }

    public static String toYMSplit() {
        return format("yyyy-MM", System.currentTimeMillis());
    }

    public static String toYMD(String serverTime) {
        return reformat(serverTime, "yyyy-MM-dd");
    }

    public static String toHM(String serverTime) {
        return reformat(serverTime, "HH:mm");
    }

    public static String toYMDHMString(String serverTime) {
        return reformat(serverTime, "yyyy-MM-dd HH:mm");
    }

    public static String toYMDSlash(String serverTime) {
        return reformat(serverTime, "yyyy/MM/dd");
    }

    /**
     * Midnight at the start of the day that time falls in.
     */
    public static Calendar toCalendarNoHour(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Calendar days from start to end: 0 on the same day, negative when end is the earlier day.
     */
    public static int getDiffDays(Date start, Date end) {
        long from = toCalendarNoHour(start.getTime()).getTimeInMillis();
        long to = toCalendarNoHour(end.getTime()).getTimeInMillis();
        return (int) Math.round((to - from) / 86400000.0);
    }

    /**
     * Whole 24-hour periods from start to end.
     */
    public static int getDiffDays24(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / 86400000L);
    }

    /**
     * Seconds left until midnight.
     */
    public static Integer getRemainSecondsOneDay() {
        Calendar midnight = toCalendarNoHour(System.currentTimeMillis());
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        return (int) ((midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000);
    }

    public static String getTimeZone() {
        return TimeZoneUtil.getZoneStr();
    }

    /**
     * Take-time text for period 1 to 3; any other value gives "".
     */
    public static String getTakeTime(int period) {
        switch (period) {
            case 1:
                return App.instance.getString(R.string.med_edit_take_time_1_space);
            case 2:
                return App.instance.getString(R.string.med_edit_take_time_2_space);
            case 3:
                return App.instance.getString(R.string.med_edit_take_time_3_space);
        }
        return "";
    }
}

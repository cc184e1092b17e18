/*
 * Turns timestamps into date strings and day ranges for the home page, curve charts and tables,
 * reading the selected dates and range lengths from static fields on TApplication. Curve ranges
 * run forward from their start day, table rows run backward from their anchor day, and every day
 * step uses a fixed 24-hour length.
 */
package com.lanrinex.reborn.util;

import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.push.engine.Time4App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static Long getTodayStartTime() {
        //得到当天0点0分的时间戳
        Time4App appTime = new Time4App();
        appTime.set(0, 0);
        return appTime.getStamp();
    }

    /**
     * 24 × 60 × 60 × 1000 milliseconds; on days when clocks shift, stepping by this amount can
     * land an hour away from midnight, which the date-only formats hide.
     */
    private static final long DAY = 86400000L;

    /**
     * A new formatter is built on each call, using the default locale and time zone.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 首页所选日期（TApplication.homePageTime），yyyy-MM-dd
     */
    public static String getLogPageTime() {
        return QTimeUtil.toYMDString(TApplication.homePageTime);
    }

    public static String getTreatTimeOne(Long time) {
        return QTimeUtil.toYMDString(time);
    }

    /**
     * 首页初始查询时间：当前时间
     */
    public static long getTodoListQueryTime() {
        return System.currentTimeMillis();
    }

    public static String getHourAndMinute(long time) {
        return format("HH:mm", time);
    }

    public static int getHourByLong(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 录入的默认时间：首页所选的日期加上现在的时分
     */
    public static long getEditTime() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(TApplication.homePageTime);
        Calendar c = Calendar.getInstance();
        // Only year, month and day are set, so c keeps the current hour, minute, second and
        // millisecond; a selected day of 3 March read at 14:25 gives 3 March 14:25.
        c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    /**
     * 曲线：从 curveTime 往前 curveLength 天，yyyy-MM-dd
     */
    public static String getStartTime() {
        // With curveLength 7 the start is curveTime minus 6 days, so the range covers 7 days
        // including curveTime's own day.
        return QTimeUtil.toYMDString(TApplication.curveTime - DAY * (TApplication.curveLength - 1));
    }

    public static String getEndTime() {
        return QTimeUtil.toYMDString(TApplication.curveTime);
    }

    /**
     * 曲线第i个点的日期（从起始日算起），M/d
     */
    public static String getCurrentTime(int i) {
        // Index 0 gives the start day and index curveLength - 1 gives curveTime's own day,
        // matching the range from getStartTime to getEndTime.
        return format("M/d", TApplication.curveTime - DAY * (TApplication.curveLength - 1 - i));
    }

    /**
     * 表格：从 tableTime 往前 tableLength 天，yyyy-MM-dd
     */
    public static String getStartTimeTb() {
        return QTimeUtil.toYMDString(TApplication.tableTime - DAY * (TApplication.tableLength - 1));
    }

    public static String getEndTimeTb() {
        return QTimeUtil.toYMDString(TApplication.tableTime);
    }

    /**
     * 表格第i行的日期（第0行是 tableTime 当天），M/d
     */
    public static String getCurrentTimeTb(int i) {
        // Unlike the curve, row 0 is tableTime's day and row i is i days earlier.
        return format("M/d", TApplication.tableTime - DAY * i);
    }

    public static String getTreatTime(long time) {
        return QTimeUtil.toYMDString(time);
    }

    /**
     * 两个时间之间的天数
     */
    public static long getSumTreatTime(long start, long end) {
        // Integer division truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
        return (end - start) / DAY;
    }
}

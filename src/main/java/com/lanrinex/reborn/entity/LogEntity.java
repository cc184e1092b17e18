/*
 * Holds one log entry for display. Class name, day period and time are plain strings, and three
 * lists are read side by side, so index i in titleArray, valueArray and recordIdArray describes
 * one item.
 */
package com.lanrinex.reborn.entity;

import java.util.ArrayList;

/**
 * 日志中的一条记录：类名、时段、时间，以及并列的标题、值和记录id
 */
public class LogEntity {

    private String className;
    private String dayPeriod;
    private String time;
    /**
     * The setters store the lists they are given, with no copy and no length check. Whoever fills
     * them must keep the three lists the same length, or index lookups across them go out of
     * range.
     */
    private ArrayList<String> titleArray;
    private ArrayList<String> valueArray;
    private ArrayList<String> recordIdArray;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDayPeriod() {
        return dayPeriod;
    }

    public void setDayPeriod(String dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<String> getTitleArray() {
        return titleArray;
    }

    public void setTitleArray(ArrayList<String> titleArray) {
        this.titleArray = titleArray;
    }

    public ArrayList<String> getValueArray() {
        return valueArray;
    }

    public void setValueArray(ArrayList<String> valueArray) {
        this.valueArray = valueArray;
    }

    public ArrayList<String> getRecordIdArray() {
        return recordIdArray;
    }

    public void setRecordIdArray(ArrayList<String> recordIdArray) {
        this.recordIdArray = recordIdArray;
    }
}

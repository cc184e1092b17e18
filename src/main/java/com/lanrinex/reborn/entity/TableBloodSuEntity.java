/*
 * One row of the blood sugar table. id keys the row, and eight string fields each hold one reading
 * for a time slot of the day.
 */
package com.lanrinex.reborn.entity;

/**
 * 血糖表格的一行：日期和八个时段的血糖值
 */
public class TableBloodSuEntity {

    /**
     * Every value is a String, so an empty slot can stay null or blank. Nothing here checks a
     * unit, a range or whether the text is a number; the table gets whatever text was stored.
     */
    private String id;
    /**
     * The slot fields follow a day's order: morning, after breakfast, before and after lunch,
     * before and after supper, before sleep, then early morning.
     */
    private String morning;
    private String afterBreakfast;
    private String beforeLunch;
    private String afterLunch;
    private String beforeSupper;
    private String afterSupper;
    private String beforeSleep;
    private String earlyMorning;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMorning() {
        return morning;
    }

    public void setMorning(String morning) {
        this.morning = morning;
    }

    public String getAfterBreakfast() {
        return afterBreakfast;
    }

    public void setAfterBreakfast(String afterBreakfast) {
        this.afterBreakfast = afterBreakfast;
    }

    public String getBeforeLunch() {
        return beforeLunch;
    }

    public void setBeforeLunch(String beforeLunch) {
        this.beforeLunch = beforeLunch;
    }

    public String getAfterLunch() {
        return afterLunch;
    }

    public void setAfterLunch(String afterLunch) {
        this.afterLunch = afterLunch;
    }

    public String getBeforeSupper() {
        return beforeSupper;
    }

    public void setBeforeSupper(String beforeSupper) {
        this.beforeSupper = beforeSupper;
    }

    public String getAfterSupper() {
        return afterSupper;
    }

    public void setAfterSupper(String afterSupper) {
        this.afterSupper = afterSupper;
    }

    public String getBeforeSleep() {
        return beforeSleep;
    }

    public void setBeforeSleep(String beforeSleep) {
        this.beforeSleep = beforeSleep;
    }

    public String getEarlyMorning() {
        return earlyMorning;
    }

    public void setEarlyMorning(String earlyMorning) {
        this.earlyMorning = earlyMorning;
    }
}

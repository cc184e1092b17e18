/*
 * Pairs a report item's name and value with an optional unit and an int level. The three
 * constructors differ only in how many of these they fill.
 */
package com.lanrinex.reborn.bean;

public class ReportValueItem {

    public String name;
    public String value;
    public int level;
    public String unit;

    /**
     * Leaves unit null and level 0, so display code must handle a missing unit.
     */
    public ReportValueItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Level stays 0 here.
     */
    public ReportValueItem(String name, String value,String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public ReportValueItem(String name, String value, int level, String unit) {
        this.name = name;
        this.value = value;
        this.level = level;
        this.unit = unit;
    }
}

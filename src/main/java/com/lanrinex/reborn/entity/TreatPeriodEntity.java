/*
 * Holds one treatment period as strings for the period, start, end and day count, plus two boolean
 * flags. Does not implement Serializable.
 */
package com.lanrinex.reborn.entity;

/**
 * 检测频度1的返回数据
 */
public class TreatPeriodEntity {
    private String treatPeriod;
    private String startTime;
    private String endTime;
    private String sumDay;
    /**
     * Primitive booleans, so both flags read false until they are set.
     */
    private boolean colorShouldGreen;
    private boolean isUnderTreat;

    public boolean isColorShouldGreen() {
        return colorShouldGreen;
    }

    public void setColorShouldGreen(boolean colorShouldGreen) {
        this.colorShouldGreen = colorShouldGreen;
    }

    /**
     * Writes the same field as setIsUnderTreat, so either setter sets the value that isUnderTreat
     * returns.
     */
    public void setUnderTreat(boolean underTreat) {
        isUnderTreat = underTreat;
    }

    public String getTreatPeriod() {
        return treatPeriod;
    }

    public void setTreatPeriod(String treatPeriod) {
        this.treatPeriod = treatPeriod;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSumDay() {
        return sumDay;
    }

    public void setSumDay(String sumDay) {
        this.sumDay = sumDay;
    }

    public boolean isUnderTreat() {
        return isUnderTreat;
    }

    public void setIsUnderTreat(boolean isUnderTreat) {
        this.isUnderTreat = isUnderTreat;
    }
}

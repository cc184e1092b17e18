/*
 * Serializable glucose record with the same five fields as GlucoseEntity but without Gson
 * annotations.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * *******************************************************
 * Title ：用于页面的临时血糖对象类
 * Description:
 * ******************************************************
 */

public class TempGluEntity implements Serializable {

    /**
     * Without SerializedName, Gson maps only the exact field names. JSON that uses period, time,
     * value or rec_id therefore leaves these fields null.
     */
    private String dayPeriod;//时间段代码
    private String period_CN;//时间段
    private String recTime;//纪录时间
    /**
     * Double and Long wrappers let an absent reading or id stay null.
     */
    private Double glucoseMmol;//血糖值
    private Long gluUid;

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public Long getGluUid() {
        return gluUid;
    }

    public void setGluUid(Long gluUid) {
        this.gluUid = gluUid;
    }

    public Double getGlucoseMmol() {
        return glucoseMmol;
    }

    public void setGlucoseMmol(Double glucoseMmol) {
        this.glucoseMmol = glucoseMmol;
    }

    public String getDayPeriod() {
        return dayPeriod;
    }

    public void setDayPeriod(String dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    public String getPeriod_CN() {
        return period_CN;
    }

    public void setPeriod_CN(String period_CN) {
        this.period_CN = period_CN;
    }

}

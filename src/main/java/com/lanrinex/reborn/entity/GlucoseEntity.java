/*
 * Serializable glucose reading that Gson can fill from two JSON shapes, because each annotated
 * field accepts either its primary key or its alternate.
 */
package com.lanrinex.reborn.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * *******************************************************
 * Title ：
 * Description: 血糖信息
 * ******************************************************
 */

public class GlucoseEntity implements Serializable {

    /**
     * On reading, either "dayPeriod" or "period" fills this field; on writing, Gson uses the
     * primary name. For example, {"period":"x","value":5.6,"rec_id":12} sets dayPeriod,
     * glucoseMmol and gluUid.
     */
    @SerializedName(value = "dayPeriod", alternate = "period")
    private String dayPeriod;//时间段代码
    /**
     * Has no annotation, so only the key period_CN maps to this field.
     */
    private String period_CN;//时间段
    @SerializedName(value = "recTime", alternate = "time")
    private String recTime;//记录时间
    /**
     * A Double, so a missing value stays null instead of becoming 0.
     */
    @SerializedName(value = "glucoseMmol", alternate = "value")
    private Double glucoseMmol;//血糖值
    @SerializedName(value = "gluUid", alternate = "rec_id")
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

/*
 * Serializable holder for one day's record: totals and vitals as strings, Boolean flags, and lists
 * and maps of string entries. Every field type is itself Serializable, so the whole record can be
 * written with ObjCache.saveObject. Getters hand out the stored collections directly, so changing
 * a returned list or map changes this record.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 今日记录
 */

public class DailyRecordEntity implements Serializable {

    /**
     * Totals and vitals are kept as text exactly as supplied. Nothing here parses or adds them, so
     * callers must convert them before doing arithmetic.
     */
    private String cmusageSum;
    private String wmusageSum;//静脉滴注药物输注总量
    private String insulinSum;//胰岛素注射总量
    private String weight;//体重
    /**
     * Diastolic and systolic are stored as separate strings, and nothing checks one against the
     * other.
     */
    private String diastolic;
    private String systolic;
    private String exercise;
    /**
     * Boolean wrappers rather than primitives, so each flag can be null (unset) as well as true or
     * false. Unboxing a null flag throws NullPointerException.
     */
    private Boolean br;
    private Boolean ur;
    private Boolean br_url;
    private Boolean ur_url;
    private Boolean herb_url;
    /**
     * Lists and maps stay null until a setter supplies them.
     */
    private ArrayList<String> otherArray;//其他记录
    private ArrayList<String> sfusageArray;//特殊饮食
    /**
     * The maps are keyed and valued by strings. A HashMap keeps no order, so iterating one does
     * not follow insertion order.
     */
    private HashMap<String, String> insulinArray;//胰岛素记录
    private HashMap<String, String> cmusageArray;
    private HashMap<String, String> wmusageArray;//静脉滴注记录
    private ArrayList<String> glucoseArray;//动态血糖

    public ArrayList<String> getOtherArray() {
        return otherArray;
    }

    public void setOtherArray(ArrayList<String> otherArray) {
        this.otherArray = otherArray;
    }

    public String getWmusageSum() {
        return wmusageSum;
    }

    public void setWmusageSum(String wmusageSum) {
        this.wmusageSum = wmusageSum;
    }

    public ArrayList<String> getGlucoseArray() {
        return glucoseArray;
    }

    public void setGlucoseArray(ArrayList<String> glucoseArray) {
        this.glucoseArray = glucoseArray;
    }

    public String getInsulinSum() {
        return insulinSum;
    }

    public void setInsulinSum(String insulinSum) {
        this.insulinSum = insulinSum;
    }

    public HashMap<String, String> getInsulinArray() {
        return insulinArray;
    }

    public void setInsulinArray(HashMap<String, String> insulinArray) {
        this.insulinArray = insulinArray;
    }

    public HashMap<String, String> getWmusageArray() {
        return wmusageArray;
    }

    public void setWmusageArray(HashMap<String, String> wmusageArray) {
        this.wmusageArray = wmusageArray;
    }

    public String getCmusageSum() {
        return cmusageSum;
    }

    public void setCmusageSum(String cmusageSum) {
        this.cmusageSum = cmusageSum;
    }

    public HashMap<String, String> getCmusageArray() {
        return cmusageArray;
    }

    public void setCmusageArray(HashMap<String, String> cmusageArray) {
        this.cmusageArray = cmusageArray;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public ArrayList<String> getSfusageArray() {
        return sfusageArray;
    }

    public void setSfusageArray(ArrayList<String> sfusageArray) {
        this.sfusageArray = sfusageArray;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public Boolean getBr() {
        return br;
    }

    public void setBr(Boolean br) {
        this.br = br;
    }

    public Boolean getUr() {
        return ur;
    }

    public void setUr(Boolean ur) {
        this.ur = ur;
    }

    public Boolean getBr_url() {
        return br_url;
    }

    public void setBr_url(Boolean br_url) {
        this.br_url = br_url;
    }

    public Boolean getUr_url() {
        return ur_url;
    }

    public void setUr_url(Boolean ur_url) {
        this.ur_url = ur_url;
    }

    public Boolean getHerb_url() {
        return herb_url;
    }

    public void setHerb_url(Boolean herb_url) {
        this.herb_url = herb_url;
    }
}

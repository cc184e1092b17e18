/*
 * Holds one blood lab report: five Double readings, when and where it was taken and sampled, how
 * it was uploaded, and a list of URL strings. The constructor seeds two public lists with "0"
 * placeholders of fixed sizes, so callers can set entries by index without adding first. Readings
 * are boxed and stay null until set. The getters return stored references unchanged.
 */
package com.lanrinex.reborn.model;

import java.util.ArrayList;

/**
 *          ReportBlood
 * @usages save arrays and attributes of Blood Report.
 */
public class RepoBloodEntity {

    /**
     * 血胆固醇
     */
    private Double cholesterol;
    /**
     * 血甘油三酯
     */
    private Double triglyceride;
    /**
     * 血红蛋白
     */
    private Double hemoglobin;
    /**
     * 胰岛素
     */
    private Double insulin;
    /**
     * 化验日期
     */
    private String recTime;
    /**
     * C肽
     */
    private Double CPeptide;
    /**
     * 化验单位
     */
    private String hospital;
    /**
     * 采样时间
     */
    private String sampleTime;
    /**
     * 上传方式
     */
    private String uploadingMechanism;
    /**
     * 字符串列表，用于存放对应的URL
     */
    private ArrayList<String> urlList = new ArrayList<String>();

    /**
     * Starts with five "0" strings from the constructor. That count matches the five Double
     * readings, but nothing in this class copies values between them, so each must be updated
     * separately.
     */
    public ArrayList<String> dataList = new ArrayList<>();
    /**
     * Starts with four "0" strings, so set(i, …) works for i from 0 to 3, and any higher index
     * throws until entries are added.
     */
    public ArrayList<String> infoList = new ArrayList<>();

    public RepoBloodEntity(){
        dataList.add("0");
        dataList.add("0");
        dataList.add("0");
        dataList.add("0");
        dataList.add("0");

        infoList.add("0");
        infoList.add("0");
        infoList.add("0");
        infoList.add("0");
    }

    public Double getCholesterol() {
        return cholesterol;
    }

    public void setCholesterol(Double cholesterol) {
        this.cholesterol = cholesterol;
    }

    public Double getTriglyceride() {
        return triglyceride;
    }

    public void setTriglyceride(Double triglyceride) {
        this.triglyceride = triglyceride;
    }

    public Double getHemoglobin() {
        return hemoglobin;
    }

    public void setHemoglobin(Double hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public Double getInsulin() {
        return insulin;
    }

    public void setInsulin(Double insulin) {
        this.insulin = insulin;
    }

    public Double getCPeptide() {
        return CPeptide;
    }

    public void setCPeptide(Double CPeptide) {
        this.CPeptide = CPeptide;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(String sampleTime) {
        this.sampleTime = sampleTime;
    }

    public String getUploadingMechanism() {
        return uploadingMechanism;
    }

    public void setUploadingMechanism(String uploadingMechanism) {
        this.uploadingMechanism = uploadingMechanism;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    /**
     * Replaces the list rather than copying into it, so the caller's list becomes this object's
     * list, and passing null discards the default empty list.
     */
    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }
}

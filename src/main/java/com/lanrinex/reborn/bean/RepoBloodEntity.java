/*
 * Holds one blood test report as edited on the client: five Double measurements, the hospital,
 * time and uploader strings, and a list of image URLs, each behind a plain getter and setter. Two
 * public lists, dataList and infoList, sit beside these fields. The constructor fills them with
 * "0" strings, so they start with fixed sizes of five and four. No method here keeps those lists
 * in step with the typed fields.
 */
package com.lanrinex.reborn.bean;

import java.util.ArrayList;

//血检报告实体类
public class RepoBloodEntity {
    private Double cholesterol;
    private Double triglyceride;
    private Double hemoglobin;
    private Double insulin;
    private Double CPeptide;
    private String hospital;
    private String recTime;
    private String sampleTime;
    private String uploadingMechanism;
    /**
     * Starts as an empty list, so a fresh object never returns null here until setUrlList stores
     * one. The getter hands out the live list, so a caller's edits change this object.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    public ArrayList<String> dataList = new ArrayList<>();
    public ArrayList<String> infoList = new ArrayList<>();

    /**
     * Pre-sizing lets callers read or set indexes 0 to 4 of dataList and 0 to 3 of infoList
     * without an IndexOutOfBoundsException. Removing an add shrinks that range.
     */
    public RepoBloodEntity() {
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

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }
}

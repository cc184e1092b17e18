/*
 * Holds one blood report: a status code and message, sample and receipt times as text, five
 * nullable measurements, hospital and clinic names, a person flag and a list of URLs. Each
 * accessor reads or writes one field with no checks or conversion.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

public class RepoBloodDetailResp {
    private String status_code;
    private String msg;
    private String sampleTime;
    private String recTime;
    /**
     * Measurements use boxed Double, so an absent value stays null instead of 0.0, and unboxing a
     * null getter result throws NullPointerException.
     */
    private Double cholesterol;
    private Double triglyceride;
    private Double hemoglobin;
    private Double insulin;
    /**
     * The field and its accessors keep the capitalised name CPeptide, giving getCPeptide and
     * setCPeptide.
     */
    private Double CPeptide;
    private String hospital;
    /**
     * Boxed, so isIsPerson can return null.
     */
    private Boolean isPerson;
    private String clinicName;
    private String clinicFullName;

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

    public Boolean isIsPerson() {
        return isPerson;
    }

    public void setIsPerson(Boolean isPerson) {
        this.isPerson = isPerson;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(String sampleTime) {
        this.sampleTime = sampleTime;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared after other accessors but an ordinary field; getUrlList returns the list instance
     * given to setUrlList, or null if none was set.
     */
    private List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getClinicFullName() {
        return clinicFullName;
    }

    public void setClinicFullName(String clinicFullName) {
        this.clinicFullName = clinicFullName;
    }
}

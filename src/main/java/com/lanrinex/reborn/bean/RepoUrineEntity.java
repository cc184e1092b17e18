/*
 * Holds one urine test report on the client: three string results, the hospital, time and uploader
 * strings, and image URLs, with matching getters and setters. Unlike the blood report entity, the
 * results are Strings, not Doubles. The public dataList and infoList are pre-filled with three and
 * four "0" entries, and no method here ties them to the typed fields.
 */
package com.lanrinex.reborn.bean;

import java.util.ArrayList;

//尿检报告实体类
public class RepoUrineEntity {
    private String ketonuria;
    private String urineProtein;
    private String urineGlucose;
    private String recTime;
    private String hospital;
    private String sampleTime;
    private String uploadingMechanism;
    /**
     * Non-null on a fresh object. The getter returns the stored list itself, and setUrlList swaps
     * in whatever list it is given, null included.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    public ArrayList<String> dataList = new ArrayList<>();

    public ArrayList<String> infoList = new ArrayList<>();

    /**
     * dataList gets three placeholders where the blood entity gets five. Index 3 or above on
     * dataList therefore throws IndexOutOfBoundsException unless a caller adds entries first.
     */
    public RepoUrineEntity() {
        dataList.add("0");
        dataList.add("0");
        dataList.add("0");

        infoList.add("0");
        infoList.add("0");
        infoList.add("0");
        infoList.add("0");
    }

    public String getKetonuria() {
        return ketonuria;
    }

    public void setKetonuria(String ketonuria) {
        this.ketonuria = ketonuria;
    }

    public String getUrineProtein() {
        return urineProtein;
    }

    public void setUrineProtein(String urineProtein) {
        this.urineProtein = urineProtein;
    }

    public String getUrineGlucose() {
        return urineGlucose;
    }

    public void setUrineGlucose(String urineGlucose) {
        this.urineGlucose = urineGlucose;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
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

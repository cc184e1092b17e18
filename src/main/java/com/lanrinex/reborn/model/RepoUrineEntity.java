/*
 * Holds one urine lab report: three readings kept as strings, record and sample times, hospital,
 * upload mechanism and URL strings. The constructor fills the public dataList with three "0"
 * strings and infoList with four, so callers can set entries by index straight away. The accessors
 * are plain getters and setters, with no parsing or checks.
 */
package com.lanrinex.reborn.model;

import java.util.ArrayList;

/***
 *          ReportUrine
 * @usages save arrays and attributes of Urine Report.
 */
public class RepoUrineEntity {


    private String ketonuria;
    private String urineProtein;
    private String urineGlucose;
    private String recTime;
    private String hospital;
    private String sampleTime;
    private String uploadingMechanism;

    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Three "0" placeholders, matching the reading fields in count but not linked to them: setting
     * ketonuria, urineProtein or urineGlucose leaves this list unchanged.
     */
    public ArrayList<String> dataList = new ArrayList<>();
    public ArrayList<String> infoList = new ArrayList<>();


    public RepoUrineEntity(){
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

    /**
     * Stores the given reference, so later changes by the caller show here, and null replaces the
     * default empty list.
     */
    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }

}

/*
 * Groups one report entry for a patient: the patient id, a date string, an icon URL string, and
 * one blood and one urine report. Either report may be null.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;

public class HealthReportEntity implements Serializable {
    private long patientID;
    /**
     * Stored exactly as given; nothing here parses or checks its format.
     */
    private String date;
    private String url_icon;
    /**
     * The getters return the stored report objects themselves, so edits made through them change
     * this entry.
     */
    private BloodReportEntity bloodReport;
    private UrineReportEntity urineReport;

    public void setPatientID(long patientID) {
        this.patientID = patientID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUrl_icon(String url_icon) {
        this.url_icon = url_icon;
    }

    public void setBloodReport(BloodReportEntity bloodReport) {
        this.bloodReport = bloodReport;
    }

    public void setUrineReport(UrineReportEntity urineReport) {
        this.urineReport = urineReport;
    }

    public long getPatientID() {
        return patientID;
    }

    public String getUrl_icon() {
        return url_icon;
    }

    public BloodReportEntity getBloodReport() {
        return bloodReport;
    }

    public UrineReportEntity getUrineReport() {
        return urineReport;
    }
}

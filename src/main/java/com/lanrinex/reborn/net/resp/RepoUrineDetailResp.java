/*
 * Holder for one urine report reply: status_code and msg give the outcome, the remaining fields
 * are the report's values as text, and urlList holds the photo urls.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * Detail of a single urine report, with its photo urls.
 */
public class RepoUrineDetailResp {
    private String status_code;
    private String msg;
    private String sampleTime;
    private String recTime;
    private String ketonuria;
    private String urineProtein;
    private String urineGlucose;
    private String hospital;
    /**
     * Boxed Boolean, so it may be null.
     */
    private Boolean isPerson;
    private String clinicFullName;
    private List<String> urlList;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSampleTime() {
        return sampleTime;
    }

    public String getRecTime() {
        return recTime;
    }

    public String getKetonuria() {
        return ketonuria;
    }

    public String getUrineProtein() {
        return urineProtein;
    }

    public String getUrineGlucose() {
        return urineGlucose;
    }

    public String getHospital() {
        return hospital;
    }

    /**
     * Returns the boxed value; unboxing it in a condition throws when it was left null.
     */
    public Boolean isIsPerson() {
        return isPerson;
    }

    public String getClinicFullName() {
        return clinicFullName;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}

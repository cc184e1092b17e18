/*
 * Response shape for a page of blood reports: a count plus a list of BloodReportEntity rows, both
 * extending BaseBean. Each row carries the five measurements as Strings, each paired with an int
 * status and a unit string, along with clinic, time, person flag and image URLs.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class ReportBlood extends BaseBean{

    /**
     * Boxed, so it stays null until assigned rather than reading as 0.
     */
    private Integer count;
    private List<BloodReportEntity> reports;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<BloodReportEntity> getReports() {
        return reports;
    }

    public void setReports(List<BloodReportEntity> reports) {
        this.reports = reports;
    }

    public static class BloodReportEntity extends BaseBean{

        public String clinicName;
        public String clinicFullName;
        public String recTime;
        public String cholesterol;
        public String triglyceride;
        public String hemoglobin;
        public String insulin;
        public String CPeptide;
        public Boolean hasPushNoDo;
        public String hospital;
        public String sampleTime;
        public Long id;
        public Boolean isPerson;
        public List<String> urlList;
        /**
         * The status fields are plain ints and read 0 until assigned, unlike the boxed hasPushNoDo
         * and isPerson, which start null.
         */
        public int cholesterolStatus;
        public String cholesterolUnit;
        public int triglycerideStatus;
        public String triglycerideUnit;
        public int hemoglobinStatus;
        public String hemoglobinUnit;
        public int insulinStatus;
        public String insulinUnit;
        public int CPeptideStatus;
        public String CPeptideUnit;

    }
}

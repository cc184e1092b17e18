/*
 * Response shape for a page of urine reports: a boxed count and a list of UrineReportEntity rows.
 * Rows carry the three urine results as Strings, with no status or unit fields, plus clinic, time,
 * person flag and image URLs.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class ReportUrine  extends BaseBean{


    /**
     * Null until assigned, so unboxing it into an int before then throws NullPointerException.
     */
    private Integer count;
    private List<UrineReportEntity> reports;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<UrineReportEntity> getReports() {
        return reports;
    }

    public void setReports(List<UrineReportEntity> reports) {
        this.reports = reports;
    }

    public static class UrineReportEntity  extends BaseBean{

        public String clinicName;
        public String clinicFullName;
        public String recTime;
        public String ketonuria;
        public String urineProtein;
        public String urineGlucose;
        public Boolean hasPushNoDo;
        public String hospital;
        public String sampleTime;
        public Long id;
        public Boolean isPerson;
        public List<String> urlList;
    }


}

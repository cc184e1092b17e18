/*
 * Holds a list of urine report summaries with a status code, a message and a count, shaped like
 * RepoBloodQueryResp. Each entry keeps ketonuria, urine protein and urine glucose as strings
 * rather than numbers, along with sample and receipt times, place names and two nullable flags.
 * Accessors only read and write fields.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

public class RepoUrineQueryResp {
    private String status_code;
    private String msg;
    /**
     * A boxed Integer, null when absent, and set independently of reports.
     */
    private Integer count;
    private List<ReportsEntity> reports;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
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

    public List<ReportsEntity> getReports() {
        return reports;
    }

    public void setReports(List<ReportsEntity> reports) {
        this.reports = reports;
    }

    /**
     * A static nested class with the same id, time, place and flag fields as the blood entry, but
     * with string results instead of Double.
     */
    public static class ReportsEntity {
        private Long id;
        /**
         * Results stay as text, so any value the setter receives is kept exactly as given.
         */
        private String ketonuria;
        private String urineProtein;
        private String urineGlucose;
        private String sampleTime;
        private String recTime;
        /**
         * Both flags are boxed Boolean, so the isIsPerson and isHasPushNoDo getters can return
         * null.
         */
        private Boolean isPerson;
        private Boolean hasPushNoDo;
        private String hospital;
        private String clinicName;
        private String clinicFullName;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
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

        public Boolean isHasPushNoDo() {
            return hasPushNoDo;
        }

        public void setHasPushNoDo(Boolean hasPushNoDo) {
            this.hasPushNoDo = hasPushNoDo;
        }

        public String getSampleTime() {
            return sampleTime;
        }

        public void setSampleTime(String sampleTime) {
            this.sampleTime = sampleTime;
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

        /**
         * hospital, clinicName and clinicFullName are separate fields; nothing here fills one from
         * another.
         */
        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}

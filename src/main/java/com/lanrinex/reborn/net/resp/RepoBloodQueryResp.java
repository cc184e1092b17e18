/*
 * Holds a list of blood report summaries together with a status code, a message and a count. Each
 * entry in reports has the same measurements, times and place names as RepoBloodDetailResp, plus
 * an id and a hasPushNoDo flag, but no URL list. All accessors are plain reads and writes, so
 * nothing here ties count to the size of reports.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

public class RepoBloodQueryResp {
    private String status_code;
    private String msg;
    /**
     * A boxed Integer, so it may be null; it is set separately from reports and is not derived
     * from it.
     */
    private Integer count;
    /**
     * May be null or empty; getReports returns the stored list itself.
     */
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
     * A static nested class, so entries can be created without an outer instance.
     */
    public static class ReportsEntity {
        /**
         * A boxed Long, null when unset; unboxing it into a long throws NullPointerException.
         */
        private Long id;
        private String sampleTime;
        private String recTime;
        /**
         * Measurements are nullable Double, as in RepoBloodDetailResp.
         */
        private Double cholesterol;
        private Double triglyceride;
        private Double hemoglobin;
        private Double insulin;
        private Double CPeptide;
        private String hospital;
        private Boolean isPerson;
        /**
         * A boxed Boolean read through isHasPushNoDo, which returns null when the value was never
         * set.
         */
        private Boolean hasPushNoDo;
        private String clinicName;
        private String clinicFullName;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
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

        /**
         * Like isHasPushNoDo, this returns the boxed value, so callers must handle null before
         * using it in a condition.
         */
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
    }
}

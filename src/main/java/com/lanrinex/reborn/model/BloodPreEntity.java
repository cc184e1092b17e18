/*
 * Plain mutable record for one blood-pressure entry: three boxed integer readings, a remark, a
 * time string and a record id, each with a getter and setter and no checks.
 */
package com.lanrinex.reborn.model;

public class BloodPreEntity {

    /**
     * Boxed Integer fields stay null until set, and unboxing an unset one into an int throws
     * NullPointerException.
     */
    private Integer DBP;
    private Integer HR;
    private Integer SBP;
    private String remarks;
    private String time;

    private Integer bloodpressure_id;

    public Integer getBloodpressure_id() {
        return bloodpressure_id;
    }

    public void setBloodpressure_id(Integer bloodpressure_id) {
        this.bloodpressure_id = bloodpressure_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getSBP() {
        return SBP;
    }

    public void setSBP(Integer SBP) {
        this.SBP = SBP;
    }

    public Integer getDBP() {
        return DBP;
    }

    public void setDBP(Integer DBP) {
        this.DBP = DBP;
    }

    public Integer getHR() {
        return HR;
    }

    public void setHR(Integer HR) {
        this.HR = HR;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}

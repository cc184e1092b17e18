/*
 * Holds one blood pressure record: a time string, SBP, DBP and HR readings, remarks and a record
 * id, all reached through getters and setters.
 */
package com.lanrinex.reborn.bean;

public class BloodPreEntity {

    private String time;
    /**
     * SBP : Integer
     * DBP : Integer
     * HR : Integer
     * remarks : String
     */
    private Integer SBP;
    /**
     * Readings are boxed Integers, so an unset reading stays null instead of 0.
     */
    private Integer DBP;
    private Integer HR;
    private String remarks;
    /**
     * Boxed as well, so it stays null until it is set.
     */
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

    /**
     * The parameter name differs from the field, but the method writes SBP just like the other
     * setters.
     */
    public void setSBP(Integer SBPX) {
        this.SBP = SBPX;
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

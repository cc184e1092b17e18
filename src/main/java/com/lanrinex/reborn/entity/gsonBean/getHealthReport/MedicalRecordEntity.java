/*
 * Holds a patient's record fields: identity, birthday, gender, height, blood and diabetes type,
 * diabetes duration, allergies and infectious diseases, each with a getter and setter. Setters
 * store whatever they receive, so ranges such as a non-negative height are not enforced here.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;

public class MedicalRecordEntity implements Serializable {
    private int mrUid;
    private String pname;
    /**
     * Birthday is kept as text, not a date type, so comparing dates or computing an age needs the
     * caller to parse it first.
     */
    private String birthday;
    private int vip;
    private String gender;
    private double mrHeight;
    private String bloodType;
    private String diabetesType;
    /**
     * A double, so fractional durations such as 1.5 are kept as they are. Like mrHeight, it reads
     * 0.0 when unset, and mrUid and vip read 0.
     */
    private double diabetesYears;
    /**
     * Allergy and infectious disease details are single free-text strings, not lists, and stay
     * null when unset.
     */
    private String allergy;
    private String infectiousDiseases;

    public void setMrUid(int mrUid) {
        this.mrUid = mrUid;
    }

    public void setMrHeight(double mrHeight) {
        this.mrHeight = mrHeight;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setDiabetesType(String diabetesType) {
        this.diabetesType = diabetesType;
    }

    public void setDiabetesYears(double diabetesYears) {
        this.diabetesYears = diabetesYears;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setInfectiousDiseases(String infectiousDiseases) {
        this.infectiousDiseases = infectiousDiseases;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getMrUid() {
        return mrUid;
    }

    public double getMrHeight() {
        return mrHeight;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getDiabetesType() {
        return diabetesType;
    }

    public double getDiabetesYears() {
        return diabetesYears;
    }

    public String getAllergy() {
        return allergy;
    }

    public String getInfectiousDiseases() {
        return infectiousDiseases;
    }

    public String getGender() {
        return gender;
    }

    public String getPname() {
        return pname;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getVip() {
        return vip;
    }
}

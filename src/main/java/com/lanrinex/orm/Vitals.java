/*
 * Holds one set of vital-sign readings for a patient: diastolic and systolic blood pressure, heart
 * rate, weight, the record time and a DayPeriod, plus a free-text field named other. It implements
 * PersistentObject by exposing vitalsUid as its object id through getOID and setOID. It implements
 * TimedData through getRecTime and getDayPeriod. Every field is a boxed type, so any reading can
 * be null when it was not supplied.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.TimedData;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

public class Vitals implements Serializable, PersistentObject, TimedData {

    private static final long serialVersionUID = -597757668239465434L;

    public String getOther() {
        return other;
    }
    public void setOther(String other) {
        this.other = other;
    }

    // fields
    private Long vitalsUid;
    private Integer diastolic;
    private Integer systolic;
    private Integer heartRate;
    private Double weight;
    private Timestamp recTime;
    private DayPeriod dayPeriod;
    private String other;

    private Patient patient;

    // constructors
    public Vitals() {}

    /**
     * Fills every field except vitalsUid and other, which stay null until their setters or setOID
     * run.
     */
    public Vitals(Integer diastolic, Integer systolic, Integer heartRate, Double weight, Timestamp recTime, DayPeriod
            dayPeriod, Patient patient) {
        this.diastolic = diastolic;
        this.systolic = systolic;
        this.heartRate = heartRate;
        this.weight = weight;
        this.recTime = recTime;
        this.dayPeriod = dayPeriod;
        this.patient = patient;
    }

    // getters/setters

    public Long getVitalsUid() {
        return vitalsUid;
    }

    public void setVitalsUid(Long vUid) {
        this.vitalsUid = vUid;
    }

    public Integer getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(Integer diastolic) {
        this.diastolic = diastolic;
    }

    public Integer getSystolic() {
        return systolic;
    }

    public void setSystolic(Integer systolic) {
        this.systolic = systolic;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Timestamp getRecTime() {
        return recTime;
    }

    public void setRecTime(Timestamp recTime) {
        this.recTime = recTime;
    }

    public DayPeriod getDayPeriod() {
        return dayPeriod;
    }

    public void setDayPeriod(DayPeriod dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    /**
     * Returns the same field as getVitalsUid, so it is null for an object whose id has not been
     * set.
     */
    public Serializable getOID() {
        return this.vitalsUid;
    }

    /**
     * Casts the id to Long. A null id clears vitalsUid, while an id of any other Serializable type
     * throws ClassCastException before anything is assigned.
     */
    public void setOID(Serializable oid) {
        this.vitalsUid = (Long)oid;
    }

}

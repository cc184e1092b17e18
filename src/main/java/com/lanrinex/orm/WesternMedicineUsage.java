/*
 * Records one intake of a WesternMedicine by a Patient: the dosage, the time it was recorded and
 * the DayPeriod it falls in. It extends DailyRecord and implements TimedData through getRecTime
 * and getDayPeriod. It implements PersistentObject with wmuUid as its object id. The medicine and
 * the patient are held as object references, so a usage points to the medicine entry rather than
 * copying its names or unit.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.TimedData;
import com.lanrinex.common.PersistentObject;
import com.lanrinex.dom.DailyRecord;

import java.io.Serializable;
import java.sql.Timestamp;

public class WesternMedicineUsage extends DailyRecord implements Serializable, PersistentObject, TimedData {

    private static final long serialVersionUID = 3732779010899683241L;

    // fields
    private Long wmuUid;
    private Double wmuDosage;
    private Timestamp recTime;
    private DayPeriod dayPeriod;

    private Patient patient;
    private WesternMedicine westernMedicine;

    // constructors
    public WesternMedicineUsage() {}

    /**
     * Leaves wmuUid null. Any state inherited from DailyRecord is left as DailyRecord's own
     * constructor sets it.
     */
    public WesternMedicineUsage(
            WesternMedicine wesernMedicine,
            Double wmuDosage, Timestamp recTime, DayPeriod dayPeriod, Patient patient
    )
    {
        this.westernMedicine = wesernMedicine;
        this.wmuDosage = wmuDosage;
        this.recTime = recTime;
        this.dayPeriod = dayPeriod;
        this.patient = patient;
    }

    // getters/setters

    public Long getWmuUid() {
        return wmuUid;
    }

    public void setWmuUid(Long wmuUid) {
        this.wmuUid = wmuUid;
    }

    public WesternMedicine getWesternMedicine() {
        return westernMedicine;
    }

    public void setWesternMedicine(WesternMedicine westernMedicine) {
        this.westernMedicine = westernMedicine;
    }

    public Double getWmuDosage() {
        return wmuDosage;
    }

    public void setWmuDosage(Double wmuDosage) {
        this.wmuDosage = wmuDosage;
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

    public Serializable getOID() {
        return this.wmuUid;
    }

    /**
     * Same rule as the other entities: a null id clears wmuUid, and a non-Long id throws
     * ClassCastException.
     */
    public void setOID(Serializable oid) {
        this.wmuUid = (Long)oid;
    }

}

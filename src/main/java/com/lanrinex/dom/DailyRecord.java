/*
 * Abstract base that holds a day period, a patient and a record timestamp, each settable but not
 * readable through the members shown.
 */
package com.lanrinex.dom;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.orm.Patient;

import java.sql.Timestamp;

public abstract class DailyRecord {

    private DayPeriod dayPeriod;
    private Patient patient;
    private Timestamp recTime;

    public void setDayPeriod(DayPeriod dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public void setRecTime(Timestamp recTime) {
        this.recTime = recTime;
    }
}

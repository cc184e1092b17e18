/*
 * Setters for the day period, patient and record time that record types share.
 */
package com.lanrinex.api;

import com.lanrinex.orm.Patient;

import java.sql.Timestamp;

public interface SetCommonProperty {
	
	public abstract void setDayPeriod(DayPeriod dayPeriod);
	
	public abstract void setPatient(Patient patient);
	
	public abstract void setRecTime(Timestamp RecTime);

}

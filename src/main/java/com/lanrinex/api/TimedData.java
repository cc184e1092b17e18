package com.lanrinex.api;

import java.sql.Timestamp;

/**
 * If an ORM class implements this interface, it's supposed to use any of the generic query using time whether by days, weeks, months.
 */
public interface TimedData {

	/**
	 * Implementers expose when a record was taken and which part of the day it belongs to.
	 */
	public DayPeriod getDayPeriod();
	
	public Timestamp getRecTime();
}

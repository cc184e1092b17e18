package com.lanrinex.api;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This interface composes a DataMap object to save all input at the end of the data input hierarchy.
 */
public interface DmDataInputMBean {

	public abstract ReturnCV saveAllRecord(DataMap dm);
	
	/**
	 * Saves a single glucose reading on its own, outside the DataMap passed to saveAllRecord.
	 */
	public ReturnCV saveGlucose(Long patientId, DayPeriod dayPeriod, Timestamp recTime, Long newRecId, Double mmol);

	/**
	 * Delete a record based on className.
	 * @param className
	 * @param id the id to query the pojo object, while the return type is defined via className. 
	 */
	public ReturnCV deleteRecord(String className, Serializable id);

}

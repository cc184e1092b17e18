package com.lanrinex.api;

import java.sql.Date;

/**
 * Table query of blood glucose test, western medicine and chinese medicine usage, and timed images.
 */
public interface DmTableQueryMBean {

	/**
	 * Query blood glucose.
	 * 
	 * @param patientId
	 * @param startDate
	 * @param day
	 */
	public abstract ReturnCV listTableGlucose(Long patientId, Date startDate,
			Date day);

	
	/**
     * Query western medicine usage
     * 
     * @param patientId
     * @param startDate
     * @param day
     */
	public abstract ReturnCV listTableWmUsage(Long patientId, Date startDate,
			Date day);
	
	
	 /**
     * Query chinese medicine usage
     * 
     * @param patientId
     * @param startDate
     * @param day
     */
	public abstract ReturnCV listTableCmUsage(Long patientId, Date startDate,
			Date day);
	


	/**
	 * Get report images.
	 * 
	 * @param patientId
	 * @param prefix Image prefix
	 */

	public abstract ReturnCV listTimedImage(Long patientId, Date day,
			Date day1, String prefix) ;


	
	
	
	
}

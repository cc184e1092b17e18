package com.lanrinex.api;

import com.lanrinex.orm.ChineseMedicine;
import com.lanrinex.orm.Insulin;
import com.lanrinex.orm.SymptomType;

import java.sql.Date;
import java.util.List;

/**
 * Per DAY_BREAK_HOUR at 3, a record at 02:30 on the 5th belongs to the 4th, and one at 03:00
 * belongs to the 5th.
 */
public interface DmPatientQueryMBean {
	
	/** Hour at which a new day starts, so that morning and midnight are different. */
	public static final int DAY_BREAK_HOUR = 3;
	
	
	public abstract ReturnCV listSpecialFood();

	public abstract ReturnCV listTimedData(Long patientId, Date startDate,
			Date endDate, Integer dataType);

	public abstract List<Insulin> listInsulin();

	public abstract List<DayPeriod> listDayPeriod();
	
	public abstract List<String> listDailyGlucose(Long patientId, Date day);

	public abstract List<String> listWeeklyGlucose(Long patientId, Date endDay,DayPeriod dayPeriod);

	/**
	 * Retrieve a specific report image to client. 
	 * @param patientId
	 * @param day
	 * @param usageType
	 */
	public ReturnCV getReportImgByDate(Long patientId, Date day, String usageType);

	/**
	 * Takes a single patient, while DmBulkQueryMBean has a method of the same name for a list of
	 * patients.
	 */
	public ReturnCV listDailyRecords(Long patientId, Date day);

	public ReturnCV listWeeklyRecords(Long patientId, Date endDay);

	public abstract List<SymptomType> listSymptomType();

	public abstract List<ChineseMedicine> listChineseMedicine();

	public abstract ReturnCV listWesternMedicine();

	/**
	 * Delete log records of the given class (for example Glucose) by their ids.
	 */
	public abstract ReturnCV deleteLogRecord(String className,List<Long> ids);

	public ReturnCV homePageQuery(Long patientId, Date date);


}

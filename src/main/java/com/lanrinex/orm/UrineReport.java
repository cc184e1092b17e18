/*
 * Persistent entity for one urine test of a patient: ketonuria, urine protein and urine glucose
 * results with a record Timestamp and a DayPeriod. The full constructor copies all six values and
 * leaves the Long key null; the key is read and written both through getUrUid/setUrUid and
 * getOID/setOID, which share the urUid field.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 尿检表
 */
public class UrineReport implements java.io.Serializable, PersistentObject
{

	private static final long serialVersionUID = -7643409629014393062L;

	private Long urUid;                 //尿检表自增长主键
	/**
	 * The three results are free-form Strings, not numbers, so no range or unit is enforced, and
	 * any text, including empty or null, is accepted.
	 */
	private String ketonuria;           //尿酮
	private String urineProtein;        //尿蛋白
	private String urineGlucose;        //尿糖
	private Timestamp recTime;          //记录时间
	/**
	 * Same DayPeriod type that Symptom uses, so reports and symptoms can be grouped by the same
	 * period value.
	 */
	private DayPeriod dayPeriod;        //当前日期段 
	private Patient patient;            //关联patient表 多to1

	// Constructors

	public UrineReport()
	{
	}

	/** full constructor */
	public UrineReport(String ketonuria, String urineProtein, String urineGlucose, Timestamp recTime, DayPeriod dayPeriod, Patient patient)
	{
		this.ketonuria = ketonuria;
		this.urineProtein = urineProtein;
		this.urineGlucose = urineGlucose;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.patient = patient;
	}

	// Property accessors

	public Long getUrUid()
	{
		return urUid;
	}

	public void setUrUid(Long urUid)
	{
		this.urUid = urUid;
	}

	public String getKetonuria()
	{
		return this.ketonuria;
	}

	public void setKetonuria(String ketonuria)
	{
		this.ketonuria = ketonuria;
	}

	public String getUrineProtein()
	{
		return this.urineProtein;
	}

	public void setUrineProtein(String urineProtein)
	{
		this.urineProtein = urineProtein;
	}

	public String getUrineGlucose()
	{
		return this.urineGlucose;
	}

	public void setUrineGlucose(String urineGlucose)
	{
		this.urineGlucose = urineGlucose;
	}

	public Timestamp getRecTime()
	{
		return this.recTime;
	}

	public void setRecTime(Timestamp recTime)
	{
		this.recTime = recTime;
	}

	public DayPeriod getDayPeriod()
	{
		return dayPeriod;
	}

	public void setDayPeriod(DayPeriod dayPeriod)
	{
		this.dayPeriod = dayPeriod;
	}

	public Patient getPatient()
	{
		return this.patient;
	}

	public void setPatient(Patient patient)
	{
		this.patient = patient;
	}

	// Identifier attribute
	@Override
	public Serializable getOID()
	{
		return urUid;
	}

	// Setter of the id attribute
	@Override
	public void setOID(Serializable id)
	{
		// Throws ClassCastException for a non-Long id; a null id sets the key back to null.
		this.urUid = (Long) id;
	}
}

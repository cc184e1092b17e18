/*
 * Persistent entity for a Chinese-medicine prescription: for one patient and start timestamp it
 * names a medicine and an integer dose for the morning meal and another pair for the evening meal,
 * over a number of days. Only the implicit no-arg constructor exists, so every field starts null
 * and is filled through setters. The Long key has no named accessor and is reached only through
 * getOID and setOID.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 中药处方
 */
public class TyRxChineseMedicine implements java.io.Serializable, PersistentObject
{
	private static final long serialVersionUID = 6463582006312582241L;

	private Long tyRxCMUid;						// 自增长主键
	
	private Patient patient;        			// 病人(Many)
	private Integer days;           			// 天数
	private ChineseMedicine cmuMorning;      	// 中药_正餐(One)
	/**
	 * Doses here are Integer, whereas the western-medicine prescription uses Double, so fractional
	 * amounts cannot be stored.
	 */
	private Integer cmuDosageMorning;        	// 服药剂量_正餐
	private ChineseMedicine cmuEvening;      	// 中药_晚餐(One)
	private Integer cmuDosageEvening;        	// 服药剂量_晚餐
	private Timestamp startDate;                // 起始日期

	@Override
	public Serializable getOID()
	{
		return this.tyRxCMUid;
	}

	@Override
	public void setOID(Serializable id)
	{
		// Throws ClassCastException for a non-Long id.
		this.tyRxCMUid = (Long)id;
	}

	public Patient getPatient()
	{
		return patient;
	}

	public void setPatient(Patient patient)
	{
		this.patient = patient;
	}

	public Integer getDays()
	{
		return days;
	}

	public void setDays(Integer days)
	{
		this.days = days;
	}

	public ChineseMedicine getCmuMorning()
	{
		return cmuMorning;
	}

	public void setCmuMorning(ChineseMedicine cmuMorning)
	{
		this.cmuMorning = cmuMorning;
	}

	public Integer getCmuDosageMorning()
	{
		return cmuDosageMorning;
	}

	public void setCmuDosageMorning(Integer cmuDosageMorning)
	{
		this.cmuDosageMorning = cmuDosageMorning;
	}

	public ChineseMedicine getCmuEvening()
	{
		return cmuEvening;
	}

	public void setCmuEvening(ChineseMedicine cmuEvening)
	{
		this.cmuEvening = cmuEvening;
	}

	public Integer getCmuDosageEvening()
	{
		return cmuDosageEvening;
	}

	public void setCmuDosageEvening(Integer cmuDosageEvening)
	{
		this.cmuDosageEvening = cmuDosageEvening;
	}

	public Timestamp getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Timestamp startDate)
	{
		this.startDate = startDate;
	}
}

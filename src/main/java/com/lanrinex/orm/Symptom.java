/*
 * Persistent entity for one recorded symptom: it links a SymptomType and a Patient, and stamps the
 * record with a Timestamp and a DayPeriod. The generated Long key is reached both through
 * getSymUid/setSymUid and through the PersistentObject methods getOID/setOID, which read and write
 * the same field.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

public class Symptom implements java.io.Serializable, PersistentObject
{
	private static final long serialVersionUID = 5201333476505962854L;

	private Long symUid;                //症状表自增长主键
	private SymptomType symptomType;    //关联到症状类型表  多to1
	private Timestamp recTime;          //记录时间
	private DayPeriod dayPeriod;        //当前日期段 
	private Patient patient;            //关联patient表 多to1

	public Symptom()
	{
	}

	// Constructors

	public Symptom(SymptomType symptomType, Timestamp recTime, DayPeriod dayPeriod, Patient patient)
	{
		// Leaves symUid null; the key is assigned later through setSymUid or setOID.
		super();
		this.symptomType = symptomType;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.patient = patient;
	}

	public Long getSymUid()
	{
		return symUid;
	}

	public void setSymUid(Long symUid)
	{
		this.symUid = symUid;
	}

	public SymptomType getSymptomType()
	{
		return symptomType;
	}

	public void setSymptomType(SymptomType symptomType)
	{
		this.symptomType = symptomType;
	}

	public Timestamp getRecTime()
	{
		return recTime;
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
		return patient;
	}

	public void setPatient(Patient patient)
	{
		this.patient = patient;
	}

	// Identifier attribute
	@Override
	public Serializable getOID()
	{
		return symUid;
	}

	// Setter of the id attribute
	@Override
	public void setOID(Serializable id)
	{
		// The cast means a non-Long id, such as an Integer, throws ClassCastException; null is
		// stored as is.
		this.symUid = (Long) id;
	}

}

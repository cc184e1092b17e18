/*
 * Persistent entity for a western-medicine prescription: for one patient, a start timestamp and a
 * number of days it pairs a WesternMedicine with a Double dose for each of the morning, noon and
 * evening meals. Each meal's medicine and dose are independent fields, so a medicine may be set
 * with a null dose or the reverse, and nothing here keeps them in step. With only the implicit
 * constructor, all fields start null, and the Long key is read and written only via getOID and
 * setOID.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 西药处方
 */
public class TyRxWesternMedicine implements java.io.Serializable, PersistentObject
{
	private static final long serialVersionUID = 6463582006312582241L;

	private Long tyRxWMUid;     				// 自增长主键
	
	private Patient patient;            		// 病人(Many)
	private Integer days;           			// 天数
	/**
	 * Each of the three meal slots may name a different WesternMedicine, or the same one repeated,
	 * since each is its own reference.
	 */
	private WesternMedicine wmuMorning;      	// 西药_正餐早(One)
	private Double wmuDosageMorning;        	// 服药剂量_正餐早
	private WesternMedicine wmuNoon;      		// 西药_正餐中(One)
	private Double wmuDosageNoon;        		// 服药剂量_正餐中
	private WesternMedicine wmuEvening;      	// 西药_正餐晚(One)
	private Double wmuDosageEvening;        	// 服药剂量_正餐晚
	private Timestamp startDate;                // 起始日期

	@Override
	public Serializable getOID()
	{
		return this.tyRxWMUid;
	}

	@Override
	public void setOID(Serializable id)
	{
		// Throws ClassCastException for a non-Long id.
		this.tyRxWMUid = (Long)id;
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

	public WesternMedicine getWmuMorning()
	{
		return wmuMorning;
	}

	public void setWmuMorning(WesternMedicine wmuMorning)
	{
		this.wmuMorning = wmuMorning;
	}

	public Double getWmuDosageMorning()
	{
		return wmuDosageMorning;
	}

	public void setWmuDosageMorning(Double wmuDosageMorning)
	{
		this.wmuDosageMorning = wmuDosageMorning;
	}

	public WesternMedicine getWmuNoon()
	{
		return wmuNoon;
	}

	public void setWmuNoon(WesternMedicine wmuNoon)
	{
		this.wmuNoon = wmuNoon;
	}

	public Double getWmuDosageNoon()
	{
		return wmuDosageNoon;
	}

	public void setWmuDosageNoon(Double wmuDosageNoon)
	{
		this.wmuDosageNoon = wmuDosageNoon;
	}
	
	public WesternMedicine getWmuEvening()
	{
		return wmuEvening;
	}

	public void setWmuEvening(WesternMedicine wmuEvening)
	{
		this.wmuEvening = wmuEvening;
	}

	public Double getWmuDosageEvening()
	{
		return wmuDosageEvening;
	}

	public void setWmuDosageEvening(Double wmuDosageEvening)
	{
		this.wmuDosageEvening = wmuDosageEvening;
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

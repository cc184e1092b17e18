/*
 * Persistent entity for an insulin prescription: for one patient, a start timestamp and a number
 * of days it holds ten Double dose slots, three for each of the morning, noon and evening meals
 * and one for the night. Each meal's three slots follow the same L, M, S suffix pattern, while the
 * night has only an L slot. There is no explicit constructor, so every dose starts null, and a
 * null slot is distinct from a dose of zero. The Long key is reached only through getOID and
 * setOID.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 胰岛素注射处方
 */
public class TyRxInsulin implements java.io.Serializable, PersistentObject
{
	private static final long serialVersionUID = 6463582006312582241L;

	private Long tyRxInsulinUid;				// 自增长主键
	
	private Patient patient;        			// 病人(Many)
	private Integer days;           			// 天数
	/**
	 * Doses are Double, so fractional amounts such as 4.5 can be held; the Chinese-medicine
	 * prescription uses Integer instead.
	 */
	private Double iuDosageMorningL;      		// 胰岛素_正餐早(速效)
	private Double iuDosageMorningM;            // 胰岛素_正餐早(中效)		
	private Double iuDosageMorningS;        	// 胰岛素_正餐早(预混)
	private Double iuDosageNoonL;      	        // 胰岛素_正餐中(速效)
	private Double iuDosageNoonM;               // 胰岛素_正餐中(中效)		
	private Double iuDosageNoonS;        	    // 胰岛素_正餐中(预混)
	private Double iuDosageEveningL;      	    // 胰岛素_正餐晚(速效)
	private Double iuDosageEveningM;            // 胰岛素_正餐晚(中效)		
	private Double iuDosageEveningS;        	// 胰岛素_正餐晚(预混)		
	/**
	 * The night entry has only the L variant; adding M or S for the night would need new fields
	 * and accessors alongside this one.
	 */
	private Double iuDosageNightL;      		// 胰岛素_夜间(速效)
	
	/**
	 * Stored as a Timestamp, so the start carries a time of day as well as a date.
	 */
	private Timestamp startDate;                // 起始日期

	@Override
	public Serializable getOID()
	{
		return this.tyRxInsulinUid;
	}

	@Override
	public void setOID(Serializable id)
	{
		// Throws ClassCastException for a non-Long id; null is stored as is.
		this.tyRxInsulinUid = (Long)id;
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

	public Double getIuDosageMorningL()
	{
		return iuDosageMorningL;
	}

	public void setIuDosageMorningL(Double iuDosageMorningL)
	{
		this.iuDosageMorningL = iuDosageMorningL;
	}

	public Double getIuDosageMorningM()
	{
		return iuDosageMorningM;
	}

	public void setIuDosageMorningM(Double iuDosageMorningM)
	{
		this.iuDosageMorningM = iuDosageMorningM;
	}

	public Double getIuDosageMorningS()
	{
		return iuDosageMorningS;
	}

	public void setIuDosageMorningS(Double iuDosageMorningS)
	{
		this.iuDosageMorningS = iuDosageMorningS;
	}

	public Double getIuDosageNoonL()
	{
		return iuDosageNoonL;
	}

	public void setIuDosageNoonL(Double iuDosageNoonL)
	{
		this.iuDosageNoonL = iuDosageNoonL;
	}

	public Double getIuDosageNoonM()
	{
		return iuDosageNoonM;
	}

	public void setIuDosageNoonM(Double iuDosageNoonM)
	{
		this.iuDosageNoonM = iuDosageNoonM;
	}

	public Double getIuDosageNoonS()
	{
		return iuDosageNoonS;
	}

	public void setIuDosageNoonS(Double iuDosageNoonS)
	{
		this.iuDosageNoonS = iuDosageNoonS;
	}

	public Double getIuDosageEveningL()
	{
		return iuDosageEveningL;
	}

	public void setIuDosageEveningL(Double iuDosageEveningL)
	{
		this.iuDosageEveningL = iuDosageEveningL;
	}

	public Double getIuDosageEveningM()
	{
		return iuDosageEveningM;
	}

	public void setIuDosageEveningM(Double iuDosageEveningM)
	{
		this.iuDosageEveningM = iuDosageEveningM;
	}

	public Double getIuDosageEveningS()
	{
		return iuDosageEveningS;
	}

	public void setIuDosageEveningS(Double iuDosageEveningS)
	{
		this.iuDosageEveningS = iuDosageEveningS;
	}

	public Double getIuDosageNightL()
	{
		return iuDosageNightL;
	}

	public void setIuDosageNightL(Double iuDosageNightL)
	{
		this.iuDosageNightL = iuDosageNightL;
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

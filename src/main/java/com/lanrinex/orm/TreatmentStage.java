/*
 * Persistent entity holding one patient's treatment timeline as five java.sql.Date boundaries:
 * treatment start, rehab start, monitor start, recover start and recover end. The constructors
 * only copy the dates they are given, and nothing checks that they are in order or non-null, so
 * callers must supply a consistent sequence. The key tsUid is read and written through getTsUid
 * and setTsUid.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Date;

/**
 * 治疗阶段时间表
 */
public class TreatmentStage implements java.io.Serializable, PersistentObject
{

	private static final long serialVersionUID = 1812448529761235093L;

	/**
	 * These fields are package-private, unlike the other entities, so classes in com.lanrinex.orm can
	 * read and write them directly.
	 */
	Long tsUid;                //治疗阶段表自增长主键
	/**
	 * java.sql.Date carries a calendar day, so each phase boundary has day precision rather than a
	 * time of day.
	 */
	Date treatmentStart;       //治疗阶段开始时间
	Date rehabStart;           //康复阶段开始时间
	Date monitorStart;         //监测阶段开始时间
	Date recoverStart;         //恢复阶段开始时间
	Date recoverEnd;           //恢复阶段结束时间
	Patient patient;           //关联Patient表  1to1 多方 

	// Constructors

	public TreatmentStage()
	{
	}

	/**
	 * Leaves patient and tsUid null, so the stage has no owner until setPatient is called.
	 */
	public TreatmentStage(Date treatmentStart, Date rehabStart, Date monitorStart, Date recoverStart, Date recoverEnd)
	{
		super();
		this.treatmentStart = treatmentStart;
		this.rehabStart = rehabStart;
		this.monitorStart = monitorStart;
		this.recoverStart = recoverStart;
		this.recoverEnd = recoverEnd;
	}
	
	/**
	 * Same as the five-date constructor plus the owning patient; tsUid still starts null.
	 */
	public TreatmentStage(Date treatmentStart, Date rehabStart, Date monitorStart, Date recoverStart, Date recoverEnd, Patient patient)
	{
		super();
		this.treatmentStart = treatmentStart;
		this.rehabStart = rehabStart;
		this.monitorStart = monitorStart;
		this.recoverStart = recoverStart;
		this.recoverEnd = recoverEnd;
		this.patient = patient;
	}

	public Long getTsUid()
	{
		return tsUid;
	}

	public void setTsUid(Long tsUid)
	{
		this.tsUid = tsUid;
	}

	public Date getTreatmentStart()
	{
		return treatmentStart;
	}

	public void setTreatmentStart(Date treatmentStart)
	{
		this.treatmentStart = treatmentStart;
	}

	public Date getRehabStart()
	{
		return rehabStart;
	}

	public void setRehabStart(Date rehabStart)
	{
		this.rehabStart = rehabStart;
	}

	public Date getMonitorStart()
	{
		return monitorStart;
	}

	public void setMonitorStart(Date monitorStart)
	{
		this.monitorStart = monitorStart;
	}

	public Date getRecoverStart()
	{
		return recoverStart;
	}

	public void setRecoverStart(Date recoverStart)
	{
		this.recoverStart = recoverStart;
	}

	public Date getRecoverEnd()
	{
		return recoverEnd;
	}

	public void setRecoverEnd(Date recoverEnd)
	{
		this.recoverEnd = recoverEnd;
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
		return null;
	}

	// Setter of the id attribute
	@Override
	public void setOID(Serializable id)
	{
	}

}

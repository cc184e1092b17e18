/*
 * Holds one blood test result for a patient as a serializable persistent entity whose identifier
 * is brUid. That identifier is reached both through its own accessors and through getOID and
 * setOID. The five measurements and the record time are nullable wrapper values that the class
 * stores exactly as given, with no checks or conversions.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.TimedData;
import com.lanrinex.common.PersistentObject;
import com.lanrinex.dom.DailyRecord;

import java.io.Serializable;
import java.sql.Timestamp;

public class BloodReport extends DailyRecord implements Serializable,
		PersistentObject, TimedData {

	private static final long serialVersionUID = -88284547199797004L;
	private Long brUid;// 血液报告UID
	private Double cholesterol;// 胆固醇含量
	private Double triglyceride;// 甘油三脂含量
	private Double hemoglobin; // 血红蛋白质量
	/**
	 * A plain numeric reading, separate from the Insulin entity class in this package.
	 */
	private Double insulin;// 胰岛素含量
	private Double CPeptide;// C肽的含量 (C-Peptide)
	private Timestamp recTime;// 血液记录时间
	private DayPeriod dayPeriod;// 当前血液数据time从当前天的凌晨到第二天的凌晨
	private Patient patient;

	public BloodReport() {
		super();
	}

	/**
	 * Leaves brUid null, so getOID returns null until an identifier is assigned through setBrUid
	 * or setOID.
	 */
	public BloodReport(Double cholesterol, Double triglyceride,
			Double hemoglobin, Double insulin, Double cPeptide,
			Timestamp recTime, DayPeriod dayPeriod, Patient patient) {
		super();
		this.cholesterol = cholesterol;
		this.triglyceride = triglyceride;
		this.hemoglobin = hemoglobin;
		this.insulin = insulin;
		CPeptide = cPeptide;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.patient = patient;
	}

	public Long getBrUid() {
		return brUid;
	}

	public void setBrUid(Long brUid) {
		this.brUid = brUid;
	}

	public Double getCholesterol() {
		return cholesterol;
	}

	public void setCholesterol(Double cholesterol) {
		this.cholesterol = cholesterol;
	}

	public Double getTriglyceride() {
		return triglyceride;
	}

	public void setTriglyceride(Double triglyceride) {
		this.triglyceride = triglyceride;
	}

	public Double getHemoglobin() {
		return hemoglobin;
	}

	public void setHemoglobin(Double hemoglobin) {
		this.hemoglobin = hemoglobin;
	}

	public Double getInsulin() {
		return insulin;
	}

	public void setInsulin(Double insulin) {
		this.insulin = insulin;
	}

	public Double getCPeptide() {
		return CPeptide;
	}

	public void setCPeptide(Double cPeptide) {
		CPeptide = cPeptide;
	}

	public Timestamp getRecTime() {
		return recTime;
	}

	public void setRecTime(Timestamp recTime) {
		this.recTime = recTime;
	}

	public DayPeriod getDayPeriod() {
		return dayPeriod;
	}

	public void setDayPeriod(DayPeriod dayPeriod) {
		this.dayPeriod = dayPeriod;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	@Override
	public Serializable getOID() {
		return this.brUid;
	}

	/**
	 * The cast requires a Long: passing an Integer such as 5 throws ClassCastException, while null
	 * is accepted and clears the identifier.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.brUid = (Long) oid;
	}
}

/*
 * Records one dose of a Chinese medicine taken by a patient at a given time and day period,
 * linking a ChineseMedicine and a Patient by reference. It is serializable and keyed by a Long
 * through getOID and setOID. Every value is stored as given, without validation.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.SetCommonProperty;
import com.lanrinex.api.TimedData;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

public class ChineseMedicineUsage implements Serializable, PersistentObject, TimedData, SetCommonProperty {
	private static final long serialVersionUID = 85067670118096358L;

	private Long cmuUid;// 中药使用数据数据主键
	/**
	 * Holds the referenced object itself, so changes to that ChineseMedicine are seen through
	 * every usage pointing at it.
	 */
	private ChineseMedicine chineseMedicine;// 用户使用的中药
	private Double cmuDosage;// 使用中药的剂量
	private Timestamp recTime;// 中药使用的记录时间
	private DayPeriod dayPeriod;// 早餐,中餐,晚餐
	private Patient patient;// 使用中药者

	public ChineseMedicineUsage() {
		super();
	}

	/**
	 * The identifier is not part of this constructor and remains null until setCmuUid or setOID is
	 * called.
	 */
	public ChineseMedicineUsage(ChineseMedicine chineseMedicine, Double cmuDosage, Timestamp recTime,
			DayPeriod dayPeriod, Patient patient) {
		super();
		this.chineseMedicine = chineseMedicine;
		this.cmuDosage = cmuDosage;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.patient = patient;
	}

	public Long getCmuUid() {
		return cmuUid;
	}

	public void setCmuUid(Long cmuUid) {
		this.cmuUid = cmuUid;
	}

	public ChineseMedicine getChineseMedicine() {
		return chineseMedicine;
	}

	public void setChineseMedicine(ChineseMedicine chineseMedicine) {
		this.chineseMedicine = chineseMedicine;
	}

	public Double getCmuDosage() {
		return cmuDosage;
	}

	public void setCmuDosage(Double cmuDosage) {
		this.cmuDosage = cmuDosage;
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
		return this.cmuUid;
	}

	/**
	 * Requires a Long; an Integer, the key type of ChineseMedicine, throws ClassCastException
	 * here.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.cmuUid = (Long) oid;
	}

}

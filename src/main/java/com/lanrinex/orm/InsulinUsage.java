/*
 * Records one insulin dose given to a patient at a time and day period, pointing at an Insulin
 * entity and a Patient. It is serializable and keyed by a Long through getOID and setOID. Every
 * value is stored as given, with no checks on the dosage.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.TimedData;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

public class InsulinUsage implements Serializable, PersistentObject,TimedData {

	private static final long serialVersionUID = -2529510146908793533L;
	private Long iuUid;// 胰岛素使用数据数据主键
	/**
	 * The Insulin's own key is an Integer while this usage's key is a Long, so the two identifiers
	 * cannot be passed to each other's setOID.
	 */
	private Insulin insulin;// 用户使用的胰岛素
	private Double iuDosage;// 使用胰岛素的剂量
	private Timestamp recTime;// 胰岛素使用的记录时间
	private DayPeriod dayPeriod;// 早餐,中餐,晚餐
	private Patient patient;// 使用胰岛素者

	public InsulinUsage() {
		super();
	}

	/**
	 * Leaves iuUid null until an identifier is assigned.
	 */
	public InsulinUsage(Insulin insulin, Double iuDosage, Timestamp recTime,
			DayPeriod dayPeriod, Patient patient) {
		super();
		this.insulin = insulin;
		this.iuDosage = iuDosage;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.patient = patient;
	}

	public Long getIuUid() {
		return iuUid;
	}

	public void setIuUid(Long iuUid) {
		this.iuUid = iuUid;
	}

	public Insulin getInsulin() {
		return insulin;
	}

	public void setInsulin(Insulin insulin) {
		this.insulin = insulin;
	}

	public Double getIuDosage() {
		return iuDosage;
	}

	public void setIuDosage(Double iuDosage) {
		this.iuDosage = iuDosage;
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
		return this.iuUid;
	}

	@Override
	public void setOID(Serializable oid) {
		this.iuUid=(Long)oid;
	}
}

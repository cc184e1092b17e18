/*
 * Stores one blood glucose reading for a patient together with when it was taken and its day
 * period, as a serializable persistent entity keyed by a Long. getOID and setOID map straight onto
 * gluUid, so both routes read and change the same identifier.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.TimedData;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

public class Glucose implements Serializable,PersistentObject,TimedData {

	private static final long serialVersionUID = 3865081317324612149L;
	private Long gluUid;// 个体血糖（Glucose）数据主键
	private Patient patient;// 患者
	private Timestamp recTime;// 血糖数据记录时间
	private DayPeriod dayPeriod;// 当前血糖数据time从当前天的凌晨到第二天的凌晨
	private Double glucoseMmol; // glucose 血糖指数

	public Glucose() {
		super();
	}

	/**
	 * The parameters run patient first and reading last, whereas BloodReport takes its patient
	 * last, so argument positions need checking at each call.
	 */
	public Glucose(Patient patient, Timestamp recTime, DayPeriod dayPeriod,
			Double glucoseMmol) {
		super();
		this.patient = patient;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.glucoseMmol = glucoseMmol;
	}

	public Long getGluUid() {
		return gluUid;
	}

	public void setGluUid(Long gluUid) {
		this.gluUid = gluUid;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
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

	public Double getGlucoseMmol() {
		return glucoseMmol;
	}

	public void setGlucoseMmol(Double glucoseMmol) {
		this.glucoseMmol = glucoseMmol;
	}

	@Override
	public Serializable getOID() {
		return this.gluUid;
	}

	/**
	 * The cast accepts only a Long or null.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.gluUid=(Long)oid;
	}

}

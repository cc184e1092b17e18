/*
 * Records a patient's step count and time used for one moment and day period, as a serializable
 * persistent entity with a Long key. Its own accessors and getOID and setOID all read and write
 * the same exUid field.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.api.TimedData;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

public class Exercise implements Serializable,PersistentObject,TimedData {

	private static final long serialVersionUID = 7368449696762398879L;
	private Long exUid; // 运动数据数据主键
	private Integer stepCount;// 运动步数
	/**
	 * Stored as a nullable Integer with no unit enforced by this class.
	 */
	private Integer timeUsed; // 运动时间
	private Timestamp recTime; // 运动时间记录时间
	private DayPeriod dayPeriod; // 东晨到凌晨运动时间
	private Patient patient; // 做运动的人

	public Exercise() {
		super();
	}

	/**
	 * Fills only stepCount; timeUsed, recTime, dayPeriod and patient stay null, as does the key.
	 */
	public Exercise(Integer stepCount) {
		super();
		this.stepCount = stepCount;
	}

	/**
	 * Sets everything except exUid.
	 */
	public Exercise(Integer stepCount, Integer timeUsed, Timestamp recTime,
			DayPeriod dayPeriod, Patient patient) {
		super();
		this.stepCount = stepCount;
		this.timeUsed = timeUsed;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.patient = patient;
	}

	public Long getExUid() {
		return exUid;
	}

	public void setExUid(Long exUid) {
		this.exUid = exUid;
	}

	public Integer getStepCount() {
		return stepCount;
	}

	public void setStepCount(Integer stepCount) {
		this.stepCount = stepCount;
	}

	public Integer getTimeUsed() {
		return timeUsed;
	}

	public void setTimeUsed(Integer timeUsed) {
		this.timeUsed = timeUsed;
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
		return this.exUid;
	}

	/**
	 * A non-Long argument throws ClassCastException; null resets the key.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.exUid=(Long)oid;
	}

}

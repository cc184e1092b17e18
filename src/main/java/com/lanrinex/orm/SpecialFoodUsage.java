/*
 * Records one serving of a special food taken by a patient, with its dosage, a free-text note, the
 * recording time and day period. It is serializable and keyed by a Long through getOID and setOID.
 * Unlike the other usage records it does not implement TimedData, even though it has getRecTime
 * and getDayPeriod.
 */
package com.lanrinex.orm;

import com.lanrinex.api.DayPeriod;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;

public class SpecialFoodUsage implements Serializable, PersistentObject {
	private static final long serialVersionUID = -3854663345074545068L;
	private Long sfuUid;// 特殊食品使用数据数据主键
	private SpecialFood specialFood;// 使用特殊食品
	private Double sfuDosage;// 使用特殊食品的剂量
	/**
	 * Free text stored as given; it may be null.
	 */
	private String others;// 其他说明
	private Timestamp recTime;// 特殊食品使用的记录时间
	private DayPeriod dayPeriod;// 早餐中餐晚餐
	private Patient patient;// 特殊食品的使用者

	public SpecialFoodUsage() {
		super();
	}

	/**
	 * Sets every field except sfuUid, which stays null until assigned.
	 */
	public SpecialFoodUsage(SpecialFood specialFood, Double sfuDosage,
			String others, Timestamp recTime, DayPeriod dayPeriod,
			Patient patient) {
		super();
		this.specialFood = specialFood;
		this.sfuDosage = sfuDosage;
		this.others = others;
		this.recTime = recTime;
		this.dayPeriod = dayPeriod;
		this.patient = patient;
	}

	public Long getSfuUid() {
		return sfuUid;
	}

	public void setSfuUid(Long sfuUid) {
		this.sfuUid = sfuUid;
	}

	public SpecialFood getSpecialFood() {
		return specialFood;
	}

	public void setSpecialFood(SpecialFood specialFood) {
		this.specialFood = specialFood;
	}

	public Double getSfuDosage() {
		return sfuDosage;
	}

	public void setSfuDosage(Double sfuDosage) {
		this.sfuDosage = sfuDosage;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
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
		return this.sfuUid;
	}

	/**
	 * The cast requires a Long; the Integer key of SpecialFood would throw ClassCastException
	 * here.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.sfuUid = (Long) oid;
	}

}

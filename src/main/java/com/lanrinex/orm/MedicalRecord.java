/*
 * Keeps a patient's longer-lived health profile: body measures, blood and diabetes types, years
 * with diabetes and free-text notes on allergies, infectious diseases and health products. Unlike
 * the timed record classes it has no recording time or day period, and it refers to its Patient by
 * object reference. It is serializable and keyed by a Long read and written through getOID and
 * setOID.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;

public class MedicalRecord implements Serializable, PersistentObject {

	private static final long serialVersionUID = -2232668882168819409L;

	private Long mrUid;// 病历数据数据主键
	private Patient patient;// 患者(Patient)
	/**
	 * Height and weight are stored as given, with no unit or range checking.
	 */
	private Double mrHeight; // 身高
	private Double mrWeight; // 体重
	private String bloodType; // 血型
	private String diabetesType; // 糖尿病类型
	/**
	 * A Double, so fractional values such as 2.5 can be stored.
	 */
	private Double diabetesYears; // 糖尿病龄
	private String allergy; // 过敏情况
	private String infectiousDiseases; // 传染病情况
	private String healthCareProducts; // 营养品情况

	public MedicalRecord() {
		super();
	}

	/**
	 * Builds a record that carries only its patient; every measurement and text field is null
	 * until set.
	 */
	public MedicalRecord(Patient patient) {
		super();
		this.patient = patient;
	}

	/**
	 * Takes nine arguments of mixed Double and String types. bloodType and diabetesType are free
	 * text, so nothing here limits them to known values.
	 */
	public MedicalRecord(Patient patient, Double mrHeight, Double mrWeight,
			String bloodType, String diabetesType, Double diabetesYears,
			String allergy, String infectiousDiseases,
			String healthCareProducts) {
		super();
		this.patient = patient;
		this.mrHeight = mrHeight;
		this.mrWeight = mrWeight;
		this.bloodType = bloodType;
		this.diabetesType = diabetesType;
		this.diabetesYears = diabetesYears;
		this.allergy = allergy;
		this.infectiousDiseases = infectiousDiseases;
		this.healthCareProducts = healthCareProducts;
	}

	public Long getMrUid() {
		return mrUid;
	}

	public void setMrUid(Long mrUid) {
		this.mrUid = mrUid;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public Double getMrHeight() {
		return mrHeight;
	}

	public void setMrHeight(Double mrHeight) {
		this.mrHeight = mrHeight;
	}

	public Double getMrWeight() {
		return mrWeight;
	}

	public void setMrWeight(Double mrWeight) {
		this.mrWeight = mrWeight;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getDiabetesType() {
		return diabetesType;
	}

	public void setDiabetesType(String diabetesType) {
		this.diabetesType = diabetesType;
	}

	public Double getDiabetesYears() {
		return diabetesYears;
	}

	public void setDiabetesYears(Double diabetesYears) {
		this.diabetesYears = diabetesYears;
	}

	public String getAllergy() {
		return allergy;
	}

	public void setAllergy(String allergy) {
		this.allergy = allergy;
	}

	public String getInfectiousDiseases() {
		return infectiousDiseases;
	}

	public void setInfectiousDiseases(String infectiousDiseases) {
		this.infectiousDiseases = infectiousDiseases;
	}

	public String getHealthCareProducts() {
		return healthCareProducts;
	}

	public void setHealthCareProducts(String healthCareProducts) {
		this.healthCareProducts = healthCareProducts;
	}

	@Override
	public Serializable getOID() {
		return this.mrUid;
	}

	/**
	 * A non-Long argument throws ClassCastException.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.mrUid = (Long)oid;
	}

}

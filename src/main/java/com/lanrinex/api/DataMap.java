/*
 * Serializable container that carries one patient's input in a single object. It holds a Patient,
 * single TyScheduleUsage, Glucose, Vitals, Exercise, UrineReport and BloodReport records, lists of
 * insulin, western medicine, Chinese medicine and special food usage, and three lists of strings.
 * DmDataInputMBean.saveAllRecord accepts one of these. The class only gets and sets its fields and
 * does no checking, so any field may be null or empty and readers must handle both.
 */
package com.lanrinex.api;

import com.lanrinex.orm.BloodReport;
import com.lanrinex.orm.ChineseMedicineUsage;
import com.lanrinex.orm.Exercise;
import com.lanrinex.orm.Glucose;
import com.lanrinex.orm.InsulinUsage;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.SpecialFoodUsage;
import com.lanrinex.orm.TyScheduleUsage;
import com.lanrinex.orm.UrineReport;
import com.lanrinex.orm.Vitals;
import com.lanrinex.orm.WesternMedicineUsage;

import java.io.Serializable;
import java.util.List;

public class DataMap implements Serializable {
	/**
	 * Fixed so the stream version check stays the same across builds; changing it makes streams
	 * written under the old value fail to read back.
	 */
	private static final long serialVersionUID = 2712728848221804785L;
	
	/**
	 * Serializing a DataMap also writes every non-null field, so each referenced record class must
	 * itself be Serializable or writing throws NotSerializableException.
	 */
	private Patient patient;
	private TyScheduleUsage tyScheduleUsage;
	private Glucose glucose;
	private Vitals vitals;
	private List<InsulinUsage> insulinUsage;
	private List<WesternMedicineUsage> westernMedicineUsage;
	private List<ChineseMedicineUsage> chineseMedicineUsage;
	private Exercise exercise;
	private List<SpecialFoodUsage> specialFoodUsage;
	private UrineReport urineReport;
	private BloodReport bloodReport;
	private List<String> urUrl;
	private List<String> brUrl;
	private List<String> herbUrl;

	public Patient getPatient() {
		return patient;
	}
	public void setPatient(Patient patient) {
		this.patient = patient;
	}
	public TyScheduleUsage getTyScheduleUsage() {
		return tyScheduleUsage;
	}
	public void setTyScheduleUsage(TyScheduleUsage tyScheduleUsage) {
		this.tyScheduleUsage = tyScheduleUsage;
	}
	public Glucose getGlucose() {
		return glucose;
	}
	public void setGlucose(Glucose glucose) {
		this.glucose = glucose;
	}
	public Vitals getVitals() {
		return vitals;
	}
	public void setVitals(Vitals vitals) {
		this.vitals = vitals;
	}
	public List<InsulinUsage> getInsulinUsage() {
		return insulinUsage;
	}
	/**
	 * List setters store the caller's list reference itself, so later changes to that list show
	 * through the getter.
	 */
	public void setInsulinUsage(List<InsulinUsage> insulinUsage) {
		this.insulinUsage = insulinUsage;
	}
	public List<WesternMedicineUsage> getWesternMedicineUsage() {
		return westernMedicineUsage;
	}
	public void setWesternMedicineUsage(List<WesternMedicineUsage> westernMedicineUsage) {
		this.westernMedicineUsage = westernMedicineUsage;
	}
	public List<ChineseMedicineUsage> getChineseMedicineUsage() {
		return chineseMedicineUsage;
	}
	public void setChineseMedicineUsage(List<ChineseMedicineUsage> chineseMedicineUsage) {
		this.chineseMedicineUsage = chineseMedicineUsage;
	}
	public Exercise getExercise() {
		return exercise;
	}
	public void setExercise(Exercise exercise) {
		this.exercise = exercise;
	}
	public List<SpecialFoodUsage> getSpecialFoodUsage() {
		return specialFoodUsage;
	}
	public void setSpecialFoodUsage(List<SpecialFoodUsage> specialFoodUsage) {
		this.specialFoodUsage = specialFoodUsage;
	}
	public UrineReport getUrineReport() {
		return urineReport;
	}
	public void setUrineReport(UrineReport urineReport) {
		this.urineReport = urineReport;
	}
	public BloodReport getBloodReport() {
		return bloodReport;
	}
	public void setBloodReport(BloodReport bloodReport) {
		this.bloodReport = bloodReport;
	}
	public List<String> getUrUrl() {
		return urUrl;
	}
	public void setUrUrl(List<String> urUrl) {
		this.urUrl = urUrl;
	}
	public List<String> getBrUrl() {
		return brUrl;
	}
	public void setBrUrl(List<String> brUrl) {
		this.brUrl = brUrl;
	}
	public List<String> getHerbUrl() {
		return herbUrl;
	}
	public void setHerbUrl(List<String> herbUrl) {
		this.herbUrl = herbUrl;
	}
	
}

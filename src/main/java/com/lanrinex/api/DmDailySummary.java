/*
 * Plain mutable holder for one day's summary figures: fasting and general glucose in mmol, weight,
 * and daily insulin, western medicine and Chinese medicine usage.
 */
package com.lanrinex.api;

public class DmDailySummary {
	/**
	 * All fields are boxed Double and start as null, so a day with no value stays null rather than
	 * reading as zero.
	 */
	private Double fastingGlucoseMmol;
	private Double glucoseMmol;
	private Double  weight;
	private Double insulinUsageDaily;
	private Double wmUsageDaily;
	private Double cmUsageDaily;
	

	public Double getFastingGlucoseMmol() {
		return fastingGlucoseMmol;
	}
	public void setFastingGlucoseMmol(Double fastingGlucoseMmol) {
		this.fastingGlucoseMmol = fastingGlucoseMmol;
	}
	public Double getGlucoseMmol() {
		return glucoseMmol;
	}
	public void setGlucoseMmol(Double glucoseMmol) {
		this.glucoseMmol = glucoseMmol;
	}
	public Double getWeight() {
		return weight;
	}
	public void setWeight(Double weight) {
		this.weight = weight;
	}
	public Double getInsulinUsageDaily() {
		return insulinUsageDaily;
	}
	public void setInsulinUsageDaily(Double insulinUsageDaily) {
		this.insulinUsageDaily = insulinUsageDaily;
	}
	public Double getWmUsageDaily() {
		return wmUsageDaily;
	}
	public void setWmUsageDaily(Double wmUsageDaily) {
		this.wmUsageDaily = wmUsageDaily;
	}
	public Double getCmUsageDaily() {
		return cmUsageDaily;
	}
	public void setCmUsageDaily(Double cmUsageDaily) {
		this.cmUsageDaily = cmUsageDaily;
	}
	
}

/*
 * Serializable pair of a Double value and the Timestamp it was taken at. Its natural order is by
 * timestamp, so sorting a list gives a time series. Each int constant from 0 to 12 names one data
 * series, such as fasting glucose, weight or systolic pressure, and each Integer constant boxes
 * the same number.
 */
package com.lanrinex.api;

import java.io.Serializable;
import java.sql.Timestamp;

public class DmTimedData implements Comparable<DmTimedData>, Serializable{

	public static final int DATA_TYPE_GLUCOSE_FASTING = 0;
	public static final int DATA_TYPE_GLUCOSE_AFTER_DINNER = 1;
	public static final int DATA_TYPE_WEIGHT = 2;
	public static final int DATA_TYPE_INSULIN = 3;
	public static final int DATA_TYPE_WESTERN_MEDICINE = 4;
	public static final int DATA_TYPE_CHINESE_MEDICINE = 5;
	public static final int DATA_TYPE_BMI = 6;
	public static final int DATA_TYPE_DIASTOLIC_PRESSURE = 7;
	public static final int DATA_TYPE_SYSTOLIC_PRESSURE = 8;
	public static final int DATA_TYPE_EXERCISE = 9;
	public static final int DATA_TYPE_INSULIN_LONG = 10;
	public static final int DATA_TYPE_INSULIN_MEDIUM = 11;
	public static final int DATA_TYPE_INSULIN_SHORT = 12;

	
	/**
	 * Each Integer here comes from new Integer, so it is a distinct object: an autoboxed 0 is not
	 * == GLUCOSE_FASTING, and comparisons must use equals or intValue.
	 */
	public static final Integer GLUCOSE_FASTING = new Integer(DATA_TYPE_GLUCOSE_FASTING);
	public static final Integer GLUCOSE_AFTER_DINNER = new Integer(DATA_TYPE_GLUCOSE_AFTER_DINNER);
	public static final Integer WEIGHT = new Integer(DATA_TYPE_WEIGHT);
	public static final Integer INSULIN = new Integer(DATA_TYPE_INSULIN);
	public static final Integer WESTERN_MEDICINE = new Integer(DATA_TYPE_WESTERN_MEDICINE);
	public static final Integer CHINESE_MEDICINE = new Integer(DATA_TYPE_CHINESE_MEDICINE);
	public static final Integer BMI = new Integer(DATA_TYPE_BMI);
	public static final Integer DIASTOLIC_PRESSURE = new Integer(DATA_TYPE_DIASTOLIC_PRESSURE);
	public static final Integer SYSTOLIC_PRESSURE = new Integer(DATA_TYPE_SYSTOLIC_PRESSURE);
	public static final Integer EXERCISE = new Integer(DATA_TYPE_EXERCISE);
	public static final Integer INSULIN_LONG = new Integer(DATA_TYPE_INSULIN_LONG);
	public static final Integer INSULIN_MEDIUM = new Integer(DATA_TYPE_INSULIN_MEDIUM);
	public static final Integer INSULIN_SHORT = new Integer(DATA_TYPE_INSULIN_SHORT);
	
	/**
	 * Fixed stream version; changing it stops streams written under the old value from being read
	 * back.
	 */
	private static final long serialVersionUID = 5843969671582980854L;

	private Double data;
	private Timestamp timestamp;
	
	
	/**
	 * Leaves both data and timestamp null, so the timestamp must be set before the object is
	 * compared or sorted.
	 */
	public DmTimedData() {
		super();
	}
	
	public DmTimedData(Double data, Timestamp timestamp) {
		super();
		this.data = data;
		this.timestamp = timestamp;
	}

	public Double getData() {
		return data;
	}
	public void setData(Double data) {
		this.data = data;
	}
	public Timestamp getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Orders by Timestamp.compareTo, which also weighs nanoseconds; a null timestamp on either
	 * side throws NullPointerException.
	 */
	public int compareTo(DmTimedData o) {
		return this.timestamp.compareTo(o.timestamp);
	}

}

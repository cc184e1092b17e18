package com.lanrinex.api;

/**
 * One value of a plan item: a dose, a weight, a step count, a blood pressure figure or a note,
 * always carried as a String; or a named thing (uid, name) such as a special food.
 */
public class Subcomponent {
	private Long uid;
	private String name;
	private String value;
	private String unit;
	private Boolean uncheckable_if_present;

	public Subcomponent() {
	}

	public Subcomponent(Double value) {
		this.value = value == null ? null : value.toString();
	}

	public Subcomponent(Integer value) {
		this.value = value == null ? null : value.toString();
	}

	public Subcomponent(String value) {
		this.value = value;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public Boolean getUncheckable_if_present() {
		return uncheckable_if_present;
	}

	public void setUncheckable_if_present(boolean uncheckable_if_present) {
		this.uncheckable_if_present = uncheckable_if_present;
	}
}

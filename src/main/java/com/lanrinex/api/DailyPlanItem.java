/*
 * Mutable bean for one entry in a day's plan: a record id, class, subclass and column names, a
 * PlanType, a title, a list of Subcomponent values, a TimeComplex time, and checked and editable
 * flags. Its natural order follows the stamp of its time, so sorting a list of items puts them in
 * time order.
 */
package com.lanrinex.api;

import java.util.List;

public class DailyPlanItem implements Comparable<DailyPlanItem> {
	
	/**
	 * Fixed Chinese label strings, public and static so other classes can refer to one shared
	 * value instead of repeating the text.
	 */
	public static final String WEIGHT = "体重";
	public static final String BLOOD_PRESSURE = "血压/心率";
	public static final String SLEEP_ON_TIME = "按时入睡";
	public static final String BREAKFAST_ON_TIME = "按时吃早餐";
	public static final String BREAKFAST_MEAT = "早餐有肉类";
	public static final String LUNCH_ON_TIME = "按时吃午餐";
	public static final String DINNER_ON_TIME = "按时吃晚餐";
	public static final String DINNER_VEGETARIAN = "晚餐是素食";
	public static final String NO_SPECIAL_FOOD = "没有吃甜品等其它禁食";
	public static final String MESSAGE = "留言";
	
	/**
	 * The fields are package-private, so compareTo can read the other item's time directly, and so
	 * can other classes in this package.
	 */
	Long rec_id;
	String classname;
	PlanType type;
	String title;
	String subclassname;
	List<Subcomponent> values;
	TimeComplex time;
	Boolean checked;
	Boolean editable;
	String columnname;
	
	public String getColumnname() {
		return columnname;
	}
	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}
	public Long getRec_id() {
		return rec_id;
	}
	public void setRec_id(Long rec_id) {
		this.rec_id = rec_id;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public PlanType getType() {
		return type;
	}
	public void setType(PlanType type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubclassname() {
		return subclassname;
	}
	public void setSubclassname(String subclassname) {
		this.subclassname = subclassname;
	}
	public List<Subcomponent> getValues() {
		return values;
	}
	public void setValues(List<Subcomponent> values) {
		this.values = values;
	}
	public TimeComplex getTime() {
		return time;
	}
	public void setTime(TimeComplex time) {
		this.time = time;
	}
	public Boolean getChecked() {
		return checked;
	}
	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
	public Boolean getEditable() {
		return editable;
	}
	public void setEditable(Boolean editable) {
		this.editable = editable;
	}
	/**
	 * Compares the Long stamps of the two items' times, so time must be set on both items or a
	 * NullPointerException is thrown. For example, stamps 100 and 200 give a negative result,
	 * which places this item first.
	 */
	public int compareTo(DailyPlanItem o) {
		Long time0 = time.getStamp();
		Long time1 = o.time.getStamp();
		return time0.compareTo(time1);
	}
	
	
}

package com.lanrinex.api;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a day's log: a record class, its time and period, and parallel lists of titles,
 * values and record ids. Ordered by time.
 */
public class DmDailyLog implements Comparable<DmDailyLog> {
	private String className;
	private Timestamp time;
	private DayPeriod dayPeriod;
	private List<String> title = new ArrayList<String>();
	private List<String> value = new ArrayList<String>();
	private List<Long> id = new ArrayList<Long>();

	public DmDailyLog() {
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Timestamp getTime() {
		return time;
	}

	public void setTime(Timestamp time) {
		this.time = time;
	}

	public DayPeriod getDayPeriod() {
		return dayPeriod;
	}

	public void setDayPeriod(DayPeriod dayPeriod) {
		this.dayPeriod = dayPeriod;
	}

	public List<String> getTitle() {
		return title;
	}

	public List<String> getValue() {
		return value;
	}

	public List<Long> getId() {
		return id;
	}

	@Override
	public int compareTo(DmDailyLog o) {
		return time.compareTo(o.time);
	}
}

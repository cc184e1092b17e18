package com.lanrinex.api;

/**
 * When a plan item happens: its stamp (millis, the sort key), an optional window start..end, and
 * its period as text ("全天", "前", or the index of a DayPeriod).
 */
public class TimeComplex {
	private Long stamp;
	private Long start;
	private Long end;
	private String period;

	public TimeComplex() {
	}

	public Long getStamp() {
		return stamp;
	}

	public void setStamp(long stamp) {
		this.stamp = stamp;
	}

	public Long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public Long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setPeriod(DayPeriod period) {
		this.period = period == null ? null : period.name();
	}
}

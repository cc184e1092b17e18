package com.lanrinex.util;

import com.lanrinex.api.DmPatientQueryMBean;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * The bounds of one day: from DAY_BREAK_HOUR on the given date to the last millisecond before
 * DAY_BREAK_HOUR on the next, so a record at 02:30 belongs to the day before.
 */
public class QueryTime {

	private Timestamp startTime;
	private Timestamp endTime;

	public QueryTime(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, DmPatientQueryMBean.DAY_BREAK_HOUR);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startTime = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_YEAR, 1);
		endTime = new Timestamp(cal.getTimeInMillis() - 1);
	}

	public Timestamp getStartTime() {
		return startTime;
	}

	public Timestamp getEndTime() {
		return endTime;
	}
}

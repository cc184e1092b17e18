/*
 * Date subclass for times at minute precision. The millisecond, Timestamp and
 * date-plus-hour-minute constructors zero the seconds, while the string constructor keeps whatever
 * the text holds. toString and toString2 format through QTimeUtil.
 */
package com.lanrinex.reborn.engine;

import com.lanrinex.reborn.util.QTimeUtil;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HourMinuteDate extends Date{


	private static final long serialVersionUID = 1296447570585325658L;

	/**
	 * create by time
	 * @param time
	 */
	public HourMinuteDate(long time) {
		super();
		// Seconds are cleared after the time is set, so a time of 10:15:42 becomes 10:15:00.
		setTime(time);
		setSeconds(0);
	}

	/**
	 * Keeps the seconds of the text; nothing is cleared here.
	 */
	public HourMinuteDate(String timeStr) {
		// An all-digit string is taken as epoch milliseconds. Anything else must match the
		// yyyy-[m]m-[d]d hh:mm:ss[.f] form that Timestamp.valueOf accepts, or an
		// IllegalArgumentException is thrown. A leading minus sign also sends the text down that
		// path.
		super();
		// 服务器给的计划时间是毫秒数，血糖时间和页面自己的时间是 yyyy-MM-dd HH:mm:ss
		setTime(timeStr.matches("\\d+") ? Long.parseLong(timeStr) : Timestamp.valueOf(timeStr).getTime());
	}

	public HourMinuteDate(Timestamp time) {
		this(time.getTime());
	}
	
	public HourMinuteDate(Date date, int hour, int minute) {
		// The calendar starts at the current instant in the default time zone. Year through
		// millisecond are all set below, so nothing of the current moment remains.
		GregorianCalendar gc = new GregorianCalendar();
		// Date.getYear() is relative to 1900
		gc.set(Calendar.YEAR, date.getYear() + 1900);
		gc.set(Calendar.MONTH, date.getMonth());
		gc.set(Calendar.DAY_OF_MONTH, date.getDate());
		gc.set(Calendar.HOUR_OF_DAY, hour);
		
		gc.set(Calendar.MINUTE, minute);
		gc.set(Calendar.SECOND, 0);
		gc.set(Calendar.MILLISECOND, 0);
		setTime(gc.getTimeInMillis());
	}

	@Override
	public String toString() {
		return QTimeUtil.toDatetimeStr(this);
	}

	public String toString2() {
		return QTimeUtil.toDateTimeStr2(this.getTime());
	}
}

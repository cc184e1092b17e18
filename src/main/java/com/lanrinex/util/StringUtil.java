package com.lanrinex.util;

import java.sql.Time;

public class StringUtil {

	/** "HH:mm" or "HH:mm:ss" as a time of day. */
	public static Time fromTimeString(String time) {
		return Time.valueOf(time.length() == 5 ? time + ":00" : time);
	}
}

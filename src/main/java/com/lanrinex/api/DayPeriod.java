package com.lanrinex.api;

/**
 * The eight periods of a day, in this order. toString() gives the index ("0".."7"), which callers
 * parse to place a value in an array of eight; JSON and Enum.valueOf use the name.
 */
public enum DayPeriod {
	BEFORE_BREAKFAST, AFTER_BREAKFAST, BEFORE_LUNCH, AFTER_LUNCH, BEFORE_DINNER, AFTER_DINNER, BEFORE_SLEEP, NIGHT;

	@Override
	public String toString() {
		return String.valueOf(ordinal());
	}
}

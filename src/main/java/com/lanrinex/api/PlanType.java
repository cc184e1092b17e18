/*
 * Lists the seven kinds of plan item, schedule through message.
 */
package com.lanrinex.api;

public enum PlanType {
	TIME_SCHEDULE, DIET, EXERCISE, MEDICINE, WEIGHT, BLOOD_PRESSURE, MESSAGE
}

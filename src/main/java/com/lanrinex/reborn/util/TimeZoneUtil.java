package com.lanrinex.reborn.util;

import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * The zone id, e.g. "Asia/Shanghai" (the same text AppUtil.getZoneStr gives).
     */
    public static String getZoneStr() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The standard offset of the zone, e.g. "GMT+08:00".
     */
    public static String getZoneSTDStr() {
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    public static Locale getCountry() {
        return Locale.getDefault();
    }
}

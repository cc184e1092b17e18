package com.lanrinex.reborn.util;

import com.lanrinex.reborn.push.engine.Time4App;

public class DateUtil {

    /**
     * Builds a fresh Time4App on each call, so "today" is the date at call time.
     */
    public static Long getTodayStartTime() {
        //得到当天0点0分的时间戳
        Time4App appTime = new Time4App();
        appTime.set(0, 0);
        return appTime.getStamp();
    }
}

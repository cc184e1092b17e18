/*
 * Maps meal-time period codes 0 to 7 to localized labels, taken from the application's resources
 * through the static App.instance.
 */
package com.lanrinex.reborn.util.transaction;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;

public class PeriodUtil {
    /**
     * Codes are stored and passed as plain ints, and the same values serve as the switch cases
     * below.
     */
    public static final int BREAKFAST_BEFORE = 0;
    public static final int BREAKFAST_AFTER = 1;
    public static final int LUNCH_BEFORE = 2;
    public static final int LUNCH_AFTER = 3;
    public static final int SUPPER_BEFORE = 4;
    public static final int SUPPER_AFTER = 5;
    public static final int SLEEP_BEFORE = 6;
    public static final int TEMP = 7;

    /**
     * Each code is resolved through App.instance, so it must be set before any call; for example,
     * getStringByInt(LUNCH_AFTER), that is 3, returns the period_lunch_after string.
     */
    public static String getStringByInt(int period) {
        switch (period) {
            case BREAKFAST_BEFORE:
                return App.instance.getResources().getString(R.string.period_breakfast_before);
            case BREAKFAST_AFTER:
                return App.instance.getResources().getString(R.string.period_breakfast_after);
            case LUNCH_BEFORE:
                return App.instance.getResources().getString(R.string.period_lunch_before);
            case LUNCH_AFTER:
                return App.instance.getResources().getString(R.string.period_lunch_after);
            case SUPPER_BEFORE:
                return App.instance.getResources().getString(R.string.period_supper_before);
            case SUPPER_AFTER:
                return App.instance.getResources().getString(R.string.period_supper_after);
            case SLEEP_BEFORE:
                return App.instance.getResources().getString(R.string.period_sleep_before);
            case TEMP:
                return App.instance.getResources().getString(R.string.period_temp);
            // Any code outside 0 to 7, such as -1 or 8, yields an empty string rather than an
            // exception.
            default:
                return "";
        }
    }

}

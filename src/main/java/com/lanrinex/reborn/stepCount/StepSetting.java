/*
 * Reads and stores the chosen step-counting mode as an int preference under one fixed key, so the
 * choice is kept between calls.
 */
package com.lanrinex.reborn.stepCount;

import android.content.Context;

import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.util.AppUtil;

public class StepSetting {

    private static final String STEP_SETTING = "STEP_SETTING_2.0";
    public static final int TYPE_ACCELEROMETER = 0;
    public static final int TYPE_STEP_COUNTER = 1;
    public static final int TYPE_CLOSE = 2;

    public static int getStepType(Context context) {
        int sdk = AppUtil.getSDK_INT();
        // The stored value is read with an SDK-dependent default: above SDK 19 it is
        // TYPE_STEP_COUNTER (1), at 19 or below it is TYPE_ACCELEROMETER (0).
        if (sdk > 19) {
            return (int) SPUtil.getParam(context, STEP_SETTING, TYPE_STEP_COUNTER);
        }
        return (int) SPUtil.getParam(context, STEP_SETTING, TYPE_ACCELEROMETER);
    }

    public static void setStepType(Context context, int settingType) {
        SPUtil.setParam(context, STEP_SETTING, settingType);
    }
}

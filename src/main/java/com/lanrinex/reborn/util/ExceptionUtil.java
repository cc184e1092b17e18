package com.lanrinex.reborn.util;

import android.util.Log;

/**
 * Caught exceptions end here; the stack trace goes to the log (only when App.printLog is on).
 */
public class ExceptionUtil {

    public static void handleException(Exception e) {
        LogUtil.e("ExceptionUtil", Log.getStackTraceString(e));
    }
}

/*
 * Logging wrappers that drop each message while App.printLog is false, and otherwise hand the tag
 * and text to the matching android.util.Log level.
 */
package com.lanrinex.reborn.util;

import android.util.Log;

import com.lanrinex.reborn.App;

public class LogUtil {


    public static void i(String tag, Object msg) { // 信息日志
        if (!App.printLog) {
            return;
        }
        // String.valueOf turns a null msg into the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) { // 错误日志
        if (!App.printLog) {
            return;
        }
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) { // 警告日志
        if (!App.printLog) {
            return;
        }
        Log.w(tag, String.valueOf(msg));
    }
}

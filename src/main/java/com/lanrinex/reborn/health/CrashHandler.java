package com.lanrinex.reborn.health;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.QTimeUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash_&lt;time&gt;.txt, then hands
 * the exception to the system's handler, so the app still stops as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler sInstance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    public static CrashHandler getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(mContext.getFilesDir(), "crash");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt"))) {
            writer.write(QTimeUtil.toDatetimeStr() + "\nversion: " + AppUtil.getVersionName()
                    + "\ndevice: " + Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                    + "\nthread: " + thread.getName() + "\n" + Log.getStackTraceString(ex));
        } catch (IOException ignored) {
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}

// Stand-in for Tencent X5 (com.tencent.tbs:tbssdk 44286): the served SDK loads a native browser
// core that it downloads at run time, and asks Tencent's servers for it, which the test host can't
// do. Only the members this project calls, written from its callers. No core is loaded: init
// reports the X5 view as not loaded, so the app keeps the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Loaded);
    }

    public static void setDownloadWithoutWifi(boolean withoutWifi) {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }
}

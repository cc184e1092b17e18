// Stand-in for Umeng analytics (com.umeng.umsdk:analytics 8.0.0; it needs Umeng common, which
// can't run under the test host, see UMConfigure): only the members this project calls, written
// from its callers. Page sessions are not reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}

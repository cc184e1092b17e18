// Stand-in for the Umeng share SDK (not served by any registry): only the members this project
// uses, written from its callers. Nothing is sent anywhere.
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {

    public static void error(Throwable t) {
        Log.e("UMShare", String.valueOf(t), t);
    }
}

/*
 * Reads string resources through the application instance, so callers need no Context.
 */
package com.lanrinex.reborn.util;

import com.lanrinex.reborn.App;

public class ResourceUtil {

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }
}

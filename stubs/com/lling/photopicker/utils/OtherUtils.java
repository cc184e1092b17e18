// Replacement for the lling PhotoPicker module (not served by any registry): only the members
// this project calls, written from its callers.
package com.lling.photopicker.utils;

import android.content.Context;

public class OtherUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

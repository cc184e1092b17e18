package com.lanrinex.reborn.util;

import android.widget.Toast;

import com.lanrinex.reborn.App;

/**
 * Short toasts on the application context. A new message replaces the one still showing.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void show(int resId) {
        show(App.instance.getString(resId));
    }
}

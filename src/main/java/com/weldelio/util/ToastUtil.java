package com.weldelio.util;

import android.app.Application;
import android.widget.Toast;

/**
 * Short toasts for the device module.
 */
public class ToastUtil {

    public static void show(Application application, String text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}

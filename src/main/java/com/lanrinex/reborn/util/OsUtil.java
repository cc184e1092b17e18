package com.lanrinex.reborn.util;

import android.content.Context;
import android.os.Build;

/**
 * Device and system facts. isHW / isXM tell Huawei (and Honor) and Xiaomi (and Redmi) phones.
 */
public class OsUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static int getSDK_INT() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isHW(Context context) {
        String brand = Build.MANUFACTURER.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    public static boolean isXM(Context context) {
        String brand = Build.MANUFACTURER.toLowerCase();
        return brand.contains("xiaomi") || brand.contains("redmi");
    }
}

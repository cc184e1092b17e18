/*
 * Reads device and app facts for the rest of the app: the default locale, the Android API level
 * and release string, the package version code and name, the default time zone ID, and whether any
 * activity is in the foreground according to the counter kept on App. Each method is static and
 * stateless, reading fresh values on every call.
 */
package com.lanrinex.reborn.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanrinex.reborn.App;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtil {

    /**
     * 判断是否是中文环境
     *
     * @param context
     * @return true 中文环境
     */
    public static boolean isZh(Context context) {
        Locale locale = Locale.getDefault();// 获取系统的语言环境，对应中国是Locale.CHINA,英文是Locale.Locale.ENGLISH.
        // The language and country are joined with a dash, so a Chinese locale gives "zh-CN" and
        // an English one "en-US"; contains("zh") then matches "zh" anywhere in that joined string.
        String language = locale.getLanguage() + "-" + locale.getCountry();
        if (language.contains("zh")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();// 获取系统的语言环境，对应中国是Locale.CHINA,英文是Locale.Locale.ENGLISH.
        (locale.getLanguage() + "-" + locale.getCountry()).contains("zh");
        return Const.LANGUAGE_CHINESE;
    }

    public static int getSDK_INT() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSDKVersion() {
        return Build.VERSION.RELEASE;
    }

    //判断程序是否在前后台
    public static boolean isBackground() {
        // Any count above zero counts as foreground, and each call logs the count it saw under the
        // same tag.
        if (App.activityForegroundCount > 0) {
            LogUtil.i("isBackground->", "false-->App.activityCount = " + App.activityForegroundCount);
            return false;
        } else {
            LogUtil.i("isBackground->", "true-->App.activityCount = " + App.activityForegroundCount);
            return true;
        }
    }

    public static int getAppVersion() {

        PackageManager pm = App.instance.getPackageManager();
        PackageInfo pi = null;
        try {
            // Flags 0 ask for no extra package data; if the lookup throws NameNotFoundException,
            // pi stays null and the method returns 0 instead of a version code.
            pi = pm.getPackageInfo(App.instance.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        if (pi != null)
            return pi.versionCode;
        else
            return 0;
    }

    public static String getVersionName() {

        PackageManager pm = App.instance.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(App.instance.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // Same lookup as getAppVersion, but the fallback when no package info was found is an
        // empty string rather than 0.
        if (pi != null)
            return pi.versionName;
        else
            return "";
    }

    public static String getZoneStr() {
        Calendar cal = Calendar.getInstance();
        TimeZone zone = cal.getTimeZone();
        // Returns the ID of the default time zone, such as "Asia/Shanghai", not a display name or
        // an offset.
        return zone.getID();
    }

}

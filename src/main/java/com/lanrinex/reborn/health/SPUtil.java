/*
 * Static helpers that read and write one private SharedPreferences file named "SP_FILE_NAME",
 * along with the key constants used with it. setParam and getParam choose the typed accessor from
 * the runtime simple class name of the value or default. Each call looks up the preferences again,
 * so the class keeps no state of its own.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    public static final String YZ_COOKIE = "yzCookie";
    public static final String CLINIC_ID_CACHE = "clinic";
    public static final String AGREEMENT = "agreement";
    public static final String PHONE_PREFIX = "phone_prefix";
    public static final String DISEASE_SEARCH_HISTORY = "disease_search_history";
    public static final String LAST_TIME_UPLOAD_DEVICE_TOKEN = "LAST_TIME_UPLOAD_DEVICE_TOKEN_2.0";
    public static final String LAST_TIME_UPLOAD_STEP = "LAST_TIME_UPLOAD_STEP_2.0";
    public static final String LAST_UPLOAD_TIMEZONE = "LAST_UPLOAD_TIMEZONE_2.0";
    public static final String HAVE_SKIPPED = "HAVE_SKIPPED_2.0";
    public static final String ACTIVE_SCORE = "ACTIVE_SCORE_2.0";
    public static final String BLOOD_SCORE = "BLOOD_SCORE_2.0";
    public final static String STEP_SETTING = "STEP_SETTING_2.0";
    public final static String IS_LOGIN = "IS_LOGIN_2.0";
    public final static String INQUIRY_STEP = "step";
    public final static String VERSION = "version";
    public final static String ENVIRONMENT = "environment";
    /**
     * The same string is also the key under which RecyclerFragment reads the cached user from
     * ACache.
     */
    public final static String USER = "userInfoEntity";
    public final static String ACCOUNT = "account";

    /**
     * @param object：该类型不能是自定义类型
     */
    public static void setParam(Context context, String key, Object
            object) {

        // A null object throws NullPointerException here. A type that is not String, Integer,
        // Boolean, Float or Long writes nothing, although apply still runs.
        String type = object.getClass().getSimpleName();
        SharedPreferences spf = context
                .getSharedPreferences("SP_FILE_NAME",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) object);
        }
        // apply writes to memory at once and to disk in the background, so this call does not
        // block.
        edit.apply();
    }

    /**
     * 获取保存的数据
     *
     * @param defaultObject：该类型不能是自定义类型
     */
    public static Object getParam(Context context, String key, Object
            defaultObject) {
        // The default's type picks the getter, and the caller must cast the returned Object. If
        // the key holds a different type, SharedPreferences throws ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences spf = context
                .getSharedPreferences("SP_FILE_NAME",
                        Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return spf.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return spf.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return spf.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return spf.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return spf.getLong(key, (Long) defaultObject);
        }

        // Reached only for an unsupported default type.
        return null;
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences spf = context
                .getSharedPreferences("SP_FILE_NAME",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        edit.clear();
        // commit writes synchronously and blocks until the file is written, unlike the apply used
        // in setParam.
        edit.commit();
    }

    /**
     * 移除某个值
     */
    public static void remove(Context context, String key) {
        SharedPreferences spf = context
                .getSharedPreferences("SP_FILE_NAME",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        // Removing a key that is absent leaves the file unchanged.
        edit.remove(key);
        edit.commit();
    }

}

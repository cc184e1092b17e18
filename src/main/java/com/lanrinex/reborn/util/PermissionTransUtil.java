/*
 * Maps Android permission names to Chinese display labels, with a fallback for names that are not
 * in the table.
 */
package com.lanrinex.reborn.util;

import java.util.HashMap;

public class PermissionTransUtil {
    public static HashMap<String, String> permissionMap = new HashMap<>();

    static {
        permissionMap.put("android.permission.READ_EXTERNAL_STORAGE", "读取内存卡");
        permissionMap.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储权限");
        permissionMap.put("android.permission.READ_PHONE_STATE", "读取手机状态");
        permissionMap.put("android.permission.CAMERA", "打开摄像机");
        permissionMap.put("android.permission.ACCESS_COARSE_LOCATION", "获取粗略位置(用于蓝牙)");
        permissionMap.put("android.permission.ACCESS_FINE_LOCATION", "获取精确位置信息(用于蓝牙)");
    }

    /**
     * An unmapped name yields its third dot-separated part, e.g. "android.permission.INTERNET"
     * gives "INTERNET"; a name with fewer than three parts makes the index throw.
     */
    public static String getChnStr(String xx) {
        if (permissionMap.get(xx) == null) {
            return xx.split("\\.")[2];
        } else {
            return permissionMap.get(xx);
        }
    }
}

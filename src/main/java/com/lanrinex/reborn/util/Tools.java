package com.lanrinex.reborn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.lanrinex.reborn.entity.GlucoseEntity;
import com.lanrinex.reborn.entity.TempGluEntity;

import java.util.Calendar;

/**
 * 旧版界面的常用方法：提示、进度框、时段转换
 */
public class Tools {

    /**
     * 时段代码，下标即时段的int值（0 早餐前 … 7 凌晨）
     */
    private static final String[] PERIOD_EN = {"BEFORE_BREAKFAST", "AFTER_BREAKFAST", "BEFORE_LUNCH", "AFTER_LUNCH",
            "BEFORE_DINNER", "AFTER_DINNER", "BEFORE_SLEEP", "NIGHT"};
    private static final String[] PERIOD_CN = {"早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "凌晨"};

    private static ProgressDialog progressDialog;

    /**
     * 两位数字，例如 5 得到 "05"
     */
    public static String $(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    public static void showInfo(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 同一时间只显示一个进度框，新的替换旧的
     */
    public static void showProgressDialog(Activity activity, String msg) {
        closeProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 提示框，确定时调用listener；hasCancel为true时多一个取消按钮
     */
    public static void showTip(Context context, boolean hasCancel, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", listener);
        if (hasCancel) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * value在数组中的下标，找不到时为0
     */
    public static int getIndexFromArray(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    public static int getIntByStringGender(String gender) {
        return "女".equals(gender) ? 1 : 0;
    }

    /**
     * 对应 R.array.blood_type：A型、B型、AB型、O型、其他
     */
    public static int getIntByStringBloodType(String bloodType) {
        if (bloodType.startsWith("AB")) {
            return 2;
        } else if (bloodType.startsWith("A")) {
            return 0;
        } else if (bloodType.startsWith("B")) {
            return 1;
        } else if (bloodType.startsWith("O")) {
            return 3;
        }
        return 4;
    }

    /**
     * 对应 R.array.diabetes_type：1型、2型、妊娠、其他
     */
    public static int getIntByStringDiabetesType(String diabetesType) {
        if (diabetesType.contains("1型") || diabetesType.contains("一型")) {
            return 0;
        } else if (diabetesType.contains("2型") || diabetesType.contains("二型")) {
            return 1;
        } else if (diabetesType.contains("妊娠")) {
            return 2;
        }
        return 3;
    }

    public static int getPeriodByHour(int hour) {
        if (hour < 5) {
            return 7;
        } else if (hour < 8) {
            return 0;
        } else if (hour < 11) {
            return 1;
        } else if (hour < 12) {
            return 2;
        } else if (hour < 16) {
            return 3;
        } else if (hour < 18) {
            return 4;
        } else if (hour < 21) {
            return 5;
        }
        return 6;
    }

    public static int getPeriodByLong(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return getPeriodByHour(c.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * 未知的时段代码得到0
     */
    public static int getPeriodIntByEn(String period) {
        for (int i = 0; i < PERIOD_EN.length; i++) {
            if (PERIOD_EN[i].equals(period)) {
                return i;
            }
        }
        return 0;
    }

    public static String getPeroidByInt(int period) {
        return PERIOD_EN[period];
    }

    public static String getPeroidStringCNByInt(int period) {
        return PERIOD_CN[period];
    }

    /**
     * 未知的时段（如"全天"）原样返回
     */
    public static String getPeroidCNByEn(String period) {
        for (int i = 0; i < PERIOD_EN.length; i++) {
            if (PERIOD_EN[i].equals(period)) {
                return PERIOD_CN[i];
            }
        }
        return period;
    }

    public static String getInsulinTypeByEn(String type) {
        if ("LONG_ACTING".equals(type)) {
            return "长效";
        } else if ("INTERMEDIATE_ACTING".equals(type)) {
            return "中效";
        } else if ("SHORT_ACTING".equals(type)) {
            return "短效";
        }
        return type;
    }

    public static String getCurrentVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static GlucoseEntity tempToGlu(TempGluEntity temp) {
        GlucoseEntity glucose = new GlucoseEntity();
        glucose.setGluUid(temp.getGluUid());
        glucose.setDayPeriod(temp.getDayPeriod());
        glucose.setPeriod_CN(temp.getPeriod_CN());
        glucose.setRecTime(temp.getRecTime());
        glucose.setGlucoseMmol(temp.getGlucoseMmol());
        return glucose;
    }
}

package com.lanrinex.reborn.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.lanrinex.reborn.App;

/**
 * Screen sizes and unit conversions. px2x scales a length from the 1080 px wide design to this
 * screen's width.
 */
public class AppSizeCalUtil {

    private static final float DESIGN_WIDTH = 1080f;

    private static DisplayMetrics metrics() {
        return App.instance.getResources().getDisplayMetrics();
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }

    public static int getWidthDp() {
        return (int) (getWidth() / metrics().density);
    }

    /**
     * The whole screen height, status and navigation bars included.
     */
    public static int getHeightTotal(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2x(float designPx) {
        return designPx * getWidth() / DESIGN_WIDTH;
    }

    /**
     * The baseline that centres text of textSize vertically on centerY. The paint's text size is
     * set to textSize.
     */
    public static int getTextBaseline(Paint paint, float textSize, float centerY) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (centerY - (fm.ascent + fm.descent) / 2);
    }

    public static String resize(Context context, int widthDp) {
        return "?x-oss-process=image/resize,w_" + dp2px(context, widthDp) + ",limit_0";
    }
}

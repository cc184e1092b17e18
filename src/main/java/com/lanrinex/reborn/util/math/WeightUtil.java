package com.lanrinex.reborn.util.math;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WeightUtil {

    /**
     * 保留小数点后 1 位 小数<br/>
     * 1.45->1.4 <br/>
     * 1.55->1.6<br/>
     *
     * @param d 123.45678
     * @return 123.5
     */
    public static String numFormat(double d) {
        DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
        return df.format(d);
    }

    /**
     * 将 磅 ounding.磅->千克  千克精确到1位小数 千克的值转换成int
     */
    public static int toServerInt(String poundingStr) {
        // Multiplies by 2.20462 and by 10, then truncates toward zero: "70" gives 1543, since
        // 70*22.0462 = 1543.234.
        return (int) (Double.parseDouble(poundingStr) * 2.20462 * 10.0);// (2.20462*10) 看这个值的精度，有效精度，是精确到 千克的十分位，即小数点后一位,而因转换单位的不同，而导致的小数点位数的转变 舍去
    }

    /**
     * 将 千克值的 十分位，转成 磅 [乘以2.20462]  ,但是单位界面显示的单位 为  千克
     *
     * @return string类型 的值
     */
    public static String toLocalKG(String kgHundred) {
        // Null or empty input returns an empty string instead of throwing; other non-numeric text
        // still throws NumberFormatException.
        if (TextUtils.isEmpty(kgHundred)) {
            return "";
        }
        //将 千克数十分位 数字 变磅 [乘以2.20462]  由于磅的有效数字精度舍弃到十分位，所以我们需要÷10，
        return numFormat(Double.parseDouble(kgHundred) / 2.20462 / 10.0);
    }

    /**
     * 将 千克磅值的 十分位，转成 千克 [除以2.20462]
     * 由于磅的有效数字精度舍弃到十分位，所以我们需要÷10，
     *
     * @return string类型 的值
     */
    public static String toLocalKG(int poundingStr) {
        //将 磅 变 千克 [除以2.20462]
        return numFormat(poundingStr / 2.20462 / 10.0);

    }

    /**
     * 单位 之间的相互转换 先×10 再取整
     *
     * @param kgHundred 单位为千克 100   0.45intkg
     * @return 后台
     */
    public static int toServerInt(int kgHundred) {
        //  ×10 再取整
        int tenKGValue = (int) (kgHundred * 2.20462 * 10.0);
        return tenKGValue;
    }

    /**
     * 单位 之间的相互转换 先×10 再取整
     *
     * @param kgHundred 单位为千克 100   0.45intkg
     * @return 后台
     */
    public static String toServerStr(int kgHundred) {
        //  ×10 再取整 再转 String
        int tenKGValue = (int) (kgHundred * 2.20462 * 10.0);
        return String.valueOf(tenKGValue);
    }

    /*
     ** 千克 转换成 磅
     *
     **  1kg=2.205LB
     */
    public static String kgToPound(String kgStr) {
        // kgToPound("70") gives "154.3", since 70*2.20462 = 154.3234; a null or non-numeric string
        // throws.
        return numFormat(Double.parseDouble(kgStr) * 2.20462);
    }

}

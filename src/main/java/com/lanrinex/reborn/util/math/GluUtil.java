package com.lanrinex.reborn.util.math;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Glucose moves between mmol/L on screen and the server's mg/dL value times ten. For example, 5.5
 * mmol/L becomes 5.5*18*10 = 990, and 990 converts back to 5.5.
 */
public class GluUtil {
    /**
     * 保留小数点后 1 位 小数<br/>
     * 1.45->1.4 <br/>
     * 1.55->1.6<br/>
     * @param d 123.45678
     * @return 123.5
     */
    public static String numFormat(double d) {
        DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
        return df.format(d);
    }

    /**
     * 将本地显示的 毫摩尔  转成 后台计算的  毫克_每100毫升
     */
    public static String toServerStr(String mMolMiddle) {
        // 将毫摩尔 转成 毫克_每100毫升，（1个数值单位下精确到小数点后一个数字）
        return numFormat(Double.parseDouble(mMolMiddle)*18.0*10.0);
    }
    /**
     * 将 后台返回的血糖值 - 2位精度， 转成 毫摩尔（1个数值单位下精确到小数点后一个数字）
     */
    public static String toLocalMMol(String longHundredStr) {
        //将毫克_每100毫升 变 转毫摩尔 [除以18]，
        // 个人认为： 这1个数值单位下精确到小数点后一个数字，即千克精确到千克的 十分位，摩尔精确到摩尔的 百分位 ,所以 除以 10
        return numFormat(Double.parseDouble(longHundredStr)/18.0/10.0);

    }
}

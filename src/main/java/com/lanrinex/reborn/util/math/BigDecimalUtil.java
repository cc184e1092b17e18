package com.lanrinex.reborn.util.math;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 由于double类型的 运算 会丢失精度，所以专门写了个高精度计算类，来弥补 加减乘除 的运算操作。<p>
 *     强制所有的计算，都走BigDecimal计算，之前的double计算方式，需要注意精度丢失的问题。
 */

/**
 * double运算存在精度丢失的问题，常用的运算 一般都转换成 BigDecimal 运算，这里做个封装。
 */
public class BigDecimalUtil {
    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供精确的加法运算。
     *
     * @param add1 被加数
     * @param add2 加数
     * @return 两个参数的和
     */
    public static double add(double add1, double add2) {
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1, not the
        // long binary expansion that new BigDecimal(0.1) holds. This is why add(0.1, 0.2) returns
        // 0.3 and not 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(add1));
        BigDecimal b2 = new BigDecimal(Double.toString(add2));
        // doubleValue() converts back, so the result is again the nearest double; exactness holds
        // only inside the BigDecimal step.
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param minuend 被减数
     * @param subtrahend        减数
     * @return 两个参数的差
     */
    public static double sub(double minuend, double subtrahend) {
        BigDecimal b1 = new BigDecimal(Double.toString(minuend));
        BigDecimal b2 = new BigDecimal(Double.toString(subtrahend));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param multiplicand 被乘数
     * @param multiplier   乘数
     * @return 两个参数的积
     */
    public static double mul(double multiplicand, double multiplier) {
        BigDecimal b1 = new BigDecimal(Double.toString(multiplicand));
        BigDecimal b2 = new BigDecimal(Double.toString(multiplier));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param dividend 被除数
     * @param divisor        除数
     * @return 两个参数的商
     */
    public static double div(double dividend, double divisor) {
        return div(dividend, divisor, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。 当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param dividend 被除数
     * @param divisor        除数
     * @param scale          表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double dividend, double divisor, int scale) {
        // A negative scale is refused before dividing. Scale 0 rounds to a whole number: div(7, 2,
        // 0) gives 4.0.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        // A zero divisor makes divide throw ArithmeticException. NaN or infinite inputs fail
        // earlier in the BigDecimal constructor with NumberFormatException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留小数点后 1 位 小数<br/>
     * 1.45->1.4 <br/>
     * 1.55->1.6<br/>
     * @param d 123.45678
     * @return 123.5
     */
    public static String numFormat(double d) {
        // DecimalFormat rounds HALF_EVEN on the binary double, so results can differ from div's
        // HALF_UP. It uses the default locale's decimal separator and drops a trailing zero: 2.0
        // gives "2".
        DecimalFormat df = new DecimalFormat("##.#");
        return df.format(d);
    }

    /**
     * 保留小数点后 1 位 小数<br/>
     * 1.45->1.4 <br/>
     * 1.55->1.6<br/>
     * @param str "2.45"
     * @return "2.4"
     */
    public static String numFormat(String str) {
        // A null or non-numeric str makes parseDouble throw.
        return numFormat(Double.parseDouble(str));
    }
}

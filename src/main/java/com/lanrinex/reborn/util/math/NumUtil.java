package com.lanrinex.reborn.util.math;

/**
 *数字相关帮助类，方便将double 转换成String <p/>
 *  1、float类型数据，保留1位小数
 *  <p/>
 */
public class NumUtil {
    /**
     * 将 double 转 String 之前，先做高精度处理，然后保留小数点后一位
     * @param d 42.858572999999996
     * @return 42.9
     */
    public static String numFormat(double d) {
        // Dividing by 1 at scale 1 rounds HALF_UP to one decimal: 42.85857 gives 42.9 and 2.45
        // gives 2.5. Whole numbers keep ".0", as in "3.0".
        return BigDecimalUtil.div(d, 1,1)+"";
    }

    /**
     * 保留小数点后 1 位 小数<br/>
     * 1.55->1.6<br/>
     * 123.45678-> 123.5
     * @param str "2.45"
     * @return "2.5"
     */
    public static String numFormat(String str) {
        if(str==null){
            return null;
        }
        return BigDecimalUtil.div(Double.parseDouble(str), 1,1)+"";
    }
}

/*
 * Holds URLData keys whose doGet or doPost requests show no progress dialog and leave RequestTU's
 * shared request count untouched.
 */
package com.lanrinex.reborn.net;

import java.util.HashSet;

public class ReqNoNeedToShowProgress {

    /**
     * 在这些方法中不显示加载框
     */
    public static HashSet<String> reqSet = new HashSet<>();

    static {
        reqSet.add("captcha_img");
        reqSet.add("smscheck");
        reqSet.add("stepUpdate");
        reqSet.add("timezoneChange");
    }

    public static boolean contains(String key){
        return reqSet.contains(key);
    }
}

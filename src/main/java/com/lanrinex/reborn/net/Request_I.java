/*
 * Declares doReq and the 10000 ms connect timeout used by doGet, doPost and doUrl.
 */
package com.lanrinex.reborn.net;

import android.content.Context;

import java.util.HashMap;

public interface Request_I {
    int TIME_OUT_LENGTH = 10000;//网络请求超时时间
    void doReq(Context context, HashMap<String, Object> param, String url, final ReqCallback_I callBack);

}

/*
 * Gets a fresh token from the server and then reissues a business request that the server had
 * refused for token reasons. The "getToken" call runs first. Only when it succeeds is the new
 * token saved to preferences under "TOKEN", and then the original type, params and callback are
 * sent again through the same Xutil3Request singleton. Any failure goes to the caller's callback,
 * so the caller always gets either the replayed result or a failure.
 */
package com.lanrinex.reborn.util;

import android.app.Activity;

import com.lanrinex.api.ErrorCode;
import com.lanrinex.reborn.entity.gsonBean.getToken.GetTokenBean;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.interfaces.RequestInterface;
import com.lanrinex.reborn.listener.RequestCallback;
import com.lanrinex.reborn.net.Xutil3Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据服务器返回的状态去重新获取token的工具类
 */
public class TokenUtil {
    /**
     * The original request is not retried when the token call fails; the caller's onFail receives
     * that failure instead.
     */
    public static void getAndCall(final Activity activity, final String type, final List<Object> params, final RequestInterface callBack) {
        List<Object> params1 = new ArrayList<>(1);
        params1.add("token");
        RequestInterface callback1 = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GetTokenBean bean = GsonUtil.json2Bean(response, GetTokenBean.class);
                if (bean.getResult().getCode() == ErrorCode.OPERATION_SUCCEED) {
                    SPUtil.setParam(activity, "TOKEN", bean.getResult().getValue());
                    // The token is saved before the replay, so the reissued request can read it
                    // from preferences.
                    Xutil3Request.getInstance().doBiz(activity, type, params, callBack);
                } else {
                    // A response that parses but does not carry OPERATION_SUCCEED is reported as a
                    // "get token failed" exception.
                    callBack.onFail(new Exception("get token failed"));
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                callBack.onFail(ex);
            }
        };
        Xutil3Request.getInstance().doBiz(activity, "getToken", params1, callback1);
    }
}

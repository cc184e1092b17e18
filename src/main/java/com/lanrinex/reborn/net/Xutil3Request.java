/*
 * Sends each business request as a JSON POST to the single Const.url endpoint. doBiz looks up a
 * URLData entry by key through UrlConfigManager. doPost then builds the request envelope, applies
 * text rewrites for certain keys, adds an Authorization header and posts with xUtils. Responses go
 * back to the caller's RequestInterface, except that a result code of 401 hands the same key,
 * params and callback to TokenUtil.getAndCall instead.
 */
package com.lanrinex.reborn.net;

import android.app.Activity;

import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.interfaces.RequestInterface;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.EncryptionUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ReqIdUtil;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.util.TokenUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Xutil3Request {
    /**
     * Lazily created singleton; the class holds no other fields, so one instance serves every
     * caller.
     */
    private static Xutil3Request request = null;

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * share a single instance.
     */
    public static synchronized Xutil3Request getInstance() {
        if (request == null) {
            request = new Xutil3Request();
        }
        return request;
    }
    /**
     * If the key has no URLData, or its netType is neither get nor post, nothing is sent and
     * callBack is never called.
     */
    public void doBiz(final Activity activity, String type,List<Object> params,final RequestInterface callBack) {

        final URLData urlData = UrlConfigManager.findURL(activity, type);
        if (urlData != null) {
            if (urlData.getNetType().equals("get")) {
                doGet(activity,urlData, params, callBack);
            } else if (urlData.getNetType().equals("post")) {
                doPost(activity, urlData, params, callBack);
            }
        }
    }

    private void doPost(final Activity activity
            , final URLData urlData, final List<Object> params
            , final RequestInterface callBack) {
        // The envelope carries a reqId from ReqIdUtil for this entry, the entry's url and the
        // positional params, and the rewrites below then edit this serialised text.
        String jsonStr = GsonUtil.toRequestJson(ReqIdUtil.getReqId(urlData.getReqId()), urlData.getUrl(), params, null);
        if (urlData.getKey().equals("deleteHealthReport")) {
            jsonStr = jsonStr.replaceAll("-123456","null");
        }
        if (urlData.getKey().equals("saveOrUpdateHealthReport")) {
            // Order matters here: -123456.0 is replaced before -123456, because otherwise that
            // value would come out as null.0. The plus sign needs \\+ because + is a regex
            // quantifier, and each replaceAll scans the whole JSON string.
            jsonStr = jsonStr.replaceAll("report_blood", "bloodReport")
                    .replaceAll("report_urine", "urineReport")
                    .replaceAll("\"null\"", "null")
                    .replaceAll("-123456.0","null")
                    .replaceAll("-123456","null")
                    .replaceAll("\\+","%2B");

        }
        LogUtil.i(urlData.getKey(), jsonStr);
        RequestParams requestParams = new RequestParams(Const.url);

        // Connection timeout of 8 seconds.
        requestParams.setConnectTimeout(8 * 1000);
        requestParams.addBodyParameter("",jsonStr);
        // Only getToken sends Basic credentials, the Base64 of accUid:password; every other key
        // sends the stored TOKEN, read with "" as the default.
        if (urlData.getKey().equals("getToken")) {
            requestParams.addHeader("Authorization",
                    "Basic " + EncryptionUtil.getBase64(TApplication.userInfo.getAccUid() + ":" + TApplication.userInfo.getPassword()));
        } else {
            requestParams.addHeader("Authorization", "Token " + SPUtil.getParam(activity,"TOKEN",""));
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.i(urlData.getKey() + "-success", result);
                // A 401 result code does not reach callBack here; TokenUtil.getAndCall receives
                // the same key, params and callback instead.
                if (ResultParser.getResultCodeFromOlder(result) == 401) {
                    // 重新获取token，再次请求数据
                    String type = urlData.getKey();
                    TokenUtil.getAndCall(activity, type, params, callBack);
                } else {
                    // 正常请求结果直接调用请求回调的成功方法
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors are logged and forwarded to onFail, and onSuccess is not called
                // for them.
                LogUtil.i(urlData.getKey() + "-error", ex.toString());
                callBack.onFail(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void doGet(final Activity activity, URLData urlData, final List<Object> params, final RequestInterface callBack) {

    }

}

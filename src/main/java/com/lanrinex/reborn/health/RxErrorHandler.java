/*
 * Turns any Throwable from a request stream into a BaseException with a numeric code and a display
 * message looked up from that code. showErrorMessage then shows the message as a toast.
 */
package com.lanrinex.reborn.health;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 错误异常处理类
 */
public class RxErrorHandler {

    private Context mContext;

    public RxErrorHandler() {
        this.mContext = App.instance;
    }

    /**
     * 处理异常错误
     */
    public BaseException handleError(Throwable e) {
        LogUtil.e("RxErrorHandler", "e:" + e + "~~~" + e.getMessage());
        BaseException error = new BaseException();
        if (e instanceof BaseException) {
            error = (BaseException) e;
            LogUtil.e("RxErrorHandler", error.getDisplayMessage() + "ApiException");
            return error;
        } else if (e instanceof JsonParseException) {
            error.setCode(3);
            LogUtil.e("RxErrorHandler", error.getDisplayMessage() + "JsonParseException");
        } else if (e instanceof HttpException) {
            // The HTTP status is used directly as the code, so a 404 response gives code 404.
            error.setCode(((HttpException) e).code());
        } else if (e instanceof SocketTimeoutException) {
            error.setCode(7);
            LogUtil.e("RxErrorHandler", error.getDisplayMessage() + "SocketTimeoutException");
        } else if (e instanceof ConnectException) {
            error.setCode(1);
            LogUtil.e("RxErrorHandler", error.getDisplayMessage() + "ConnectException");
        } else if (e instanceof SocketException) {
            error.setCode(8);
            LogUtil.e("RxErrorHandler", error.getDisplayMessage() + "SocketException");
        } else if (e instanceof UnknownHostException) {
            error.setCode(6);
        } else {
            error.setCode(4);
            LogUtil.e("RxErrorHandler", error.getDisplayMessage() + "UNKNOWN_ERROR");
        }
        String errorMessage = ErrorMessageFactory.create(error.getCode());
        error.setDisplayMessage(errorMessage);

        return error;
    }

    /**
     * 显示错误信息
     */
    public void showErrorMessage(BaseException e) {
        ToastUtil.show(e.getDisplayMessage());
    }
}

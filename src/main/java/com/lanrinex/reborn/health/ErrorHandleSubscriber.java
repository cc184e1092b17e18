/*
 * Base subscriber that sends stream errors to StatusCodeHandler with the stored Context.
 * ApiException goes to deal and every other Throwable goes to dealException.
 */
package com.lanrinex.reborn.health;

import android.content.Context;

import com.lanrinex.reborn.net.StatusCodeHandler;

/**
 * 必须拥有{@link Context} 这样才可以使用
 */
public abstract class ErrorHandleSubscriber<T> extends DefaultSubscriber<T> {
    protected Context mContext;
    protected RxErrorHandler mRxErrorHandler;


    public ErrorHandleSubscriber(Context context) {
        mContext = context;
        mRxErrorHandler = new RxErrorHandler();
    }

    @Override
    public void onError(Throwable e) {
        // Only ApiException takes the explicit path; any other Throwable, including its
        // subclasses' siblings, falls to the generic handler.
        if (e instanceof ApiException) {
            //  明确错误
            StatusCodeHandler.deal(mContext, (ApiException) e);

        } else {
            // 模糊错误 处理Exception 错误
            StatusCodeHandler.dealException(mContext, e);
        }
    }
}

/*
 * Default ReqCallback_I in which success is a no-op for callers to override, while failures are
 * logged and shown as a toast.
 */
package com.lanrinex.reborn.net;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ToastUtil;

import java.net.UnknownHostException;

public class ReqCallback implements ReqCallback_I {
    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onFail(Throwable ex) {
        // Logged as the exception's simple class name, then "-->", then its message.
        String string = ex.getClass().getSimpleName() + "-->" + ex.getMessage();
        LogUtil.i("网络错误-->", string);

        // Release builds show the same generic no-network string for every failure. Only debug
        // builds show different text for UnknownHostException and for other errors, with the
        // latter showing the full exception text.
        if (ex instanceof UnknownHostException) {
            //网络不可用
            if (App.isRelease) {
                ToastUtil.show(App.instance.getString(R.string.unify_no_network));
            } else {
                ToastUtil.show("网络错误: UnknownHostException");
            }
        } else {  //其他网络错误
            if (App.isRelease) {
                ToastUtil.show(App.instance.getString(R.string.unify_no_network));
            } else {
                ToastUtil.show("网络错误：" + ex.toString());
            }
        }
    }

    @Override
    public void onNoNetWork(String json) {
        ToastUtil.show(App.instance.getString(R.string.unify_no_network));
    }
}

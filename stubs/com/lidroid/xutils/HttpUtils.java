// Replacement for xUtils 2 (not served by any registry): only the members this project calls,
// written from its callers.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/** Downloads through xUtils 3 (x.http()), which the app initialises with x.Ext.init. */
public class HttpUtils {

    public void download(String url, String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(target);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                callBack.onSuccess(new ResponseInfo<File>(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFailure(new HttpException(ex), ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.onFailure(new HttpException(cex), cex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

// Stand-in for the Umeng share SDK (not served by any registry): only the members this project
// uses, written from its callers. Nothing is sent anywhere.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

/** Base of the app's WXEntryActivity: hands WeChat requests and answers to the WeChat handler. */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    protected UMWXHandler mWxHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxHandler = (UMWXHandler) UMShareAPI.get(getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onReq(BaseReq req) {
        if (mWxHandler != null) {
            mWxHandler.getWXEventHandler().onReq(req);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (mWxHandler != null) {
            mWxHandler.getWXEventHandler().onResp(resp);
        }
        finish();
    }
}

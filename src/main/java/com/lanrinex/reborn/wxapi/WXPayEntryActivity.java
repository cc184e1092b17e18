/*
 * Receives WeChat Pay results. It creates the WeChat API with WXPAY_AppID and handles the
 * launching intent, or any later one. Each result ends with a toast, EventBus posts and finish.
 * getResources keeps the font scale at 1.
 */
package com.lanrinex.reborn.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.ConsultationEvent;
import com.lanrinex.reborn.health.OrderEvent;
import com.lanrinex.reborn.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Must be set by other code before this activity starts, because onCreate passes it straight
     * to createWXAPI.
     */
    public static String WXPAY_AppID;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wxpay_result);
        LogUtil.w("WXPayEntryActivity", WXPAY_AppID);
        api = WXAPIFactory.createWXAPI(this, WXPAY_AppID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, which is then handled like the first
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0, -1 and -2 each show their toast and post a ConsultationEvent carrying the code, and
        // only 0 also posts an OrderEvent. Any other code posts nothing, but the activity still
        // finishes.
        switch (resp.errCode) {
            case -1:
                Toast.makeText(this, getString(R.string.order_pay_failed), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ConsultationEvent( resp.errCode));
                break;
            case -2:
                Toast.makeText(this, getString(R.string.order_pay_cancel), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ConsultationEvent( resp.errCode));
                break;
            case 0:
                Toast.makeText(this, getString(R.string.order_pay_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new OrderEvent());
                EventBus.getDefault().post(new ConsultationEvent( resp.errCode));
                break;
        }

        finish();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Gives the same fixed font scale of 1 as WXEntryActivity, using a configuration context
        // on API 17 and later and an in-place update before that.
        if (res != null && config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                metrics.scaledDensity = config.fontScale * metrics.density;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }
}

/*
 * Receives WeChat callbacks: handleIntent in onCreate sends the incoming intent to onReq or onResp
 * while a centered spinner covers the wait. An authorization result whose state matches
 * LoginActivity.wxState sends its code to the backend through wxStepFirst. Then handle stores the
 * returned session and user details in UserInfoUtil and either opens binding, opens password setup
 * or posts a LoginResultEvent. Share results post a WxShareEvent and go on to the Umeng WeChat
 * handler. Every path ends in finish, and getResources keeps the font scale at 1.
 */
package com.lanrinex.reborn.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.WXLoginFirstBean;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.event.WxShareEvent;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.login.PwdSettingActivity;
import com.lanrinex.reborn.view.login.WXBoundAccInputActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    public static final String AppID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private ProgressBar pb;
    /**
     * Umeng's WeChat handler, or null if Umeng returns none. Both callbacks check for null before
     * forwarding to it.
     */
    protected UMWXHandler mWxHandler = null;

    private APIService mAPIService;

    /**
     * Holds the state echoed back by WeChat in the last authorization response, so it can be
     * compared with LoginActivity.wxState.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before handleIntent below, because the callbacks it triggers use both the
        // API service and the Umeng handler.
        mAPIService = HttpManager.getInstance().provideCenterAPI();
        mWxHandler = (UMWXHandler) UMShareAPI.get(getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
        FrameLayout layout = findViewById(android.R.id.content);
        // Centered progress spinner, a fifth of the display width in size
        FrameLayout.LayoutParams params;
        int mDisplayWidth = getWindowManager().getDefaultDisplay().getWidth();
        // For example, a display 1080 px wide gives a spinner of 216 by 216 px.
        params = new FrameLayout.LayoutParams(mDisplayWidth/5, mDisplayWidth/5);
        params.gravity = Gravity.CENTER;
        pb = new ProgressBar(this, null, android.R.attr.progressBarStyleSmallInverse);
        pb.setIndeterminate(true);
        pb.setLayoutParams(params);
        layout.addView(pb);
        // The API must be created before handleIntent, which reads the launching intent and calls
        // onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, AppID);
        api.handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.i("WXEntryActivity-onReq ", "type = " + req.getType());
        if (mWxHandler != null) {
            // Umeng gets the request first, and the activity then closes whatever the request
            // type.
            mWxHandler.getWXEventHandler().onReq(req);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Closes the progress dialog shown through ProgressDialogUtil before any branch runs, so
        // it never outlives this callback.
        ProgressDialogUtil.close();
        int resp_type = baseResp.getType();
        LogUtil.i("WXEntryActivity-onResp ", "type = " + resp_type);
        LogUtil.i("WXEntryActivity-onResp ", "baseResp.errCode = " + baseResp.errCode);
        LogUtil.i("WXEntryActivity-onResp ", "baseResp.transaction = " + baseResp.transaction);
        // 1: authorization response, 2: share response
        if (resp_type == 1) {
            switch (baseResp.errCode) {
                case 0:
                    // The cast holds only for type 1 responses, which are the only ones that reach
                    // this branch.
                    SendAuth.Resp wx_resp_here = (SendAuth.Resp) baseResp;
                    String wx_code = wx_resp_here.code;
                    state = wx_resp_here.state;
                    // An answer to no request of this app is refused like a failed sign-in.
                    if (state == null || !state.equals(LoginActivity.wxState)) {
                        ToastUtil.show(App.instance.getResources().getString(R.string.login_wechat_fail));
                        finish();
                        break;
                    }
                    // finish is not called here. The activity and its spinner stay up until the
                    // network call in wxStepFirst reports back.
                    wxStepFirst(wx_code);
                    break;
                case -2:
                    // With -2 the activity closes with no toast. The other listed failure codes
                    // show the code next to the failure message.
                    finish();
                    break;
                case -3:
                case -4:
                case -5:
                case -6:
                case -1:
                    ToastUtil.show(baseResp.errCode + " " + App.instance.getResources().getString(R.string.login_wechat_fail));
                    finish();
                    break;
                default:
                    // Any other error code neither finishes nor shows a message, so the activity
                    // stays open.
                    break;
            }
        } else if(resp_type == 2){
            // The event is posted before the Umeng handler runs, so subscribers hear of the share
            // even if forwarding throws.
            EventBus.getDefault().post(new WxShareEvent());
            if(mWxHandler != null && baseResp != null){
                try {
                    mWxHandler.getWXEventHandler().onResp(baseResp);
                } catch (Exception e) {
                    // The exception is logged and swallowed, so finish below still runs.
                    SLog.error(e);
                }
            }
            finish();
        }else {
            finish();
        }
    }

    /**
     * 第一步通过请求接口
     */
    private void wxStepFirst(String code) {
        // Sends the authorization code with AppID and Const.SYSTEM_ID. On success the response
        // goes to handle, which finishes the activity on each branch. On error a failure toast is
        // shown and the activity closes.
        mAPIService.wxLoginFirstStep(code, AppID, Const.SYSTEM_ID)
                .compose(RxHttpResponseCompose.composeOriginal())
                .subscribe(new Consumer<WXLoginFirstBean>() {
                    @Override
                    public void accept(WXLoginFirstBean wxLoginFirstStepResp) {
                        handle(wxLoginFirstStepResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.show(App.instance.getResources().getString(R.string.login_wechat_fail));
                        finish();
                    }
                });

    }

    /**
     * 处理第一步返回的数据
     */
    private void handle(WXLoginFirstBean wxLoginFirstStepResp) {
        String status_code = wxLoginFirstStepResp.getStatus_code();
        if (status_code.equals("000000")) {//微信登录成功

            // The whole response stays cached in UserInfoUtil. Only the branch for an account that
            // is bound and has a password clears it again.
            UserInfoUtil.wxLoginFirstStepResp = wxLoginFirstStepResp;
            UserInfoUtil.getUser().setAccess_session(wxLoginFirstStepResp.getAccess_session());
            if (wxLoginFirstStepResp.getPhone() != null) {
                UserInfoUtil.getUser().setAccount(wxLoginFirstStepResp.getPhone());
            }
            // The account is replaced only when a phone is present, but mobile_phone is always
            // overwritten, even with null.
            UserInfoUtil.getUser().setMobile_phone(wxLoginFirstStepResp.getPhone());
            UserInfoUtil.getUser().setEmail(wxLoginFirstStepResp.getEmail());
            if (!wxLoginFirstStepResp.isIs_relation_phone_or_email()) {//没有绑定过手机号或者邮箱

                UserInfoUtil.pwd_session = null;
                // pwd_session was nulled just above, so the binding screen starts without a
                // session left over from an earlier login.
                startActivity(new Intent(this, WXBoundAccInputActivity.class));
                finish();
            } else {//已经绑定过手机或者邮箱

                UserInfoUtil.getUser().setAccess_session(wxLoginFirstStepResp.getAccess_session());
                UserInfoUtil.getUser().setUid(wxLoginFirstStepResp.getUid());
                // This reads the object stored at the top of the method, so it is the same as
                // wxLoginFirstStepResp.getPwdSession().
                if (UserInfoUtil.wxLoginFirstStepResp.getPwdSession() != null) {//没设置过密码


                    UserInfoUtil.pwd_session = wxLoginFirstStepResp.getPwdSession();
                    // The user is marked logged in and saved before the password screen opens,
                    // with pwd_session carried in UserInfoUtil.
                    UserInfoUtil.setLoginSP(true);
                    UserInfoUtil.saveUser();
                    startActivity(new Intent(this, PwdSettingActivity.class));
                    finish();

                } else {//设置过密码

                    UserInfoUtil.setLoginSP(true);
                    UserInfoUtil.saveUser();
                    UserInfoUtil.wxLoginFirstStepResp = null;
                    // LoginActivity.fromWhere is passed through so subscribers can tell where the
                    // login began. The new access session travels with the event.
                    EventBus.getDefault().post(new LoginResultEvent(this, LoginActivity.fromWhere,wxLoginFirstStepResp.getAccess_session()));
                    finish();
                }
            }
        } else {
            // Any status other than the success code goes to StatusCodeHandler together with the
            // server message, and the activity then closes.
            StatusCodeHandler.deal(status_code, wxLoginFirstStepResp.getMsg());
            finish();
        }

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // This keeps text at its default size whatever font scale the system setting asks for. On
        // API 17 and later it returns resources from a context built with fontScale 1, and sets
        // scaledDensity equal to density. Older versions update the existing resources in place.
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

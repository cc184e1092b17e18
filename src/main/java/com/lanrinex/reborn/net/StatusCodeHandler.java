/*
 * Turns server status codes and request exceptions into user-facing reactions. dealApiException
 * handles codes: session-expiry codes sign the user out, clear the device token remotely and show
 * a single login prompt. Timezone codes upload the device timezone, and other codes show a toast
 * or dialog. dealException turns a thrown exception into a toast chosen by its type. The static
 * isJumpingLoginTip flag is shared across calls and keeps a second login prompt from opening while
 * one is pending.
 */
package com.lanrinex.reborn.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weldelio.ble.BleController;
import com.google.gson.JsonParseException;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.TimeZoneBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.ApiException;
import com.lanrinex.reborn.health.DataRefreshEvent;
import com.lanrinex.reborn.health.DefaultSubscriber;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DeviceUuidFactory;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.TimeZoneUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.homeFragment.Fragment3rd;
import com.lanrinex.reborn.view.login.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 处理服务器返回的StatusCode： 1.Token失效 2.手机号或邮箱已绑定
 */

public class StatusCodeHandler {

    /**
     * Passes a null context, so a 600601 dialog falls back to App.currentActivity.
     */
    public static void deal(String statusCode, String msg) {
        dealApiException(statusCode, msg, null);
    }

    /**
     * The exception's code is converted with String.valueOf and passed on with its msg and the
     * caller's context.
     */
    public static void deal(Context context, ApiException e) {
        dealApiException(String.valueOf(e.status_code), e.msg, context);
    }

    /**
     * statusCode must be non-null. The two if-chains are independent, so the second runs even
     * after the re-login or timezone branch. For example, "100002" with a non-null msg shows the
     * login dialog and also toasts msg.
     */
    public static void dealApiException(String statusCode, String msg, Context context) {
        // "200002" is handled silently: no toast, no dialog and no sign-out.
        if (statusCode.equals("200002")) {
            return;
        }
        if (statusCode.equals("100002") || statusCode.equals("100121") ||
                statusCode.equals("200125") || statusCode.equals("100003")) {//需要重新登录
            // The remote device-token clear is tried only when a uid exists. It runs on io threads
            // and ignores its result and errors, so local sign-out goes on without waiting.
            if (!TextUtils.isEmpty(UserInfoUtil.getUser().getUid())) {
                APIService provideCenterAPI = HttpManager.getInstance().provideCenterAPI();
                DeviceUuidFactory factory = new DeviceUuidFactory(App.getContext());
                provideCenterAPI.clearDeviceToken(UserInfoUtil.getUser().getUid(), factory.getDeviceUuid().toString(), Const.SYSTEM_ID)
                        .compose(RxHttpResponseCompose.compose(Schedulers.io(), Schedulers.io()))
                        .subscribe(new DefaultSubscriber<BaseBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            // Local sign-out runs for these codes every time, even when a login prompt is already
            // showing.
            Fragment1st.needToRefresh = true;
            Fragment3rd.needToRefresh = true;
            // Must read the account before clearUser runs below.
            UserInfoUtil.account = UserInfoUtil.getUser().getAccount();// 登出之前保存账户信息
            UserInfoUtil.clearUser(); // 清空本地的所有用户信息

            SPUtil.setParam(App.instance, "IS_LOGIN_2.0", false);
            //通知刷新数据
            EventBus.getDefault().post(new DataRefreshEvent(DataRefreshEvent.NO_DATA));

            // Only the first of overlapping re-login codes opens the dialog. The flag is reset
            // only when the user confirms that dialog.
            if (isJumpingLoginTip) {
                return;
            }

            isJumpingLoginTip = true;
            DialogTipUtil.showIKnow(App.currentActivity, msg, new CommonCallback_I() {
                @Override
                public void onSuccess(String s) {
                    //取消连接
                    BleController.getInstance().recycle();
                    isJumpingLoginTip = false;
                    ActivityManager.finishAllExceptMain();

                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application instance rather than from an Activity context.
                    Intent intent = new Intent(App.instance, LoginActivity.class);
                    intent.putExtra("fromWhere", "from100121");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.instance.startActivity(intent);
                }
            });
        }
        else if (statusCode.equals("300014") || statusCode.equals("300012")) {
            timezoneChangeBiz();
        }


        // Stores AppUtil's zone string under the same preference key that timezoneChangeBiz
        // compares against.
        if (statusCode.equals("600613")) {
            String zoneStr = AppUtil.getZoneStr();
            SPUtil.setParam(App.instance, "LAST_UPLOAD_TIMEZONE_2.0", zoneStr);
        } else if (statusCode.equals("200208")) {//手机号已被绑定
            ToastUtil.show(R.string.setting_the_phone_has_bound);
        } else if (statusCode.equals("200209")) {//邮箱已被绑定
            ToastUtil.show(R.string.setting_the_mail_has_bound);
        } else if (statusCode.equals("600601")) {
            // Falls back to the current activity when called through deal(String, String) or with
            // a null context.
            if (null == context) {
                context = App.currentActivity;
            }
            DialogTipUtil.showIKnow(context, msg);
        } else {
            // Every other code, including the re-login and timezone codes, is toasted, but only
            // when msg is non-null.
            if (msg != null) {
                ToastUtil.show(msg);
            }
        }
    }

    //是否正在跳转登录，避免同时弹出多个登录提示框
    public static boolean isJumpingLoginTip;
    private static String TAG = StatusCodeHandler.class.getSimpleName();


    /**
     * Uploads the device timezone only when it differs from the last uploaded one. It sends the
     * session held in the ACache "userInfoEntity" copy and calls updateTimeZone on an io thread,
     * handling the reply on the main thread. A failure is only logged, which leaves the stored
     * zone unchanged, so the next timezone code tries again.
     */
    private static void timezoneChangeBiz() {
        final APIService api = HttpManager.getInstance().provideCenterAPI();
        //获取用户信息和时区
        UserInfoBean userInfoEntity = (UserInfoBean) ACache.get(App.instance).getAsObject("userInfoEntity");
        final String timeZone = TimeZoneUtil.getZoneStr();
        String lastTimeZone = (String) SPUtil.getParam(App.instance, "LAST_UPLOAD_TIMEZONE_2.0", "");
        // When the zone is unchanged, the method logs and returns without sending a request.
        if (timeZone.equals(lastTimeZone)) {
            LogUtil.i("statusCodeHandler timezoneChange-->", timeZone + ".equals(lastTimeZone) == true");
            return;
        }
        api.updateTimeZone(userInfoEntity.getAccess_session(), timeZone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TimeZoneBean>() {
                    @Override
                    public void accept(TimeZoneBean timeZoneBean) {
                        // Only "000000" and "200117" mark the zone as uploaded. Only "000000"
                        // also refreshes the session.
                        String statusCode = timeZoneBean.status_code;
                        if (statusCode.equals("000000")) {
                            SPUtil.setParam(App.instance, "LAST_UPLOAD_TIMEZONE_2.0", timeZone);
                            // The new session is written to UserInfoUtil's user and saved, not to
                            // the ACache copy read above.
                            UserInfoUtil.getUser().setAccess_session(timeZoneBean.getAccess_session());
                            UserInfoUtil.saveUser();
                        } else if (statusCode.equals("200117")) {//该时区已被上传
                            SPUtil.setParam(App.instance, "LAST_UPLOAD_TIMEZONE_2.0", timeZone);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e(TAG, "updateTimeZone: " + throwable.getMessage());
                    }
                });

    }

    /**
     * 数据交互部分的异常处理
     */
    public static void dealException(final Context context, Throwable e) {

        // context must be non-null, because its class name is logged first.
        LogUtil.e(TAG, context.getClass().getSimpleName() + ": " + e.getMessage() + ": " + e.getClass().getCanonicalName());

        // HttpException, UnknownHostException, timeout, connect and socket errors all show the
        // same error_http text. Only JSON parse errors and the final fallback differ, and the
        // fallback toasts the exception's own message.
        if (e instanceof JsonParseException) { //解析错误
            ToastUtil.show(context.getString(R.string.error_json));

        } else if (e instanceof HttpException) {  //网络错误
            ToastUtil.show(context.getString(R.string.error_http));
            LogUtil.w(TAG, ((HttpException) e).message());

        } else if (e instanceof UnknownHostException) {
            ToastUtil.show(context.getString(R.string.error_http));
            LogUtil.w(TAG, e.getMessage());

        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.show(context.getString(R.string.error_http));

        } else if (e instanceof ConnectException) {
            ToastUtil.show(context.getString(R.string.error_http));

        } else if (e instanceof SocketException) {
            ToastUtil.show(context.getString(R.string.error_http));

        } else {  //其他错误
            ToastUtil.show(e.getMessage());
        }

        //处理可能出现的alert
        if (context instanceof OrderDetailActivity) {
            DialogTipUtil.showIKnow(context, context.getString(R.string.error_http), new CommonCallback_I() {
                @Override
                public void onSuccess(String s) {
                    ((OrderDetailActivity) context).finish();
                }
            });
        }

    }
}

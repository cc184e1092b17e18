/*
 * Wires the Umeng push agent into the app and keeps the device token in a static field. register()
 * installs two handlers. The message handler lets the superclass show each notification, then
 * posts UGetNotification on the default EventBus. The click handler sends both of its callbacks
 * through openMain. A successful registration stores the token and calls upLoadDeviceTokenBiz; a
 * failed one is only logged. The upload is public and static and reads sDeviceToken itself, so it
 * can be called again at any time; it sends nothing until a token has been stored and a user is
 * logged in.
 */
package com.lanrinex.reborn.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.event.push.UGetNotification;
import com.lanrinex.reborn.health.DefaultSubscriber;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.DeviceUuidFactory;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OsUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Umeng push. register() signs the device up: a notification that arrives is shown and posted as
 * UGetNotification, a tapped one opens MainActivity with a ZNotification in the "zNotification"
 * extra, and the device token is uploaded for the logged-in user.
 */
public class PushManager {

    /**
     * Created lazily by getInstance. The instance has no fields of its own; the only state is the
     * static token.
     */
    private static PushManager sInstance;
    /**
     * Set only by a successful registration. upLoadDeviceTokenBiz reads it and skips the upload
     * while it is null or empty.
     */
    private static String sDeviceToken;

    /**
     * synchronized so that two threads calling at once share one instance instead of each creating
     * its own.
     */
    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public void register() {
        PushAgent agent = PushAgent.getInstance(App.instance);
        agent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // The superclass call comes first so the notification is still displayed; the
                // event only tells subscribers that one arrived.
                super.dealWithNotificationMessage(context, msg);
                EventBus.getDefault().post(new UGetNotification(msg));
            }
        });
        // A tap that launches the app and a custom action both end in the same openMain, so either
        // kind of push opens MainActivity.
        agent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                openMain(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                openMain(context, msg);
            }
        });
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.i("PushManager", "deviceToken:" + deviceToken);
                // Stored before the upload because upLoadDeviceTokenBiz reads the static field
                // rather than taking the token as an argument.
                sDeviceToken = deviceToken;
                upLoadDeviceTokenBiz();
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.w("PushManager", "register failed: " + s + " " + s1);
            }
        });
    }

    /**
     * The payload is the JSON under the "customText" extra, as PushEngine reads it.
     */
    private static void openMain(Context context, UMessage msg) {
        // A message without an extra map passes null JSON. If json2Bean then yields null, the
        // copied fields keep their defaults (null ids, inquiryId 0) and only detail is filled.
        PushExtraEntity extra = GsonUtil.json2Bean(msg.extra == null ? null : msg.extra.get("customText"), PushExtraEntity.class);
        ZNotification notification = new ZNotification();
        if (extra != null) {
            notification.id = extra.id;
            notification.inquiryId = extra.inquiryId;
            notification.pushType = extra.pushType;
            notification.pushUrl = extra.pushUrl;
            notification.recTime = extra.recTime;
            notification.relationId = extra.relationId;
        }
        // detail comes from the message text, not the JSON, so it is set whether or not the extra
        // parsed.
        notification.detail = msg.text;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("zNotification", notification);
        // Starting an activity from a non-Activity context needs NEW_TASK. CLEAR_TOP removes
        // activities above an existing MainActivity so the tap returns to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Sends the device token with this phone's details. Nothing is sent before the token is known
     * or while nobody is logged in; the reply is not looked at.
     */
    public static void upLoadDeviceTokenBiz() {
        // The token arrives asynchronously from registration and the request needs the user's
        // session. A call made before both are present simply returns, and nothing here retries
        // it.
        if (TextUtils.isEmpty(sDeviceToken) || !UserInfoUtil.isLogin()) {
            return;
        }
        // Sends the session, token, current time string, OS release, the fixed platform "android",
        // brand:model and the device UUID. Both schedulers are io since no UI is touched. Every
        // subscriber callback is empty, so the reply and any error are ignored here.
        HttpManager.getInstance().provideCenterAPI()
                .uploadDeviceToken(UserInfoUtil.getUser().getAccess_session(), sDeviceToken, QTimeUtil.toDatetimeStr(),
                        Build.VERSION.RELEASE, "android", OsUtil.getDeviceBrand() + ":" + OsUtil.getSystemModel(),
                        new DeviceUuidFactory(App.getContext()).getDeviceUuid().toString())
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
}

// Stand-in for Umeng push (com.umeng.umsdk:push; its served build fails bytecode verification
// under the test host and needs native code): only the members this project calls, written from
// its callers. No push service is reached; a test or a run delivers messages through receive/click.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Registers this device: the token is made here, as no push service answers. */
    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
    }

    /** A notification message arrives (a test or a run sends it). */
    public void receive(UMessage message) {
        messageHandler.dealWithNotificationMessage(context, message);
    }

    /** The user taps a notification: custom actions go to dealWithCustomAction, others open the app. */
    public void click(UMessage message) {
        if (UMessage.NOTIFICATION_GO_CUSTOM.equals(message.after_open)) {
            clickHandler.dealWithCustomAction(context, message);
        } else {
            clickHandler.launchApp(context, message);
        }
    }
}

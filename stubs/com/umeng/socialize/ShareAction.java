// Stand-in for the Umeng share SDK (not served by any registry): only the members this project
// uses, written from its callers. Nothing is sent anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A share. share() to a WeChat platform records it (see getRecordedShares) and leaves it waiting
 * for WeChat's answer, which only arrives through UMWXHandler; other platforms report onError.
 */
public class ShareAction {

    private static final List<ShareAction> recorded = new ArrayList<>();
    private static ShareAction waitingForWeixin;

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public UMWeb getWeb() {
        return web;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** Shares made so far, oldest first. */
    public static synchronized List<ShareAction> getRecordedShares() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }

    /** A board listing the display list; picking a platform shares to it. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(displayList[which]).share();
                    }
                })
                .show();
    }

    public void share() {
        if (platform == null) {
            if (listener != null) listener.onError(null, new IllegalStateException("no platform chosen"));
            return;
        }
        if (listener != null) listener.onStart(platform);
        if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (listener != null) listener.onError(platform, new UnsupportedOperationException(platform + " is not available"));
            return;
        }
        synchronized (ShareAction.class) {
            recorded.add(this);
            waitingForWeixin = this;
        }
    }

    /** Called with WeChat's answer: 0 done, -2 cancelled by the user, anything else an error. */
    public static void onWeixinResp(int errCode, String errStr) {
        ShareAction action;
        synchronized (ShareAction.class) {
            action = waitingForWeixin;
            waitingForWeixin = null;
        }
        if (action == null || action.listener == null) return;
        if (errCode == 0) {
            action.listener.onResult(action.platform);
        } else if (errCode == -2) {
            action.listener.onCancel(action.platform);
        } else {
            action.listener.onError(action.platform, new Exception(errCode + " " + errStr));
        }
    }
}

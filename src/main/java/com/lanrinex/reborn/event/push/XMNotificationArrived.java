/*
 * Event wrapping a push message that arrived through the MiPush SDK.
 */
package com.lanrinex.reborn.event.push;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class XMNotificationArrived {
    public MiPushMessage msg;

    public XMNotificationArrived(MiPushMessage msg) {
        this.msg = msg;
    }
}

/*
 * Holds the received push message in one public field for subscribers.
 */
package com.lanrinex.reborn.event.push;

import com.umeng.message.entity.UMessage;

/*
* 友盟的推送，接收到通知
* */
public class UGetNotification {
     public UMessage msg;

    public UGetNotification(UMessage msg) {
        this.msg = msg;
    }
}

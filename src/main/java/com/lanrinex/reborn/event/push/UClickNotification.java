/*
 * Holds the clicked push message in a single public field for subscribers.
 */
package com.lanrinex.reborn.event.push;

import com.umeng.message.entity.UMessage;

/*
* 友盟的推送
* 当用户点击了推送通知后，将构建好的MSG交给EVENT
* */
public class UClickNotification {
    public UMessage msg;

    public UClickNotification(UMessage msg) {
        this.msg = msg;
    }
}

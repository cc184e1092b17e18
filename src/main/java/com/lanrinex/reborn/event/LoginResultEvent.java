/*
 * Login result fields: the sender's context, a tag naming where login was opened from, and the
 * returned session string.
 */
package com.lanrinex.reborn.event;

import android.content.Context;

/*
* 从任意页面打开登录页后，登录结果发送至该事件
* 可以更新任意页面内容。
* */
public class LoginResultEvent {
    public Context context;
    public String fromWhere;
    public String accessSession;

    public LoginResultEvent(Context context, String fromWhere, String accessSession) {
        this.context = context;
        this.fromWhere = fromWhere;
        this.accessSession = accessSession;
    }
}

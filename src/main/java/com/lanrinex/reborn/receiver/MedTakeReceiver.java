/*
 * Logs a warning when a broadcast with the action "intent_notify_take_med" arrives and ignores
 * every other action.
 */
package com.lanrinex.reborn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinex.reborn.util.LogUtil;

public class MedTakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("intent_notify_take_med")) {
            LogUtil.w("MedTakeReceiver", "该吃药了");
        }
    }
}

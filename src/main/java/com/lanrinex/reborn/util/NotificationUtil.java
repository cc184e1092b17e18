/*
 * Checks whether the app may post notifications. Only when it may not, it shows a tip dialog whose
 * confirm button opens this app's system details settings page.
 */
package com.lanrinex.reborn.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * When the app's notifications are switched off, offers to open the app's settings page.
 */
public class NotificationUtil {

    public static void checkNotification(final Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        DialogTipUtil.show(activity, true, true, "通知已关闭，将收不到医嘱和消息提醒，是否前往设置开启？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI built from this app's package name targets its own
                        // details page rather than a general settings list.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                }, null);
    }
}

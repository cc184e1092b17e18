/*
 * Base activity that keeps text from following the system font-size setting, reports resume and
 * pause to MobclickAgent analytics, and offers a small permission helper. getResources forces the
 * font scale to 1. popupPermissionTip shows a one-button dialog whose click requests one
 * permission, and onRequestPermissionsResult calls the onPermissionGet hook when the first result
 * is granted.
 */
package com.lanrinex.reborn.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.lanrinex.reborn.util.DialogTipUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 项目父类界面
 * 设置应用字体大小不随手机系统字体改变变大变小
 */
public class BaseCommonActivity extends AppCompatActivity {
    public static final int REQUEST_UPDATE = 999;
    protected String updateLog;

    /**
     * Every resource lookup comes through here. When fontScale is not 1 (e.g. 1.3), it is set to 1
     * and resources are rebuilt from a context with that configuration on API 17 and up; older
     * versions update the existing Resources in place.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1) {
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                // scaledDensity becomes density × 1, so sp sizes equal dp sizes; dm comes from the
                // Resources first returned by super.
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. With several permissions, onPermissionGet fires when
        // the first is granted whatever the others are, and a denial calls nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGet(requestCode);
        }
    }

    protected void onPermissionGet(int requestCode) {
    }

    /**
     * Returns with no dialog when the permission is already granted. Otherwise the dialog's button
     * requests that single permission with requestCode, and the answer arrives in
     * onRequestPermissionsResult.
     */
    protected void popupPermissionTip(final String permission, int stringId, final int requestCode) {
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return;
        DialogTipUtil.show(this, false, false, getString(stringId), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(BaseCommonActivity.this, new String[]{permission}, requestCode);
            }
        }, null);
    }

    /**
     * Uses request code 1.
     */
    protected void popupPermissionTip(String permission, int stringId) {
        popupPermissionTip(permission, stringId, 1);
    }
}

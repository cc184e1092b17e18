/*
 * Entry screen that waits one second, then opens the splash screen or the main screen and closes
 * itself. The choice depends on whether the version code stored in ACache is older than the
 * installed one.
 */
package com.lanrinex.reborn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.SplashActivity;
import com.lanrinex.reborn.view.base.BaseActivity;

import java.util.List;

public class Launcher extends BaseActivity {
    @Override
    protected void setPermission(List<String> list) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        LogUtil.w(Launcher.class.getSimpleName(),"onCreatePerGranted");
        startMain();

    }

    private void startMain() {
        // A no-argument Handler posts to the looper of the calling thread, so showSplash runs on
        // it 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSplash();
            }
        }, 1000); //启动动画展示时间
    }

    private void showSplash() {
        int versionCode = AppUtil.getAppVersion();
        Object versionCodeCache = ACache.get(Launcher.this).getAsObject("version");
        // Stays 0 when nothing is cached under "version", which leads to SplashActivity. For
        // example, cached 3 with installed 4 also opens SplashActivity, while 4 and 4 opens
        // MainActivity.
        int cacheCode = 0;
        if (versionCodeCache != null)
            cacheCode = (int) versionCodeCache;
        // show the splash screen on first launch or after an app update
        if (cacheCode == 0 || cacheCode < versionCode) startActivity(new Intent(this, SplashActivity.class));
        else
            startActivity(new Intent(this, MainActivity.class));
        // Finishing means Back from the next screen does not return here.
        finish();
    }

    @Override
    protected boolean needCheckVersion() {
        return false;
    }

    @Override
    protected boolean needCheckSession() {
        return false;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_launcher);

    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }
    /**
     * The empty body ignores Back, so the launcher cannot be left that way during the delay.
     */
    @Override
    public void onBackPressed() {
    }
}

/*
 * Shows the app name with the installed version and starts a download when a newer version exists.
 * The constructor sets the label synchronously and then starts an asynchronous check through
 * UpgradeUtil. The callback of that check sets needUpgrade, and upgrade clicks do nothing until
 * the callback has reported a newer version.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.view.View;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.net.MyCallBack;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.UpgradeUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.List;

public class VersionActivityVM extends AppBaseViewModel {
    String TAG = getClass().getSimpleName();
    private Activity activity;
    /**
     * Starts as the bare app name and keeps that text if the package version cannot be read.
     */
    public ObservableField<String> version = new ObservableField<>(App.instance.getResources().getString(R.string.app_name));
    private boolean needUpgrade;

    public VersionActivityVM(Activity activity) {
        this.activity = activity;
        showCurrentVersion();
        isUpdate();
    }

    private void showCurrentVersion() {
        // 显示当前版本号
        try {
            String currentVersion = UpgradeUtil.getVersionName(activity);
            // The installed version name is appended after four spaces, giving the app name
            // followed by that version.
            version.set(App.instance.getResources().getString(R.string.app_name) + "    " + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void upgrade(View view) {
        // Stays false until the check reports a newer version, so a click made while the check
        // runs, or after it fails, is ignored.
        if (needUpgrade) {
            try {
                UpgradeUtil.getInstance().downLoad(activity);
            } catch (Exception e) {
                // A failing download is passed to ExceptionUtil instead of being thrown out of the
                // click handler.
                ExceptionUtil.handleException(e);
            }
        }
    }

    private void isUpdate() {
        UpgradeUtil.getInstance().checkNewVersion(activity, false, new MyCallBack() {
            @Override
            public void needUpgrade(List<Object> list) {
                // Only this branch notifies the page, so the view refreshes only when an upgrade
                // becomes available.
                needUpgrade = true;
                notifyPageDataChanged();
            }

            @Override
            public void noNeedUpgrade(List<Object> list) {
                needUpgrade = false;
            }

            @Override
            public void onFailure(List<Object> list) {
                needUpgrade = false;
            }
        });
    }
}

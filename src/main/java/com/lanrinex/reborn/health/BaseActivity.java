/*
 * Base screen that subclasses build on. onCreate locks portrait orientation, inflates the subclass
 * layout, styles the status bar, binds views, takes the API service handles, creates the
 * presenter, registers with ActivityManager and restores the cached session before calling the
 * subclass init. On onStart, when a session is known and App.back2App is set, it may check the
 * session, uploads the time zone if it changed and looks for a newer app version. A newer version
 * shows a dialog, once storage permission is granted, whose confirmation downloads the APK with
 * RxDownload or installs the one already downloaded; download statuses drive a progress dialog,
 * and onDestroy releases the binder, the download subscription and the dialog.
 */
package com.lanrinex.reborn.health;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.bean.VersionBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.ui.view.BaseView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.statusbar.StatusBarUtil;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.base.BaseCommonActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.extension.ApkInstallExtension;

public abstract class BaseActivity<T extends BasePresenter> extends BaseCommonActivity implements BaseView {

    /**
     * Set false in onStart and true in onStop, so subclasses can tell whether the screen is
     * between those two callbacks.
     */
    protected boolean isStopped;

    /**
     * Session token sent to the center API; onCreate fills it from cached user info when it is
     * still null, and onStart skips all its checks while it stays null.
     */
    protected String mAccessSession;
    protected T mPresenter;

    protected App mApp;

    /**
     * Five service handles taken from the HttpManager singleton, assigned in onCreate before init
     * so subclasses can use them from init onward.
     */
    protected APIService mAPIService;
    protected APIService mServerApi;
    protected APIService mCenterApi;
    protected APIService mRemoteApi;
    protected APIService mBaseApi;

    /**
     * User info read from ACache under "userInfoEntity"; setTimeZone also reads its session from
     * here, so nothing is uploaded when the cache is empty.
     */
    protected UserInfoBean mInfoEntity;
    /**
     * Subscription to the running APK download; disposed when a Failed status arrives and in
     * onDestroy.
     */
    private Disposable mDisposable;
    /**
     * While non-null, onStart does not check for a new version again, so one activity instance
     * shows at most one update dialog from onStart.
     */
    private Dialog updateDialog;
    /**
     * APK address from the latest version response; create and install both look up the download
     * by this value.
     */
    private String mUrl;
    /**
     * True until the first Succeed status starts the installer, so later Succeed events do not
     * open it again.
     */
    private boolean install = true;
    /**
     * Once true, confirming the update dialog installs the downloaded file instead of starting a
     * new download.
     */
    private boolean downLoadFinish = false;
    /**
     * True while Downloading statuses arrive; a version response in that time only refreshes mUrl
     * and shows no new dialog.
     */
    private boolean isDowloading = false;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs through setOrientation, so a subclass can override that method to choose another
        // orientation.
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hook that runs before setContentView, for settings that must be made before the content
        // is set.
        otherSet();
        setContentView(initLayoutResId());
        if (changeStatus()) {
            // The three hooks supply the root fits-system-windows flag, translucency and color; a
            // subclass returning false from changeStatus keeps the default status bar.
            setStatus(fitSystemWindows(), translucentStatus(), setStatusBarColor());
        }
        // Binding must follow setContentView, because the views to bind only exist after the
        // layout is set.
        mUnbinder = ButterKnife.bind(this);

        mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        mServerApi = HttpManager.getInstance().provideServerAPI();
        mCenterApi = HttpManager.getInstance().provideCenterAPI();
        mRemoteApi = HttpManager.getInstance().provideFangAPI();
        mBaseApi = HttpManager.getInstance().provideBaseAPI();
        mApp = (App) getApplication();
        // The cast is unchecked, so the subclass must return a presenter of type T from
        // initPresenter.
        mPresenter = (T) initPresenter();
        ActivityManager.addActivity(this);
        // Falls back to the cached user info; if nothing is cached, both mInfoEntity and
        // mAccessSession stay null and onStart returns early.
        if (mAccessSession == null) {
            mInfoEntity = (UserInfoBean) ACache.get(this).getAsObject(
                    "userInfoEntity");
            if (mInfoEntity != null) {
                mAccessSession = mInfoEntity.getAccess_session();
            }
        }

        // Runs last, so the subclass sees the layout, bound views, services, presenter and
        // session.
        init();
    }

    protected void setOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    protected void otherSet() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass hook for clearing view data, called before the activity leaves ActivityManager.
        removeViewData();
        ActivityManager.removeActivity(this);
        // Unbinder.EMPTY is what ButterKnife returns when there is nothing to bind, so only a real
        // binding is unbound.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }

        // Stops download status updates from reaching setAction after the activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Dismisses the update dialog so it does not outlive its window.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
        // With no session, or with App.back2App false, none of the session, time zone or version
        // steps run.
        if (mAccessSession == null || !App.back2App) {
            return;
        }
        // needCheckSession defaults to false, so the session check only runs in subclasses that
        // opt in.
        if (needCheckSession()) {
            checkSession();
        }
        setTimeZone();
        // Checks only while no update dialog has been created in this instance.
        if (needCheckVersion() && updateDialog == null) {
            checkNewVersion();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    protected boolean needCheckSession() {
        return false;
    }

    protected boolean changeStatus() {
        return true;
    }

    protected boolean needCheckVersion() {
        return true;
    }

    protected boolean fitSystemWindows() {
        return true;
    }

    protected boolean translucentStatus() {
        return false;
    }

    protected abstract int initLayoutResId();

    protected void removeViewData() {
    }

    protected abstract BasePresenter initPresenter();

    protected abstract void init();

    protected void showToast(String message) {
        ToastUtil.show(message);
    }

    protected void showToast(int message) {
        ToastUtil.show(message);
    }

    protected void checkNewVersion() {

        // Sends Const.SYSTEM_ID, 0 and the SDK level as a string; RxHttpResponseCompose turns the
        // raw response into a VersionBean stream.
        mServerApi.checkNewVersion(Const.SYSTEM_ID, 0, String.valueOf(AppUtil.getSDK_INT()))
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<VersionBean>(this) {
                    @Override
                    public void onNext(VersionBean versionEntity) {
                        // The address is stored even during a download, so a later install looks
                        // up the newest one.
                        mUrl = versionEntity.getUrl();
                        if (!isDowloading) {
                            showUpdate(versionEntity);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // False makes the check run in the background with no progress dialog.
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });

    }

    private void showUpdate(VersionBean versionEntity) {
        // The server version must be an integer string, otherwise parseInt throws
        // NumberFormatException.
        int sdk_newest = Integer.parseInt(versionEntity.getVersion());
        int sdk_int = AppUtil.getAppVersion();
        updateLog = versionEntity.getLog();
        // Each occurrence of the letters "br" in the log becomes a line break; a null or empty log
        // becomes "".
        if (!TextUtils.isEmpty(updateLog)) {
            updateLog = updateLog.replace("br", "\n");
        } else {
            updateLog = "";
        }
        // Example: server version 12 against installed 11 prompts an update; 11 or lower prompts
        // nothing.
        if (sdk_newest > sdk_int) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                updateDialog = DialogTipUtil.showIKnow(BaseActivity.this, updateLog, new CommonCallback_I() {
                    @Override
                    public void onSuccess(String result) {
                        // The dialog's confirmation installs the file if it is already downloaded,
                        // otherwise starts the download.
                        if (downLoadFinish) {
                            install();
                        } else {
                            create();
                        }
                    }
                });

            } else {
                // Without the permission, the user is asked first; a grant arrives in
                // onPermissionGet with REQUEST_UPDATE.
                popupPermissionTip(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_storage_1, REQUEST_UPDATE);
            }
        }
    }

    @Override
    protected void onPermissionGet(int requestCode) {
        // Shows the same dialog as showUpdate, reusing the updateLog text set there.
        if (requestCode == REQUEST_UPDATE) {
            updateDialog = DialogTipUtil.showIKnow(BaseActivity.this, updateLog, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    if (downLoadFinish) {
                        install();
                    } else {
                        create();
                    }
                }
            });
        }
    }

    private void create() {
        // Statuses are observed on the main thread because setAction updates dialogs and toasts.
        mDisposable = RxDownload.INSTANCE.create(mUrl, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Status>() {
                    @Override
                    public void accept(Status status) throws Exception {
                        setAction(status);
                    }
                });
    }

    private void setAction(Status status) {
        if (status instanceof Normal) {
            // Normal is the first status, so the progress dialog opens before any Downloading
            // update.
            ProgressDialogUtil.showCanBackPress(this, getResources().getString(R.string.downloading), false);
        } else if (status instanceof Succeed) {
            isDowloading = false;
            downLoadFinish = true;
            ProgressDialogUtil.update(getResources().getString(R.string.download_complete));
            ProgressDialogUtil.close();
            // Installs automatically only the first time a download succeeds.
            if (install) {
                install();
                install = false;
            }
        } else if (status instanceof ApkInstallExtension.Installed) {
            open();
        } else if (status instanceof Downloading) {
            isDowloading = true;
            // The float factor avoids integer division; for example 3,000,000 of 12,000,000 bytes
            // gives 0.25 × 100 = 25, shown as "25%".
            int current = (int) (status.getDownloadSize() * 1f / status.getTotalSize() * 100);
            ProgressDialogUtil.update(getResources().getString(R.string.downloading) + " " + current + "%");
        } else if (status instanceof Failed) {
            isDowloading = false;
            ToastUtil.show(getString(R.string.download_failure));
            ProgressDialogUtil.close();
            // Ends the subscription, so the next confirmation of the dialog starts a fresh
            // download through create.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    private void open() {
    }

    private void install() {
        //Get the file and install it
        RxDownload.INSTANCE.file(mUrl)
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file.exists()) {
                            // From Android N onward, a plain file URI cannot be shared with the
                            // installer, so a FileProvider content URI with a read grant is used
                            // instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri apkUri = FileProvider.getUriForFile(BaseActivity.this, "com.lanrinex.reborn.provider", file);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    protected void checkSession() {
        // The result is handled only by the default ProgressDialogSubscriber callbacks, with no
        // dialog shown.
        mCenterApi.checkSession(mAccessSession)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * update timezone
     */
    private void setTimeZone() {
        // Needs cached user info carrying a session; otherwise nothing is sent.
        if (mInfoEntity != null) {
            final String session = mInfoEntity.getAccess_session();
            if (session == null) {
                return;
            }

            APIService mNetWorkApi = HttpManager.getInstance().provideCenterAPI();

            // The default "" differs from any zone string, so the first run always uploads.
            String lastTimeZone = (String) SPUtil.getParam(this, "LAST_UPLOAD_TIMEZONE_2.0", "");
            LogUtil.w("BaseActivity", "lastTimeZone:" + lastTimeZone);

            final String timeZone = AppUtil.getZoneStr();
            // Uploads only when the current zone differs from the last one saved.
            if (!timeZone.equals(lastTimeZone)) {
                LogUtil.w("BaseActivity", "BaseActivity: setTimeZone" + session);
                mNetWorkApi.updateTimeZone(session, timeZone)
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                super.onNext(baseBean);
                                LogUtil.w("BaseActivity", "BaseActivity: setTimeZone" + session);
                                // Saved only after a successful response, so a failed upload is
                                // tried again on a later onStart.
                                SPUtil.setParam(BaseActivity.this, "LAST_UPLOAD_TIMEZONE_2.0", timeZone);
                            }


                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
            }
        }
    }

    protected int setStatusBarColor(){
        return ContextCompat.getColor(this, R.color.white);
    }

    /**
     * Called from onCreate when changeStatus is true; subclasses may call it again with other
     * values.
     */
    protected void setStatus(boolean isSetRoot, boolean transparent, int statusColor) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, isSetRoot);
        if (transparent) {
            StatusBarUtil.setTranslucentStatus(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, statusColor);
        }
        // Requests dark status bar icons; if that is not supported, the bar is colored 0x55000000,
        // black at about one third opacity.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

}

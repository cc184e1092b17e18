/*
 * Provides a common base for the app's screens. On creation it wires the HTTP API services,
 * applies orientation and status-bar styling, registers the activity and restores the cached login
 * session. It then holds back the subclass's onCreatePerGranted and onResumePerGranted hooks until
 * the permissions the subclass lists are granted. Denials lead either to an explanation dialog
 * that retries or to a settings tip that closes the screen. On each start it can validate the
 * session, upload a changed time zone and ask the server for a newer build, which it downloads
 * with RxDownload and installs only if the package name and signatures match the running app.
 */
package com.lanrinex.reborn.view.base;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.Launcher;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.bean.VersionBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.PermissionTransUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.statusbar.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.extension.ApkInstallExtension;

/**
 * Subclasses supply the layout through setLayout and their required permissions through
 * setPermission, and put startup work in onCreatePerGranted rather than onCreate, because that
 * hook may run later, once the permissions arrive.
 */
public abstract class BaseActivity extends BaseCommonActivity {

    /**
     * 用于标记当前Activity所处的生命钩子状态调用的是哪个方法
     */
    private static final int ON_CREATE = 0;
    private static final int ON_RESUME = 1;

    /**
     * Static, so it is shared by every instance: any activity's onPause sets it true and each
     * onCreate resets it, which makes the next onResume of whichever activity returns recheck
     * permissions.
     */
    public static boolean needToCheckInResume;

    /**
     * activity名称
     */
    protected String TAG;

    /**
     * retrofit
     */
    protected APIService mBaseApi;//基本接口
    protected APIService mCenterApi;
    protected APIService mAPIService;
    protected APIService mRemoteApi;
    protected APIService mServerApi;
    protected APIService mStripeApi;

    /**
     * 黄油刀
     */
    private Unbinder mUnbinder;

    /**
     * 用户对象
     */
    protected UserInfoBean mInfoEntity;

    /**
     * 动态权限申请
     */
    private List<String> permissionList = new ArrayList<>();

    /**
     * 用于保存被用户拒绝的权限
     */
    private List<String> permissionDenyList = new ArrayList<>();

    /**
     * Null until onCreate reads the cached user, and stays null when no user is cached, which
     * turns off the session and time zone work in onStart.
     */
    protected String mAccessSession;

    /**
     * Kept so getPermission can hand the creation bundle to onCreatePerGranted even when that call
     * happens later, from onResume.
     */
    Bundle savedInstanceState;

    /***********************生命周期控制**************************************/
    private boolean isTheFirstTimeOfResume = true;
    /**
     * Time of the last requestPermissions call; getPermission skips any new request made within
     * 500 ms of it.
     */
    private long lastTimeToGetPermission;
    /**
     * Set once onCreatePerGranted has run through getPermission, so a later pass from onResume
     * runs only the resume hook.
     */
    private boolean createdPerGranted;
    /**
     * True while a denial dialog is open; onResume then does not request again and leaves the
     * decision to the dialog's buttons.
     */
    private boolean showingPermissionTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The services are fetched before super.onCreate and outside the try block, so they are
        // set even if later setup throws.
        mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        mServerApi = HttpManager.getInstance().provideServerAPI();
        mCenterApi = HttpManager.getInstance().provideCenterAPI();
        mRemoteApi = HttpManager.getInstance().provideFangAPI();
        mBaseApi = HttpManager.getInstance().provideBaseAPI();

        // Setup failures are passed to ExceptionUtil instead of propagating, so the activity stays
        // open and the binding and session restore below still run.
        try {
            super.onCreate(savedInstanceState);

            // Every screen except Launcher is locked to portrait; 1 is the platform's portrait
            // orientation value.
            if (!(this instanceof Launcher)) {
                setOrientation(1);
            }

            //设置布局
            setLayout();
            //设置沉浸式状态栏
            if (changeStatus()) {
                // A subclass returns false from changeStatus to keep the default bar; otherwise
                // its three hooks choose fitting, translucency and color.
                setStatus(fitSystemWindows(), translucentStatus(), setStatusBarColor());
            }

            //其他
            this.savedInstanceState = savedInstanceState;
            // The list is cleared before setPermission fills it, so a subclass only needs to add
            // its entries.
            if (permissionList.size() != 0) {
                permissionList.clear();
            }
            setPermission(permissionList);
            TAG = getClass().getSimpleName();
            LogUtil.i("BaseActivity-> getClass().getSimpleName() = ", TAG);
            // Paired with removeActivity in onDestroy.
            ActivityManager.addActivity(this);
            needToCheckInResume = false;
            //动态权限申请
            if (Integer.valueOf(android.os.Build.VERSION.SDK) < 23) {
                onCreatePerGranted(savedInstanceState);
                onResumePerGranted();
            } else {
                checkPermission();//先查看权限状态
                getPermission(ON_CREATE);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }

        // Binding follows setLayout because the views must already exist; the Unbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this);

        // The session comes from the ACache entry userInfoEntity; mInfoEntity is kept as well for
        // setTimeZone.
        if (mAccessSession==null){
            UserInfoBean mUserInfoEntity = (UserInfoBean) ACache.get(this).getAsObject("userInfoEntity");
            mInfoEntity = mUserInfoEntity;
            if (mInfoEntity!=null)
                mAccessSession = mInfoEntity.getAccess_session();
        }
    }

    /**
     * 横竖屏设置
     *
     * @param orientation
     */
    protected void setOrientation(int orientation) {
        // Subclasses may override this to allow other orientations.
        setRequestedOrientation(orientation);
    }

    /**
     * 查询权限
     */
    private void checkPermission() {
        // Rebuilds the denied list from scratch on each call, so permissions granted since the
        // last check drop out; an empty permissionList yields an empty denied list.
        permissionDenyList.clear();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                permissionDenyList.add(permission);
            } else {
                LogUtil.i("BaseActivity-", "权限->" + permission + "-->" + "PERMISSION_GRANTED");
            }
        }
    }

    /**
     * 获取权限（如果没有这去获取）
     */
    private void getPermission(int who) {
        // who serves both as the request code and as the choice of which hooks run when nothing is
        // missing.
        if (permissionDenyList.size() != 0) {
            // A request inside the 500 ms window returns without asking or running any hook; a
            // call at 1,000,300 ms after one at 1,000,000 ms is dropped.
            if (System.currentTimeMillis() - lastTimeToGetPermission < 500){
                return;
            }
            LogUtil.i("BaseActivity-getPermission()", "开始获取权限->" + permissionDenyList.toString());
            String[] permissionArr = new String[permissionDenyList.size()];
            permissionDenyList.toArray(permissionArr);
            // The answer arrives in onRequestPermissionsResult with who as its requestCode.
            ActivityCompat.requestPermissions(this,
                    permissionArr,
                    who);
            lastTimeToGetPermission = System.currentTimeMillis();
        } else {
            LogUtil.i("BaseActivity-getPermission()", "没有需要获取的权限");

            // onCreatePerGranted runs once, on the first pass that finds every permission granted,
            // or on the pre-23 path.
            if (who == ON_CREATE || !createdPerGranted) {
                createdPerGranted = true;
                onCreatePerGranted(savedInstanceState);
                onResumePerGranted();
            } else if (who == ON_RESUME) {
                onResumePerGranted();
            }
        }
    }


    @Override
    protected void onStart() {
        try {
            super.onStart();
            onStartCatch();
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }


        // Session check and time zone upload need a cached session and run only while App.back2App
        // is set.
        if (mAccessSession !=null && App.back2App) {
            if (needCheckSession()) checkSession();
            setTimeZone();
        }

        // needCheckVersion returns true by default, so each start queries the server unless a
        // subclass opts out.
        if (needCheckVersion()) checkNewVersion();

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();

            // After a pause the permissions are checked again, since the user may have changed
            // them in settings. This pass also runs onCreatePerGranted once everything has been
            // granted, because onRequestPermissionsResult does not call the hooks itself.
            if (needToCheckInResume) {
                needToCheckInResume = false;
                if (Integer.valueOf(android.os.Build.VERSION.SDK) < 23) {
                    onResumePerGranted();
                } else {
                    checkPermission();
                    if (!showingPermissionTip) {
                        getPermission(ON_RESUME);
                    }
                }
            } else if (isTheFirstTimeOfResume) {
                isTheFirstTimeOfResume = false;
            } else {
                // Without a flagged pause, only the resume hook runs, with no permission check.
                onResumePerGranted();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * 竖屏
     */
    private void setScreenOrientation() {
        setRequestedOrientation(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes any progress dialog left open by ProgressDialogUtil once the back action has been
        // handled.
        ProgressDialogUtil.close();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Marks that the next onResume, in this or another activity, must recheck permissions.
            needToCheckInResume = true;
            onPauseCatch();
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            onStopCatch();
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            onDestroyCatch();
            ProgressDialogUtil.close(); // 防止资源泄露
            ActivityManager.removeActivity(this);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }


        // Unbinder.EMPTY is returned when nothing was bound, so it is not unbound; a running APK
        // download subscription is disposed so it stops delivering statuses to a destroyed
        // activity.
        if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();

    }

    /**
     * 打印是否需要向用户解释第一个被拒绝的权限
     */
    private void shouldExplain() {
        // Reads permissionDenyList.get(0), so it throws IndexOutOfBoundsException when nothing is
        // denied.
        LogUtil.i("BaseActivity-permission->",
                "shouldExplain = " + ActivityCompat.shouldShowRequestPermissionRationale(this, permissionDenyList.get(0)));
    }

    /**
     * 提示去设置中打开被拒绝的权限，确定后关闭页面
     */
    private void popupPermissionTip() {
        // One line is added per denied permission, named through PermissionTransUtil; with two
        // denied permissions the tip holds the header plus two entries, each ending in a
        // semicolon.
        String tip = getString(R.string.base_activity_permission_please_setting) + "\n";
        Iterator<String> iterator = permissionDenyList.iterator();
        while (iterator.hasNext()) {
            tip = tip + PermissionTransUtil.getChnStr(iterator.next()) + "; \n";
        }
        // Confirming closes the screen, since these permissions can now only be turned on from
        // system settings.
        DialogTipUtil.show(this, false, false, tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, null);
    }

    /**
     * 解释被拒绝的权限，确定后重新申请，取消则关闭页面
     */
    private void popupExplainTip(final int who) {
        String tip = getString(R.string.base_activity_permission_explain) + "\n";
        Iterator<String> iterator = permissionDenyList.iterator();
        while (iterator.hasNext()) {
            tip = tip + PermissionTransUtil.getChnStr(iterator.next()) + "; \n";
        }
        // Confirming clears showingPermissionTip and requests again with the same code, so the
        // result returns to onRequestPermissionsResult; cancelling closes the screen.
        DialogTipUtil.show(this, true, false, tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showingPermissionTip = false;
                checkPermission();
                getPermission(who);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to the superclass call above.
        if (requestCode != ON_CREATE && requestCode != ON_RESUME) {
            return;
        }
        checkPermission();
        // When everything was granted nothing happens here; the hooks then run from the
        // getPermission pass in the following onResume.
        if (permissionDenyList.size() != 0) {
            showingPermissionTip = true;
            // The rationale check is true after a plain denial and false once the user chose not
            // to be asked again; only the first denied permission decides between the retry dialog
            // and the settings tip.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionDenyList.get(0))) {
                popupExplainTip(requestCode);
            } else {
                popupPermissionTip();
            }
        }
    }


    /**
     * 重写此方法代替onCreate
     */
    protected abstract void setLayout();

    /**
     * 重写此方法代替onCreate
     */
    protected abstract void onCreatePerGranted(Bundle savedInstanceState);

    /**
     * 重写此方法代替onResume
     */
    protected void onResumePerGranted() {

    }

    /**
     * 添加确定获取的权限（不用加系统动态权限申请）
     */
    protected abstract void setPermission(List<String> permissionList);

    /**
     * 是否需要沉浸式状态栏
     *
     * @return
     */
    protected boolean changeStatus() {
        return true;
    }

    /**
     * 沉浸式状态栏-- 黑色字
     * true 状态栏以下的布局
     * false 布局直接布满整个获得
     *
     * @return
     */
    protected boolean fitSystemWindows() {
        return true;
    }

    /**
     * 沉浸式状态栏-- 黑色字
     * true 沉浸式
     * false 不是
     *
     * @return
     */
    protected boolean translucentStatus() {
        return false;
    }

    /**
     * 沉浸式状态栏--修改颜色
     * 这里传入的是布局文件中的颜色
     *
     * @return
     */
    protected int setStatusBarColor() {
        // The default is the white color resource, which matches the dark status bar text
        // requested in setStatus.
        return ContextCompat.getColor(this, R.color.white);
    }

    /**
     * 设置状态栏
     **/
    protected void setStatus(boolean fitSystemWindows, boolean translucent, int color) {
        // Fitting is applied first, then either a translucent bar or the given solid color.
        StatusBarUtil.setRootViewFitsSystemWindows(this, fitSystemWindows);
        if (translucent) {
            StatusBarUtil.setTranslucentStatus(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, color);
        }
        //不支持深色字体时改用半透明黑色状态栏
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // 0x55000000 is ARGB black with alpha 0x55, 85 of 255, about one third opacity.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /***
     * 查找控件
     * @param id
     * @param <T>
     * @return
     */
    protected <T> T findView(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result, not inside this method.
        return (T) findViewById(id);
    }

    protected void show(String str) {
        ToastUtil.show(str);
    }

    protected void onDestroyCatch() {
    }

    protected void onPauseCatch() {
    }

    protected void onStartCatch() {
    }

    protected void onStopCatch() {
    }

    public void refreshPage() {
    }

    protected boolean needCheckVersion() {
        // Logs the class name on every start; subclasses return false to skip the update query.
        Log.w("BaseActivity", "getClass().getName():" + getClass().getName());
        return true;
    }
     protected boolean needCheckSession(){
        // Session checks stay off unless a subclass returns true.
        return false;
     }

    /**
     * 检查session
     */
    protected void checkSession() {
         // Both callbacks just defer to ProgressDialogSubscriber, and returning false from
         // isShowDialog keeps the check free of a progress dialog.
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
     * 时区变化时上传当前时区
     */
    protected void setTimeZone() {
        LogUtil.w("BaseActivity", "mInfoEntity != null:" + (mInfoEntity != null));
        LogUtil.w("BaseActivity", " App.back2App:" + App.back2App + "activityForegroundCount:" + App.activityForegroundCount);
        // Uses the session held by mInfoEntity rather than mAccessSession, and does nothing when
        // no user is cached.
        if (mInfoEntity != null) {

            String accessSession = mInfoEntity.getAccess_session();
            if (accessSession != null) {
                APIService mHealthApiService = HttpManager.getInstance().provideCenterAPI();
                // The last uploaded zone is kept by SPUtil under LAST_UPLOAD_TIMEZONE_2.0 and read
                // as an empty string when none has been stored.
                final String lastUploadTimeZone = (String) SPUtil.getParam(this, "LAST_UPLOAD_TIMEZONE_2.0","");
                LogUtil.w("BaseActivity", lastUploadTimeZone);

                final String currentTimeZone = AppUtil.getZoneStr();
                // A request is made only when the current zone string differs from the stored one.
                if (!currentTimeZone.equals(lastUploadTimeZone)) {
                    mHealthApiService.updateTimeZone(accessSession, currentTimeZone)
                            .compose(RxHttpResponseCompose.compose())
                            .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                                @Override
                                public void onNext(BaseBean common) {
                                    super.onNext(common);
                                        // Stored only after a successful response, so a failed
                                        // upload is tried again on a later start.
                                        SPUtil.setParam(BaseActivity.this,"LAST_UPLOAD_TIMEZONE_2.0",currentTimeZone);
                                }

                                @Override
                                public boolean isShowDialog() {
                                    return false;
                                }
                            });

                }
            }

        }
    }

    /**
     * Download URL from the latest version response, shared by create and install.
     */
    private String mUrl;
    private Dialog updateDialog;
    private boolean install = true;    // 每次启动只提醒安装一次，下载完成后可以重复点击安装
    private boolean downLoadFinish = false; // 表示下载完成 可以重复提醒安装
    /**
     * True while Downloading statuses arrive; it keeps a new update dialog from opening during a
     * running download.
     */
    private boolean isDowloading = false;


    /**
     * 获取远程更新 版本号
     */
    protected void checkNewVersion() {
        // The response is handled without a progress dialog; onNext records the URL even while a
        // download runs, but opens the update dialog only when none is running.
        mServerApi.checkNewVersion(Const.SYSTEM_ID, 0, String.valueOf(AppUtil.getSDK_INT()))
                .compose(RxHttpResponseCompose.<VersionBean>compose())
                .subscribe(new ProgressDialogSubscriber<VersionBean>(this) {
                    @Override
                    public void onNext(VersionBean result) {
                        mUrl = result.getUrl();
                        if (!isDowloading) {
                            showUpdate(result);
                        }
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
     * 获取本地版本号，和远程比较
     * 如果大于本地版本，创建升级对话框
     *
     * @param result
     */
    private void showUpdate(VersionBean result) {
        // Versions are compared as integers: server 12 against local 11 opens the dialog, while 11
        // or lower does nothing; a non-numeric server version makes parseInt throw
        // NumberFormatException.
        int severVersion = Integer.parseInt(result.getVersion());
        int localVersion = AppUtil.getAppVersion();
        updateLog = result.getLog();
        if (!TextUtils.isEmpty(updateLog)) {
            // Every occurrence of the letters br in the log becomes a line break.
            updateLog = updateLog.replace("br", "\n");
        } else {
            updateLog = "";
        }
        if (severVersion > localVersion) {
            //需要升级
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                updateDialog = DialogTipUtil.showIKnow(this, updateLog, new CommonCallback_I() {
                    @Override
                    public void onSuccess(String result) {
                        // After a finished download the button installs the stored file instead of
                        // downloading it again.
                        if (downLoadFinish) {
                            install();
                        } else {
                            create();
                        }
                    }
                });
            } else {
                // The code REQUEST_UPDATE must match the check in onPermissionGet, which shows the
                // same dialog once storage access is granted.
                popupPermissionTip(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_storage_1, REQUEST_UPDATE);
            }
        }
    }

    @Override
    protected void onPermissionGet(int WHAT) {
        // Same dialog and callback as in showUpdate, shown once the storage permission has been
        // granted.
        if (WHAT == REQUEST_UPDATE) {//更新存储空间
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

    // 直接创建
    private void create() {
        // The subscription is kept in mDisposable so onDestroy and a failed download can dispose
        // it; statuses are handled on the main thread because setAction updates dialogs.
        mDisposable = RxDownload.INSTANCE
                .create(mUrl,true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Status>() {
                    @Override
                    public void accept(Status status) throws Exception {
                        setAction(status);
                    }
                });
    }

    // 根据下载过程和状态设置相应动作
    private void setAction(Status status) {
        // The first status opens the progress dialog that later Downloading statuses update.
        if (status instanceof Normal) {                       // 初始状态
            ProgressDialogUtil.showCanBackPress(this, getResources().getString(R.string.downloading), false);
        } else if (status instanceof Succeed) {               // 下载完成
            isDowloading = false;
            downLoadFinish = true;
            ProgressDialogUtil.update(getResources().getString(com.lanrinex.reborn.R.string.download_complete));
            ProgressDialogUtil.close();
            // The installer opens on its own only for the first completed download; install is
            // then false, and later installs come from the update dialog's button.
            if (install) {
                install();
                install = false;
            }
        } else if (status instanceof ApkInstallExtension.Installed) {             // 安装完成
            open();
        } else if (status instanceof Downloading) {           // 下载中
            isDowloading = true;
            Downloading downloading = ((Downloading) status);
            // Float division gives the share: 2,500,000 of 10,000,000 bytes is 0.25, times 100 is
            // 25; a total of 0 with 0 downloaded gives NaN, which the int cast turns into 0.
            int percent = (int) (downloading.getDownloadSize() * 1.0f /
                    downloading.getTotalSize() * 100);
            ProgressDialogUtil.update(getResources().getString(R.string.downloading) + " " + percent + "%");
        } else if (status instanceof Failed) {                // 下载失败
            isDowloading = false;
            ToastUtil.show(getString(com.lanrinex.reborn.R.string.download_failure));
            ProgressDialogUtil.close();
            // Disposing ends this subscription, so a retry from the update dialog starts again
            // through create.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    private void install() {
        // Looks up the file RxDownload stored for mUrl; nothing happens when it is missing or
        // fails the signer check.
        RxDownload.INSTANCE.file(mUrl)
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file.exists() && hasSameSigner(file)) {
                            // From API 24 a file Uri handed to another app throws
                            // FileUriExposedException, so the file is shared through the
                            // FileProvider authority with a read grant.
                            if (android.os.Build.VERSION.SDK_INT >=  android.os.Build.VERSION_CODES.N) {
                                Uri apkUri = FileProvider.getUriForFile(BaseActivity.this, "com.lanrinex.reborn.provider", file);
                                Intent install = new Intent(Intent.ACTION_VIEW);
                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                BaseActivity.this.startActivity(install);
                            } else {
                                // Older versions accept a plain file Uri.
                                Intent install = new Intent(Intent.ACTION_VIEW);
                                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BaseActivity.this.startActivity(install);
                            }
                        }
                    }
                });
    }

    /**
     * Accepts the archive only if it parses, declares this app's package name, carries at least
     * one signature and has a signature array equal to the installed one, element by element and
     * in order; a missing installed package gives false.
     */
    private boolean hasSameSigner(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && archive.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Disposable mDisposable;

    private void open() {
    }



}

/*
 * Base activity that collects the runtime permissions a subclass declares, requests the missing
 * ones, and only then runs the subclass's onCreatePerGranted and onResumePerGranted hooks.
 * onCreate fills permissionList through setPermission and checkPermission builds the deny list.
 * getPermission then either issues a request or runs the hooks at once, and
 * onRequestPermissionsResult runs the same hooks on a full grant or shows a dialog that retries or
 * finishes the screen. A static flag set in onPause makes the next onResume check again, while
 * isTheFirstTimeOfResume skips the resume that directly follows onCreate or a result. It also
 * locks portrait orientation, styles the status bar, and wraps lifecycle callbacks in try/catch
 * that forward to overridable *Catch hooks.
 */
package com.lanrinex.reborn.view.base;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.PermissionTransUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.statusbar.StatusBarUtil;
import com.lanrinex.reborn.view.login.ForgetPwdActivity;
import com.lanrinex.reborn.view.login.PwdSettingActivity;
import com.lanrinex.reborn.view.login.RegisterActivity;
import com.lanrinex.reborn.view.login.WXBoundAccInputActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 可以动态获取权限
 * 父界面
 */
public abstract class BaseActivity2 extends BaseCommonActivity {

    /**
     * Permissions the subclass declares in setPermission; it is filled during onCreate.
     */
    private List<String> permissionList = new ArrayList<>();
    /**
     * Subset of permissionList not granted at the last check. checkPermission refills it before
     * each request, and both dialogs read it to list what is missing.
     */
    private List<String> permissionDenyList = new ArrayList<>();
    /**
     * Static, so one flag is shared by every instance. Any onPause sets it, and any onCreate,
     * recheck or permission result clears it. On the next onResume, permissions are checked again, since they can be
     * revoked in system settings while the screen is away.
     */
    public static boolean needToCheckInResume;  //在onResume中鉴权限
    protected String TAG;
    /**
     * Used twice: getPermission ignores a second request within 500 ms, and
     * onRequestPermissionsResult uses it to judge whether a denial came back too fast to be the
     * user's choice.
     */
    private long lastTimeToGetPermission;   //上次请求权限的时间
    /**
     * Request codes passed to requestPermissions. They decide whether a grant runs both hooks
     * (ON_CREATE) or only onResumePerGranted (ON_RESUME).
     */
    private static final int ON_CREATE = 0;
    private static final int ON_RESUME = 1;
    /**
     * The first onResume after onCreate, and the one after a permission result, is skipped,
     * because the permission path already runs onResumePerGranted.
     */
    private boolean isTheFirstTimeOfResume = true;
    Bundle savedInstanceState;

    /**
     * Called right after requestWindowFeature, which must come before the content view is set, and
     * before the status bar is styled.
     */
    protected abstract void setLayout();

    /**
     * The subclass adds what it needs to the list it is given. If it adds nothing, both hooks run
     * straight from getPermission without any request.
     */
    protected abstract void setPermission(List<String> permissionList);

    /**
     * Receives the Bundle kept from onCreate. It runs once every declared permission is granted,
     * or at once below API 23.
     */
    protected abstract void onCreatePerGranted(Bundle savedInstanceState);

    /**
     * 在onCreate中获取权限后执行
     * 因为onCreate在获取完权限后不再加载。所以在onResume中更新
     */
    protected void onResumePerGranted() {
    }

    //覆写供父界面更新
    protected void onStartCatch() {
    }

    protected void onPauseCatch() {
    }

    protected void onStopCatch() {
    }

    protected void onDestroyCatch() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setLayout();
            if (changeStatus()) {
                setStatus(fitSystemWindows(), translucentStatus(), setStatusBarColor());//改变状态栏颜色
            }
            this.savedInstanceState = savedInstanceState;
            if (permissionList.size() != 0) {
                permissionList.clear();
            }
            setPermission(permissionList);
            // The four login-flow screens listed here keep their own orientation; every other
            // subclass is locked to portrait.
            if (!(this instanceof WXBoundAccInputActivity) &&
                    !(this instanceof RegisterActivity) &&
                    !(this instanceof ForgetPwdActivity) &&
                    !(this instanceof PwdSettingActivity))
                setScreenOrientation();//固定屏幕朝向
            TAG = this.getClass().getSimpleName();
            LogUtil.i("BaseActivity2-> getClass().getSimpleName() = ", TAG);
            ActivityManager.addActivity(this);
            // Cleared so that this screen's first onResume takes the isTheFirstTimeOfResume
            // branch, even if the previous screen's onPause set the shared flag.
            needToCheckInResume = false;
            // Below API 23 no runtime request is made, so both hooks run directly.
            // Build.VERSION.SDK is a string and is parsed here, e.g. "22" gives 22.
            if (Integer.valueOf(Build.VERSION.SDK) < 23) {
                onCreatePerGranted(savedInstanceState);
                onResumePerGranted();
            } else {
                // Finds the missing permissions, then either requests them or, if none are
                // missing, runs both hooks inside getPermission.
                checkPermission();
                getPermission(ON_CREATE);
            }
        } catch (Exception e) {
            // Exceptions from setup and from the subclass hooks are caught and passed to
            // ExceptionUtil rather than propagated.
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Rebuilds the deny list from the current grant state, so a permission granted in system
     * settings since the last check drops out.
     */
    private void checkPermission() {
        permissionDenyList.clear();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionDenyList.add(permission);
            } else {
                LogUtil.i("BaseActivity-", "权限->" + permission + "-->PERMISSION_GRANTED");
            }
        }
    }

    /**
     * With nothing missing, requestCode picks the hooks: ON_CREATE runs onCreatePerGranted then
     * onResumePerGranted, and ON_RESUME runs only onResumePerGranted.
     */
    private void getPermission(int requestCode) {
        if (permissionDenyList.size() != 0) {
            // A call within 500 ms of the previous request returns without requesting or running
            // any hook. For example, a retry 300 ms later does nothing, and the outcome rests on
            // the earlier request's result.
            if (System.currentTimeMillis() - lastTimeToGetPermission < 500) {
                return;
            }
            LogUtil.i("BaseActivity-getPermission()", "开始获取权限->" + permissionDenyList.toString());
            String[] premissionArray = new String[permissionDenyList.size()];
            permissionDenyList.toArray(premissionArray);
            ActivityCompat.requestPermissions(this, premissionArray, requestCode);
            // Stamped after the request is issued, so the 400 ms test in
            // onRequestPermissionsResult measures how long the system dialog took to answer.
            lastTimeToGetPermission = System.currentTimeMillis();
        } else {
            LogUtil.i("BaseActivity-getPermission()", "没有需要获取的权限");
            if (requestCode == ON_CREATE) {
                onCreatePerGranted(savedInstanceState);
                onResumePerGranted();
            } else if (requestCode == ON_RESUME) {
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
    }

    @Override
    protected void onResume() {
        try {
            LogUtil.i("BaseActivity_onResume", "");
            App.currentActivity = this;
            super.onResume();
            // Set after any pause, so the check repeats. onResumePerGranted runs at once if
            // nothing is missing; otherwise it runs after a new ON_RESUME request is granted.
            if (needToCheckInResume) {
                needToCheckInResume = false;
                // Same API 23 boundary that onCreate tests, here through SDK_INT and
                // VERSION_CODES.M.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onResumePerGranted();
                } else {
                    checkPermission();
                    getPermission(ON_RESUME);
                }
            } else if (isTheFirstTimeOfResume) {
                // Only one resume is skipped; later resumes go to the branch above or below.
                isTheFirstTimeOfResume = false;
            } else {
                // Reached only when another instance's onCreate, onResume or permission result
                // cleared the shared flag after this one paused.
                onResumePerGranted();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    private void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The unchecked generic cast lets callers assign without a cast. A wrong target type fails
     * with ClassCastException at the caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    protected <T> T findView(int resID) {
        return (T) findViewById(resID);
    }

    protected void show(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // ProgressDialogUtil.close runs after the default back handling has already run.
        ProgressDialogUtil.close();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Set on every pause, including the pause caused by the system permission dialog.
            // onRequestPermissionsResult clears it again for the request codes this class uses.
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
            // Removed from ActivityManager only after onDestroyCatch has run.
            ActivityManager.removeActivity(this);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }

    }

    /**
     * Only codes ON_CREATE and ON_RESUME are acted on; any other code leaves the flags and hooks
     * untouched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == ON_CREATE || requestCode == ON_RESUME) {
            // The request dialog paused this screen; the result below runs the callbacks, so the
            // resume that follows skips its own check.
            needToCheckInResume = false;
            isTheFirstTimeOfResume = true;
        }
        switch (requestCode) {
            case ON_CREATE:
                try {
                    // Every result must be granted. Grant runs both callbacks, just as an empty
                    // deny list does.
                    if (allGranted(grantResults)) {
                        LogUtil.i("BaseActivity-", "获取权限成功-ON_CREATE");
                        onCreatePerGranted(savedInstanceState);
                        onResumePerGranted();
                    } else {
                        // This branch decides which dialog follows a denial. For example, 200 ms
                        // elapsed goes to popupPermissionTip, which only offers closing the
                        // screen, and 1500 ms goes to popupExplainTip, which offers a retry.
                        if (System.currentTimeMillis() - lastTimeToGetPermission < 400) {//400毫秒内返回视为系统自动拒绝
                            LogUtil.i("BaseActivity-", "手机拒绝权限-ON_CREATE" + Arrays.toString(permissions));
                            popupPermissionTip();
                        } else {
                            LogUtil.i("BaseActivity-", "用户拒绝权限-ON_CREATE" + Arrays.toString(permissions));
                            popupExplainTip(ON_CREATE);
                        }
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                }
                break;
            // Same decision as ON_CREATE, but a grant runs only onResumePerGranted and the retry
            // dialog re-requests with ON_RESUME.
            case ON_RESUME:
                try {
                    if (allGranted(grantResults)) {
                        LogUtil.i("BaseActivity-", "获取权限成功-ON_RESUME");
                        onResumePerGranted();
                    } else {
                        if (System.currentTimeMillis() - lastTimeToGetPermission < 400) {//400毫秒内返回视为系统自动拒绝
                            LogUtil.i("BaseActivity-", "手机拒绝权限-ON_RESUME" + Arrays.toString(permissions));
                            popupPermissionTip();
                        } else {
                            LogUtil.i("BaseActivity-", "用户拒绝权限-ON_RESUME" + Arrays.toString(permissions));
                            popupExplainTip(ON_RESUME);
                        }
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                }
                break;
        }
    }

    /**
     * Needs at least one result, and every result must be granted. For example, {} gives false,
     * {0, 0} gives true and {0, -1} gives false.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    private void shouldExplain() {
        LogUtil.i("BaseActivity-permission->", "shouldExplain = " +
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissionDenyList.get(0)));
    }

    //用户选择不再提示的情况下，弹窗提示权限功能
    private void popupPermissionTip() {
        // The settings prompt comes first, then one line per missing permission, each turned into
        // display text by PermissionTransUtil.getChnStr.
        String permissionsDenied = getString(R.string.base_activity_permission_please_setting) + "\n";
        Iterator<String> iterator = permissionDenyList.iterator();
        while (iterator.hasNext()) {
            permissionsDenied += PermissionTransUtil.getChnStr(iterator.next()) + "; " + "\n";
        }
        // Only one listener is passed, and it finishes the activity, so this path never requests
        // again.
        DialogTipUtil.show(BaseActivity2.this, false, false,
                permissionsDenied, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseActivity2.this.finish();
                    }
                }, null);
    }

    //点拒绝按钮后，弹窗再次请求权限时提示用户权限功能的弹窗
    private void popupExplainTip(final int method) {
        // Lists the same missing permissions under the explanation text.
        String permissionString = getString(R.string.base_activity_permission_explain) + "\n";
        Iterator<String> iterator = permissionDenyList.iterator();
        while (iterator.hasNext())
            permissionString += PermissionTransUtil.getChnStr(iterator.next()) + "; " + "\n";
        // The first button re-reads grant state and requests again with the original request code,
        // so a grant later runs the same hooks that code selects. A retry within 500 ms of the
        // last request is dropped by getPermission. The second button finishes the activity.
        DialogTipUtil.show(this, true, false, permissionString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkPermission();
                getPermission(method);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseActivity2.this.finish();
            }
        });
    }

    /**
     * 系统状态栏 显示与隐藏
     *
     * @param rootViewFitsSystemWindows true为显示，false为隐藏
     */
    protected void setStatus(boolean rootViewFitsSystemWindows, boolean translucentStatus, int colorResId) {
        // Root-view fitting is applied first. After that, either a translucent bar or the solid
        // colour is set, never both. colorResId receives whatever setStatusBarColor returns, which
        // is a resolved colour value.
        StatusBarUtil.setRootViewFitsSystemWindows(this, rootViewFitsSystemWindows);//false为隐藏
        if (translucentStatus)//是否半透明状态栏
            StatusBarUtil.setTranslucentStatus(this);
        else
            StatusBarUtil.setStatusBarColor(this, colorResId);
        // Dark status-bar text is tried first. If the call returns false, the bar is instead given
        // the ARGB colour 0x55000000, a partly transparent black.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true))         // 修改状态栏字体颜色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);      // 修改状态栏字体颜色失败后添加
    }

    /**
     * 设置状态栏颜色
     *
     * @return 默认为白色，重写覆盖以修改背景颜色
     */
    protected int setStatusBarColor() {
        // Returns a resolved ARGB colour, not a resource id. It is used only when
        // translucentStatus returns false.
        return ContextCompat.getColor(this, R.color.white);
    }

    /**
     * 半透明状态栏
     *
     * @return 覆盖以改变透明度
     */
    protected boolean translucentStatus() {
        return false;
    }

    /**
     * 是否改变状态栏
     *
     * @return 默认true 覆盖以改变状态
     */
    protected boolean changeStatus() {
        // Returning false makes onCreate skip setStatus entirely.
        return true;
    }

    /**
     * 根视图是否适配系统窗口
     *
     * @return 默认true  覆盖以设置
     */
    protected boolean fitSystemWindows() {
        return true;
    }
}

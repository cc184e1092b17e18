/*
 * Checks the server for a newer release, compares its integer version with the installed
 * versionCode, and can download the APK and open the system installer. A single shared instance
 * from getInstance holds versionEntity, which the check's success callback fills in and which
 * showUpdateDialog, downLoad and getChangeLog then read. So downLoad needs a successful check
 * first, because it reads the APK URL from that entity. The check result reaches callers through
 * MyCallBack (needUpgrade, noNeedUpgrade or onFailure). When needUpgrade ends up true, the
 * optional dialog's confirm button starts the download.
 */
package com.lanrinex.reborn.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.VersionEntity;
import com.lanrinex.reborn.net.MyCallBack;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestTU;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.download.DefaultDownloadViewHolder;
import com.lanrinex.reborn.net.download.DownloadInfo;
import com.lanrinex.reborn.net.download.DownloadManager;
import com.lanrinex.reborn.net.resp.CheckNewVersionResp;
import com.lanrinex.reborn.util.callback.CommonCallback_I;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * Description:升级工具类<br>
 */
public class UpgradeUtil {
    /**
     * 升级工具类单例对象
     */
    private static UpgradeUtil util;
    /**
     * 版本实例
     */
    private VersionEntity versionEntity;
    /**
     * 判断是否进行升级  true 进行升级
     */
    boolean needUpgrade = false;

    /**
     * 获取更新工具实例
     */
    public synchronized static UpgradeUtil getInstance() {
        // Lazy creation under the class lock, since getInstance is static synchronized, so
        // concurrent first calls still share one instance and one versionEntity.
        if (util == null) {
            util = new UpgradeUtil();
        }
        return util;
    }

    /**
     * 检查最新版本
     *
     * @param context        Context对象
     * @param isShowDialog   是否显示更新对象提示框 true显示 false不显示
     * @param updateCallback 是否更新的回调参数
     */
    public boolean checkNewVersion(final Context context, final Boolean isShowDialog, final MyCallBack updateCallback) {
        // The request carries the system id, client_type 0 and the device SDK level as a string,
        // for example "28".
        HashMap<String, Object> param = new HashMap<>();
        param.put("system_id", Const.SYSTEM_ID);
        param.put("client_type", 0);
        param.put("os_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        ReqCallback reqCallback = new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Reset before parsing, so a failed or non-success response leaves it false and
                // the finally block shows no dialog from an earlier check.
                needUpgrade = false;
                try {
                    CheckNewVersionResp checkNewVersionResp = GsonUtil.json2Bean(result,
                            CheckNewVersionResp.class);
                    String status_code = checkNewVersionResp.getStatus_code();
                    // "000000" is the only branch that replaces versionEntity, so a failed check
                    // keeps the previous entity for getChangeLog and downLoad.
                    if (status_code.equals("000000")) {
                        versionEntity = new VersionEntity();
                        versionEntity.setNewVersion(checkNewVersionResp.getVersion());
                        versionEntity.setChangeLog(checkNewVersionResp.getLog());
                        versionEntity.setApkUrl(checkNewVersionResp.getUrl());
                        String localVersion = getVersionCode(context);
                        // Compared as integers, not strings: server "12" against local "11" sets
                        // needUpgrade, and "10" against "11" takes the else branch. A non-numeric
                        // version throws NumberFormatException, which the catch below turns into
                        // onFailure.
                        if (Integer.parseInt(checkNewVersionResp.getVersion()) > Integer.parseInt(localVersion)) {
                            needUpgrade = true;
                            if (null != updateCallback) {
                                updateCallback.needUpgrade(null);
                            }
                        } else {
                            if (null != updateCallback) {
                                updateCallback.noNeedUpgrade(null);
                            }
                        }
                    } else if (status_code.equals("200201")) {
                        if (null != updateCallback) {
                            updateCallback.onFailure(null);
                        }
                    } else {
                        // Every other status code is passed with the server message to
                        // StatusCodeHandler before the failure callback.
                        StatusCodeHandler.deal(status_code, checkNewVersionResp.getMsg());
                        if (null != updateCallback) {
                            updateCallback.onFailure(null);
                        }
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    if (null != updateCallback) {
                        updateCallback.onFailure(null);
                    }
                } finally {
                    try {
                        // This runs after success, failure or an exception, but only shows the
                        // dialog when needUpgrade was set. That includes the case where
                        // updateCallback.needUpgrade itself threw after the flag was set.
                        if (needUpgrade) {
                            showUpdateDialog(isShowDialog, context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The request is sent under the "checknew" business name, and the server's reply arrives
        // in reqCallback.onSuccess.
        RequestTU.getInstance().doBiz(context, "checknew", param, reqCallback);
        // This returns whatever needUpgrade holds when doBiz returns. It reflects this check only
        // if the callback has already run by then.
        return needUpgrade;
    }


    private void showUpdateDialog(Boolean isShowDialog, final Context context) {
        // Without the dialog, the caller must start downLoad itself if it wants the upgrade.
        if (!isShowDialog) {
            return;
        }
        // Each literal "br" in the change log becomes a newline before display. Confirming the
        // dialog starts downLoad on the same context.
        DialogTipUtil.showIKnow(context, versionEntity.getChangeLog().replace("br", "\n"), App.instance.getResources().getString(R.string.upgrade)
                , new CommonCallback_I() {
                    @Override
                    public void onSuccess(String o) {
                        try {
                            downLoad(context);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 描述：获取apk的版本号
     */
    public static String getVersionCode(Context ctx) throws PackageManager.NameNotFoundException {
        // Reads versionCode for this app's own package. It throws NameNotFoundException if the
        // package lookup fails, which checkNewVersion's catch reports as onFailure.
        return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
    }

    /**
     * 描述：获取apk的版本名称
     */
    public static String getVersionName(Context ctx) throws PackageManager.NameNotFoundException {
        // String.valueOf turns a missing versionName into the text "null", not a null reference.
        return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName);
    }


    /**
     * 软件下载
     *
     * @param context Context对象
     * @throws DbException
     */
    public void downLoad(final Context context) throws DbException {
        // The progress dialog opens before the download starts, and onSuccess, onError and
        // onCancelled each close it.
        ProgressDialogUtil.showCanBackPress(context, context.getResources().getString(R.string.downloading), false);
        String downloadUrl = versionEntity.getApkUrl();
        // The file name is the text after the last '/'. For example ".../app-release.apk" gives
        // "app-release.apk", and a URL with no '/' is used whole, because lastIndexOf returns -1.
        String substring = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        // A fresh UUID is put directly in front of the file name, with no separator, so repeated
        // downloads never target the same path.
        String targetPath = Const.APK_PATH + File.separatorChar + UUID.randomUUID().toString() + substring;
        // nanoTime makes each download's label distinct.
        String label = "apk" + System.nanoTime();
        DownloadInfo downloadInfo = new DownloadInfo();
        DownloadManager.getInstance().startDownload(downloadUrl, label, targetPath, true, false, new DefaultDownloadViewHolder(null, downloadInfo) {
            @Override
            public void onLoading(long total, long current) {
                super.onLoading(total, current);
                // Progress is a percentage rounded half-up to one decimal: 512 of 2048 bytes gives
                // 25.0, and 1 of 3 gives 33.3.
                BigDecimal bigDecimal = new BigDecimal((current / (double) total) * 100).setScale(1
                        , BigDecimal.ROUND_HALF_UP);
                ProgressDialogUtil.update(context.getResources().getString(R.string.downloading) + " " + bigDecimal + "%");
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                ProgressDialogUtil.close();
                if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                    Uri imageUri = FileProvider.getUriForFile(context, "com.lanrinex.reborn.provider", file);//在AndroidManifest中的android:authorities值
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because the context may not be an Activity.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(imageUri, "application/vnd.android.package-archive");
                    context.startActivity(install);
                } else {
                    // Before API 24, the raw file URI is handed to the installer directly.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed download shows a toast and drops the dialog, and nothing retries.
                ToastUtil.show(R.string.download_failure);
                ProgressDialogUtil.close();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancelling, for example through stopDownload, only closes the dialog, with no
                // message.
                super.onCancelled(cex);
                ProgressDialogUtil.close();
            }
        });
    }


    /**
     * 获取更新日志的说明
     */
    public String getChangeLog() {
        // Returns an empty string before any successful check, or when the server sent no log.
        if (null != versionEntity && null != versionEntity.getChangeLog()) {
            return versionEntity.getChangeLog();
        }
        return "";
    }

    /**
     * 取消正在下载
     */
    public void stopDownload() {
        // Stops every download the DownloadManager runs, not only the APK one.
        DownloadManager.getInstance().stopAllDownload();
    }
}

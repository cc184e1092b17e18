/*
 * Shows the app name and version, asks the server whether a newer version exists, and if so turns
 * the button into a download-and-install control. init triggers the check. A newer version calls
 * changeState, which wires the button, and stores the download URL. The first click runs create,
 * which streams RxDownload statuses into setAction to drive a progress dialog. On success, install
 * hands the APK to the system installer. After that, clicks go straight to install because
 * downLoadFinish is set.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.VersionBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.extension.ApkInstallExtension;

public class VersionActivity extends BaseActivity {
    @BindView(R.id.textView6)
    TextView mTextView6;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.tv_newversion)
    TextView mTvNewversion;

    /**
     * The current download subscription. It is replaced by each create() and disposed on failure
     * and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Set only when the server reports a newer version, and read by every download, install and
     * delete call.
     */
    private String mUrl;
    /**
     * Allows the automatic install after a successful download to happen only once. Later installs
     * need a button click.
     */
    private boolean install = true;
    /**
     * Switches the button from starting a download to launching the installer.
     */
    private boolean downLoadFinish = false;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_version;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        String versionName = AppUtil.getVersionName();
        mTextView6.setText(App.instance.getResources().getString(R.string.app_name)+ "    " + versionName);
        // The answer is delivered to onNext through a subscriber that shows a progress dialog for
        // this activity.
        mServerApi.checkNewVersion(Const.SYSTEM_ID, 0, String.valueOf(AppUtil.getSDK_INT()))
                .compose(RxHttpResponseCompose.<VersionBean>compose())
                .subscribe(new ProgressDialogSubscriber<VersionBean>(this) {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        // The server version must be a numeric string, or parseInt throws. It is
                        // compared as an integer, so "25" against an app version of 24 counts as
                        // newer.
                        if (Integer.parseInt(versionBean.getVersion()) > AppUtil.getAppVersion()) {
                            // The button is wired before mUrl is set. This works because clicks
                            // read mUrl only later, when the handler runs.
                            changeState();
                            mUrl = versionBean.getUrl();
                        }

                    }
                });
    }

    private void changeState() {
        // A ripple background is used from API 22 up. API 21 and below get the selector.
        if (Build.VERSION.SDK_INT > 21) {
            mButton.setBackgroundResource(R.drawable.btn_login_bg_ripple);
        } else {
            mButton.setBackgroundResource(R.drawable.btn_login_bg_selector);
        }
        mTvNewversion.setVisibility(View.GONE);

        // Only the first click in each second is handled, so rapid taps do not start duplicate
        // downloads or installs.
        RxView.clicks(mButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (downLoadFinish){
                            install();
                        }else {
                            create();
                        }
                    }
                });
    }

    private void create() {
        // Any earlier download subscription is dropped so only one stream feeds setAction.
        dispose();
        // Statuses are observed on the main thread because setAction touches dialogs and toasts.
        mDisposable =
                RxDownload.INSTANCE.create(mUrl,true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Status>() {
                            @Override
                            public void accept(Status status) throws Exception {
                                setAction(status);
                            }
                        });
    }

    private void setAction(Status status) {
        // The dialog is opened on Normal. Downloading, Succeed and Failed then update or close it.
        if (status instanceof Normal) {
            ProgressDialogUtil.showCanBackPress(this,getResources().getString(R.string.downloading),false);
        } else if (status instanceof Succeed) {
            // The flag is set first, so the button installs from now on even if the automatic
            // install below has already been used.
            downLoadFinish = true;
            ProgressDialogUtil.update(getResources().getString(R.string.download_complete));
            ProgressDialogUtil.close();
            if (install){
                install();
                install = false;
            }

        } else if (status instanceof ApkInstallExtension.Installed) {
            open();
        } else if (status instanceof Downloading) {
            // The percentage comes from a float ratio. For example, 3,200,000 of 8,000,000 bytes
            // gives 0.4 × 100 = 40. A total size of 0 makes the division NaN or infinite, which
            // casts to 0 or Integer.MAX_VALUE.
            int percent = (int) ((status.getDownloadSize() * 1.0f / status.getTotalSize()) * 100);
            ProgressDialogUtil.update(getResources().getString(R.string.downloading) +" "+ percent + "%");
        }else if (status instanceof Failed){
            ToastUtil.show(getString(R.string.download_failure));
            ProgressDialogUtil.close();
            // The stream is disposed after a failure, so a new click has to call create() again.
            if (null != mDisposable && !mDisposable.isDisposed()) mDisposable.dispose();
        }
    }

    private void install(){
        // Looks up the local file RxDownload keeps for mUrl. Nothing happens if that file does not
        // exist.
        RxDownload.INSTANCE.file(mUrl)
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file.exists()) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                Uri uri = FileProvider.getUriForFile(VersionActivity.this, "com.lanrinex.reborn.provider", file);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                startActivity(intent);
                            } else {
                                // Below API 24 the plain file URI is passed to the installer.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        }
                    }
                });
    }



    private void open() {

    }

    public void delete() {
        // Asks RxDownload to delete the download for mUrl. Its result is not observed.
        RxDownload.INSTANCE.delete(mUrl, true)
                .subscribe();
    }

    public void dispose() {
        // Safe to call repeatedly: it does nothing when there is no subscription or it is already
        // disposed.
        if (null != mDisposable && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops status delivery so setAction cannot touch dialogs after the activity is destroyed.
        dispose();
    }

}

/*
 * Shows the connected device's firmware version next to the version carried by the FirmwareBean in
 * the starting intent, and runs the update. Firmware comes from the bean's url: if the file is not
 * already on disk it is downloaded with RxDownload, and the file is then handed to BleController
 * while a firmware listener reports progress. After a successful transfer a reconnect timer runs
 * until a FirmwareUpdateEvent reports the reconnect result or the timer expires. With the "update"
 * extra set, the update starts at once; otherwise the button starts it, but only when the battery
 * is at 50 or more. Each outcome posts a FirmwareUpdateEvent or closes the screen.
 */
package com.lanrinex.reborn.view.measure;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.weldelio.ble.BleController;
import com.weldelio.ble.TimeOutHelper;
import com.clj.fastble.BleManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.FirmwareBean;
import com.lanrinex.reborn.bean.FirmwareUpdateEvent;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.FileUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.widget.HorizontalProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;

public class FirmwareVersionActivity extends BleStateActivity {
    private static final String TAG = "FirmwareVersionActivity";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.hp)
    HorizontalProgressBar mHp;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;

    /**
     * Its interval is set to 600 in init, and it is started only after a successful transfer, with
     * mITimeOut as its callback.
     */
    private TimeOutHelper mTimeOutHelper = new TimeOutHelper();
    private TimeOutHelper.ITimeOut mITimeOut = new TimeOutHelper.ITimeOut() {
        @Override
        public void onTimeOut() {
            // If no reconnect result arrives before the timer ends, the screen simply closes.
            FirmwareVersionActivity.this.finish();
        }

        @Override
        public void step(int step) {
            // The same step value fills both the reconnect text and the progress bar.
            String format = String.format(getString(R.string.firmware_update_reconnect), step);
            mTvProgress.setText(format);
            mHp.setProgress(step);
        }
    };

    private FirmwareBean mFirmwareBean;
    /**
     * True when the intent asks for the update to start immediately instead of waiting for the
     * button.
     */
    private boolean update;
    /**
     * Subscription to the download status stream; once it is non-null, later calls to check only
     * restart the download, and the existing subscription keeps receiving its statuses.
     */
    private Disposable mFirmwareDisposable;
    /**
     * Set by the firmware listener, and read by otherAction to decide whether to treat the exit as
     * a failure.
     */
    private boolean updateSuccess;

    /**
     * onBackPressed ignores the back key while this is true. It becomes true when an update starts
     * and is cleared only when the download-failure dialog is confirmed.
     */
    private boolean isBackKeyDisable;

    /**
     * Both dialogs are kept so that onDestroy can dismiss them if they are still showing.
     */
    private Dialog downloadFailedDialog;
    private Dialog powerDialog;


    @Override
    protected int initLayoutResId() {
        return R.layout.activity_firmware_version;
    }

    @Override
    protected boolean showDisconnectedDialog() {
        return false;
    }

    @Override
    protected boolean needCheckVersion() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        mFirmwareBean = (FirmwareBean) getIntent().getSerializableExtra("firmwareBean");
        // The chained assignment disables the back key from the start when the screen opens in
        // update mode.
        isBackKeyDisable = update = getIntent().getBooleanExtra("update", false);
        mTimeOutHelper.setInterval(600);
        setImageResource(BleController.getInstance().getConnectedDeviceType());
        // Update mode hides the title and back icon and shows the progress area before check runs.
        if (update) {
            mTvTitle.setVisibility(View.INVISIBLE);
            mIvBack.setVisibility(View.GONE);
            mLlProgress.setVisibility(View.VISIBLE);
            mLlUpdate.setVisibility(View.GONE);

            if (mFirmwareBean.data != null&&mFirmwareBean.data.version != null) {
                String s = String.format(getString(R.string.device_type_name), BleController.getInstance().getConnectedDeviceType());
                mTvTitle.setText(s);
                String firmware_new = String.format(getString(R.string.firmware_new), mFirmwareBean.data.version);
                mTvTip.setText(firmware_new);
                // The current version is shown with a "B" prefix, so version 12 displays as "B12".
                mTvVersion.setText("B" + BleController.getInstance().getGjversion());
            }
            check();
        } else {
            mIvBack.setVisibility(View.VISIBLE);
            mLlProgress.setVisibility(View.GONE);
            mLlUpdate.setVisibility(View.VISIBLE);
            mTvVersion.setText("B" + BleController.getInstance().getGjversion());

            // The button is hidden when there is no server version or the device is already at or
            // above it. For example, device 12 with server "13" shows the button, while device 13
            // with server "13" does not. The version string must parse as an integer.
            if (mFirmwareBean == null || mFirmwareBean.data == null
                    || mFirmwareBean.data.version == null
                    || BleController.getInstance().getGjversion() >= Integer.parseInt(mFirmwareBean.data.version)) {
                mTvTitle.setText(R.string.firmware);
                mTvTip.setText(getString(R.string.firmware_current_new));
                mBtn.setVisibility(View.GONE);
            } else {
                String s = String.format(getString(R.string.device_type_name), BleController.getInstance().getConnectedDeviceType());
                mTvTitle.setText(s);
                mBtn.setVisibility(View.VISIBLE);
                String firmware_new = String.format(getString(R.string.firmware_new), mFirmwareBean.data.version);
                mTvTip.setText(firmware_new);
            }
        }
        // throttleFirst drops extra taps within one second, so a double tap cannot start check
        // twice.
        RxView.clicks(mBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A battery level of exactly 50 is enough to proceed. Anything below 50
                        // only shows a warning dialog on the activity that AppManager reports as
                        // current.
                        if (BleController.getInstance().getBattery() < 50) {
                            powerDialog = DialogTipUtil.showIKnow(AppManager.getAppManager().currentActivity(), getString(R.string.device_low_power_update));
                        } else {
                            mLlProgress.setVisibility(View.VISIBLE);
                            mLlUpdate.setVisibility(View.GONE);
                            check();
                        }
                    }
                });
    }

    /**
     * Locks the back key, then takes one of four paths: an empty url shows a failure dialog; an
     * existing file goes straight to update; the first attempt creates the download status
     * subscription; a later attempt only restarts the download.
     */
    private void check() {
        isBackKeyDisable = true;
        mIvBack.setVisibility(View.GONE);
        LogUtil.w(TAG, FileUtil.getPath(mFirmwareBean.data.url));
        LogUtil.w(TAG, FileUtil.getFileName(mFirmwareBean.data.url));
        LogUtil.w(TAG, "FileUtil.isExist:" + FileUtil.isExist(mFirmwareBean.data.url));
        LogUtil.w(TAG, mFirmwareBean.toString());
        // A null or empty url cannot be downloaded. Confirming the dialog restores the pre-update
        // layout and re-enables the back key.
        if (TextUtils.isEmpty(mFirmwareBean.data.url)){
            downloadFailedDialog = DialogTipUtil.showFirmwareUpdatedDialog(FirmwareVersionActivity.this, getString(R.string.download_failure), getString(R.string.firmware_download_failed_tip), null, new CommonCallback_I() {
                @Override
                public void onSuccess(String value) {
                    mLlProgress.setVisibility(View.GONE);
                    mLlUpdate.setVisibility(View.VISIBLE);
                    mIvBack.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.VISIBLE);
                    isBackKeyDisable = false;
                }
            });
            return;
        }

        // A file already on disk skips the download entirely.
        if (FileUtil.isExist(mFirmwareBean.data.url)) {
            update();
        } else if(mFirmwareDisposable==null){
            // Statuses are observed on the main thread because setAction writes to views.
            mFirmwareDisposable = RxDownload.INSTANCE.create(mFirmwareBean.data.url, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Status>() {
                        @Override
                        public void accept(Status status) throws Exception {
                            setAction(status);
                        }
                    });
        }else{
            download();
        }
    }

    /**
     * 已重启设备，等待重新连接设备
     */
    private void connectDevice() {
        // The limit is 60 * 1000 = 60000 ms. If it passes, mITimeOut.onTimeOut finishes the
        // screen.
        mTimeOutHelper.startTimer(mITimeOut, 60 * 1000L);
    }

    /**
     * The listener is registered before the file is set and updateStatus is called, so that no
     * callback from the transfer is missed.
     */
    private void update() {
        File file = new File(FileUtil.getPath(mFirmwareBean.data.url));
        BleController.getInstance().setOnFirmwareUpdateListener(new BleController.OnFirmwareUpdateListener() {
            @Override
            public void onPrepare() {
                mTvProgress.setText(R.string.firmware_update_prepare);
            }

            @Override
            public void onSendFile(int position) {
                // The text is capped at 100, and the bar is then raised to at least 3. For
                // example, 0 shows "0" with the bar at 3, and 120 shows 100 on both.
                position = position >= 100 ? 100 : position;
                String format = String.format(getString(R.string.firmware_update_progress), position);
                mTvProgress.setText(format);
                position = position < 3 ? 3 : position;
                mHp.setProgress(position);
            }

            @Override
            public void onSendFilename(String filename) {
            }

            @Override
            public void onSuccess() {
                updateSuccess = true;
                // The target version is stored only when the bean has one, for comparison after
                // the reconnect.
                if (mFirmwareBean.data.version != null) {
                    BleController.getInstance().setTargetVersion(Integer.parseInt(mFirmwareBean.data.version));
                }
                // The timer starts before the success event is posted. Afterwards the downloaded
                // file and its download record are removed, so the next update downloads afresh.
                connectDevice();
                EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_SUCCESS));
                LogUtil.w(TAG, "---------------delete file---------------");
                RxDownload.INSTANCE.delete(mFirmwareBean.data.url, true).subscribe();
                RxDownload.INSTANCE.clear(mFirmwareBean.data.url).subscribe();
            }

            @Override
            public void onFail() {
                // On failure the device screen is closed and any BLE device is disconnected.
                // UPDATE_FAILED is posted and this activity unregisters from EventBus before it
                // finishes.
                updateSuccess = false;
                AppManager.finishActivity(DeviceStateActivity.class);
                if (BleController.getInstance().getBleDevice() != null) {
                    BleManager.getInstance().disconnect(BleController.getInstance().getBleDevice());
                }
                EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_FAILED));
                if (EventBus.getDefault().isRegistered(FirmwareVersionActivity.this)) {
                    EventBus.getDefault().unregister(FirmwareVersionActivity.this);
                }
                FirmwareVersionActivity.this.finish();
            }
        });
        BleController.getInstance().setUpdateFile(file);
        BleController.getInstance().updateStatus();

    }

    private void download() {
        RxDownload.INSTANCE.start(mFirmwareBean.data.url).subscribe();
    }

    @Override
    public void onBackPressed() {
        if (!isBackKeyDisable) {
            super.onBackPressed();
        }
    }

    /**
     * Maps each download status to the UI: Downloading updates the progress, Failed shows the
     * retry dialog, and Succeed starts the update.
     */
    private void setAction(Status status) {
        LogUtil.w(TAG, "download selected:" + status);
        if (status instanceof Downloading) {
            // Float division avoids integer truncation. For example, 512 of 2048 bytes gives 0.25
            // * 100 = 25.
            int progress = (int) (status.getDownloadSize() * 1.0f / status.getTotalSize() * 100);
            String format = String.format(getString(R.string.firmware_download_progress), progress);
            mTvProgress.setText(format);
            mHp.setProgress(progress);
        } else if (status instanceof Failed) {
            downloadFailedDialog = DialogTipUtil.showFirmwareUpdatedDialog(FirmwareVersionActivity.this, getString(R.string.download_failure), getString(R.string.firmware_download_failed_tip), null, new CommonCallback_I() {
                @Override
                public void onSuccess(String value) {
                    mLlProgress.setVisibility(View.GONE);
                    mLlUpdate.setVisibility(View.VISIBLE);
                    mIvBack.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.VISIBLE);
                    isBackKeyDisable = false;
                }
            });
        } else if (status instanceof Succeed) {
            String format = String.format(getString(R.string.firmware_download_progress), 100);
            mTvProgress.setText(format);
            // The file is checked again before the transfer. If it is missing, a toast and a log
            // line are shown and no update starts.
            if (FileUtil.isExist(mFirmwareBean.data.url)) {
                update();
            } else {
                Toast.makeText(mApp, "文件不存在请重新下载", Toast.LENGTH_SHORT).show();
                LogUtil.w(TAG, "文件不存在请重新下载");
            }
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Unless the transfer has succeeded, this takes the same exit as onFail except for the BLE
     * disconnect.
     */
    @Override
    protected void otherAction() {
        LogUtil.w(TAG, "otherAction:" + updateSuccess);
        if (!updateSuccess) {
            AppManager.finishActivity(DeviceStateActivity.class);
            EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_FAILED));
            if (EventBus.getDefault().isRegistered(FirmwareVersionActivity.this)) {
                EventBus.getDefault().unregister(FirmwareVersionActivity.this);
            }
            FirmwareVersionActivity.this.finish();
        }
    }

    /**
     * A value of -1 leaves the image untouched, and only types 1, 3 and 5 change it. Any other
     * type keeps the layout's image.
     */
    private void setImageResource(int type) {
        if (type == -1) {
            return;
        }
        switch (type) {
            case 1:
                mIvDevice.setImageResource(R.drawable.ic_device_1);
                break;
            case 3:
                mIvDevice.setImageResource(R.drawable.device_3);
                break;
            case 5:
                mIvDevice.setImageResource(R.drawable.ic_device_5);
                break;
        }
    }

    @Override
    protected boolean needCheckSession() {
        return false;
    }

    /**
     * Disposes the download subscription and stops the timer so no callback touches views after
     * destruction. Still-showing dialogs are dismissed so their windows do not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFirmwareDisposable != null && !mFirmwareDisposable.isDisposed()) {
            mFirmwareDisposable.dispose();
        }
        mTimeOutHelper.stopTimer();
        if (downloadFailedDialog != null && downloadFailedDialog.isShowing()){
            downloadFailedDialog.dismiss();
        }
        if (powerDialog != null && powerDialog.isShowing()){
            powerDialog.dismiss();
        }
    }

    /**
     * Handles reconnect results on the main thread. Both reconnect outcomes stop the timer, close
     * DeviceStateActivity and finish, and success first shows 100. Any other event type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReconnected(FirmwareUpdateEvent event) {
        if (event.type == FirmwareUpdateEvent.UPDATE_RECONNECT_FAILED){
            AppManager.finishActivity(DeviceStateActivity.class);
            if (mTimeOutHelper != null) {
                mTimeOutHelper.stopTimer();
            }
            FirmwareVersionActivity.this.finish();
        }else if (event.type == FirmwareUpdateEvent.UPDATE_RECONNECT_SUCCESS){
            String format = String.format(getString(R.string.firmware_update_reconnect), 100);
            mTvProgress.setText(format);
            mHp.setProgress(100);
            if (mTimeOutHelper != null) {
                mTimeOutHelper.stopTimer();
            }
            AppManager.finishActivity(DeviceStateActivity.class);
            FirmwareVersionActivity.this.finish();
        }
    }
}

/*
 * Runs the main measurement screen: it finds and connects to a Bluetooth LE measuring device,
 * tracks its state and sends the user to a measurement screen for the left or right hand. The scan
 * button works only for a logged-in user. It builds a scan rule, checks location permission, GPS
 * and Bluetooth, then shows a selection dialog that fills as devices are found. Picking a device
 * stops the scan and connects. Connect, status and version callbacks update the shared
 * BleController singleton and this screen. Firmware update results arrive as EventBus events and
 * are kept in updateStatus, which decides how later connects, failures and disconnects behave.
 */
package com.lanrinex.reborn.view.measure;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.weldelio.ble.BatteryEvent;
import com.weldelio.ble.BleController;
import com.weldelio.ble.BleEvent;
import com.weldelio.ble.IDeviceInterface;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.DeviceAdapter;
import com.lanrinex.reborn.bean.BleDeviceS;
import com.lanrinex.reborn.bean.FirmwareUpdateEvent;
import com.lanrinex.reborn.bean.MeasureUUID;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.my.setting.HelpActivity;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers on EventBus in init and unregisters in onDestroy, so firmware events reach it only
 * while it lives. Destroying it also disconnects the device.
 */
public class MeasureMainActivityB extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.cl_hand)
    ConstraintLayout mllHand;
    @BindView(R.id.tv_left)
    TextView mtvLeft;
    @BindView(R.id.tv_right)
    TextView mtvRight;

    /**
     * Holds the last firmware or device-info dialog shown. Each new dialog overwrites the
     * reference, so onDestroy dismisses only the most recent one.
     */
    private Dialog mFirmWareDialog;
    /**
     * The device-selection dialog is built once in initDeviceDialog and shown again by every scan.
     */
    private Dialog mDialog;
    private RecyclerView mRecyclerView;
    /**
     * Created on the first scan and then reused, so each later scan empties it in onScanStarted
     * instead of replacing it.
     */
    private DeviceAdapter mDeviceAdapter;
    private TextView mTvConnect;
    /**
     * The last device that connected successfully. After a reported firmware update success it is
     * reconnected automatically; when it is null, a fresh scan starts instead.
     */
    private BleDevice mConnectDevice;
    /**
     * Holds 3 or 7 once onVersion has run, and 0 before that. It is passed to DeviceStateActivity.
     */
    private int currentDeviceType;

    /**
     * The enable-Bluetooth activity request and the location permission request share this code.
     * Their results come back through different callbacks, onActivityResult and
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_ENABLE_BT = 100;
    public static final int REQUEST_SELECT_REPORT = 101;
    public static final String KEY_DATA = "ble_device";

    //标识固件升级状态，升级成功1，升级失败2
    private int updateStatus = -1;
    /**
     * Kept as a field, unlike the throwaway Handlers elsewhere, so onDestroy can remove a queued
     * post-update reconnect.
     */
    private final Handler mReconnectHandler = new Handler();


    @Override
    protected int initLayoutResId() {
        return R.layout.activity_measure_main_b;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter; all work is done here and through BleController.
        return null;
    }

    @Override
    protected void init() {

        // The guard skips a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // BleManager is initialised with the application before the options below and before any
        // scan or connect call.
        BleManager.getInstance().init(getApplication());
        // Sets up to 3 reconnect attempts 5000 ms apart and a 5000 ms timeout per operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setOperateTimeout(5000);
        initClick();
        // The selection dialog must exist before scan calls setDialogData, which uses its
        // RecyclerView and connect button.
        initDeviceDialog();
        // The device callbacks are installed before any connection, so the first status and
        // version reports are handled.
        setDeviceStatusListener();
    }


    private void initClick() {
        // throttleFirst lets the first click through and drops any others for 1 second, so a
        // double tap opens a single screen.
        RxView.clicks(mIvLogo)
                //防止重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(MeasureMainActivityB.this, HelpActivity.class);
                        intent.putExtra("mai", true);
                        startActivity(intent);
                    }
                });
        RxView.clicks(mtvLeft)
                //防止重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each measurement gets a UUID from the server. Only when onNext delivers
                        // it are the UUID and hand 0 stored on BleController and startMeasure
                        // called, so nothing is set up unless the request succeeds.
                        mCenterApi.getUUID(mAccessSession)
                                .compose(RxHttpResponseCompose.<MeasureUUID>compose())
                                .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureMainActivityB.this) {
                                    @Override
                                    public void onNext(MeasureUUID measureUUID) {
                                        super.onNext(measureUUID);
                                        BleController.getInstance().setUuid(measureUUID.uuid);
                                        BleController.getInstance().setHand(0);
                                        startMeasure();
                                    }

                                    @Override
                                    public boolean isShowDialog() {
                                        return true;
                                    }
                                });


                    }
                });
        RxView.clicks(mtvRight)
                //防止重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Works like the left-hand view, but stores hand 1.
                        mCenterApi.getUUID(mAccessSession)
                                .compose(RxHttpResponseCompose.<MeasureUUID>compose())
                                .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureMainActivityB.this) {
                                    @Override
                                    public void onNext(MeasureUUID measureUUID) {
                                        super.onNext(measureUUID);
                                        BleController.getInstance().setUuid(measureUUID.uuid);
                                        BleController.getInstance().setHand(1);
                                        startMeasure();
                                    }

                                    @Override
                                    public boolean isShowDialog() {
                                        return true;
                                    }
                                });


                    }
                });
        RxView.clicks(mTvScan)
                //防止重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Scanning needs a logged-in user. Otherwise the login screen opens and no
                        // scan rule is built.
                        if (UserInfoUtil.isLogin()) {
                            setScanRule();
                        } else {
                            toLogin();
                        }
                    }
                });
        RxView.clicks(mIvDevice)
                //防止重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        //仅在已连接设备时打开设备状态页面
                        if (BleController.getInstance().isConnected()) {
                            Intent intent = new Intent(MeasureMainActivityB.this, DeviceStateActivity.class);
                            // Passes the type set in onVersion, or 0 if no version has been
                            // reported yet.
                            intent.putExtra("type", currentDeviceType);
                            startActivity(intent);
                        }
                    }
                });

    }

    /**
     * Acts as a gate before measuring. A firmware version of 0 means the version was never read,
     * so a device-info error dialog is shown. Otherwise a device must be present, and getJumpClass
     * picks the screen from the firmware version.
     */
    public void startMeasure() {
        if (BleController.getInstance().getYjversion() == 0) {//获取版本失败
            mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(this, getString(R.string.device_info),
                    getString(R.string.device_info_error), null);
        } else if (BleController.getInstance().isHasDevice()) {
            Intent intent = new Intent();
            intent.setClass(MeasureMainActivityB.this, getJumpClass());
            startActivity(intent);
        } else {
            Toast.makeText(MeasureMainActivityB.this, R.string.device_select_one, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void setDeviceStatusListener() {
        BleController.getInstance().setIBLEInterface(new IDeviceInterface() {
            @Override
            public void onStatus(int status, int power) {
                // The version is requested from status reports. While it is still 0, each status
                // callback asks for it again 300 ms later, and the retries stop once the
                // controller holds a nonzero version.
                if (BleController.getInstance().getYjversion() == 0) {
                    //未获取到版本 尝试一次
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleController.getInstance().getVersion();
                        }
                    }, 300);
                }
                // Relays the battery level to other screens as a BatteryEvent.
                EventBus.getDefault().post(new BatteryEvent(power));
            }

            @Override
            public void onVersion(int hversion, int yjversion, int sversion, int version) {
                LogUtil.w("MeasureMainActivity", "硬件版本:" + hversion + ",固件版本:" + yjversion + ",数据版本:" + sversion);

                // Asks for status again 500 ms after each version report. A new Handler is made
                // here, so this post is not removed in onDestroy.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleController.getInstance().getStatus();
                    }
                }, 500);

                // A hardware version above 7000 marks the type-7 device. For example, 7001 gives
                // type 7, while 7000 or 2500 gives type 3. The type is kept both locally and on
                // the controller.
                if (hversion > 7000) {
                    mIvDevice.setImageResource(R.drawable.device_7);
                    currentDeviceType = 7;
                    BleController.getInstance().setConnectedDeviceType(7);
                } else {
                    currentDeviceType = 3;
                    BleController.getInstance().setConnectedDeviceType(3);
                    mIvDevice.setImageResource(R.drawable.device_3);
                }

                // The device icon and hand buttons appear only once a version is known, not when
                // the connection is made.
                mIvDevice.setVisibility(View.VISIBLE);
                mllHand.setVisibility(View.VISIBLE);

                // An update reported as successful is treated as failed when the firmware is still
                // below the target version. Both dialogs reset updateStatus to -1 through their
                // callback. The target version is reset to -1 after every report, so only the
                // first report after an update is compared with it.
                if (yjversion < BleController.getInstance().getTargetVersion() && updateStatus == FirmwareUpdateEvent.UPDATE_SUCCESS) {
                    //升级失败
                    mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(MeasureMainActivityB.this,
                            getString(R.string.firmware_update_failed), getString(R.string.firmware_update_failed_tip), null, new CommonCallback_I() {
                                @Override
                                public void onSuccess(String data) {
                                    updateStatus = -1;
                                }
                            });
                    // This activity is itself subscribed, so this post also runs
                    // onFirmwareUpdateEvent here. That sets updateStatus to the reconnect-success
                    // type until the dialog callback resets it to -1.
                    EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_RECONNECT_SUCCESS));
                } else if (updateStatus == FirmwareUpdateEvent.UPDATE_SUCCESS) {
                    //升级成功
                    mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(MeasureMainActivityB.this,
                            getString(R.string.firmware_update_success), getString(R.string.firmware_update_success_tip),
                            getString(R.string.app_start_experiencing), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String data) {
                                    updateStatus = -1;
                                }
                            });
                    EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_RECONNECT_SUCCESS));
                }
                //重置目标版本
                BleController.getInstance().setTargetVersion(-1);
            }


            @Override
            public void onLowPowerNotify(int level) {
                String string = getString(R.string.device_low_power_1);
                // The low-battery warning goes to whichever activity AppManager reports as
                // current. On the two measurement screens it is only logged.
                if (!(AppManager.getAppManager().currentActivity() instanceof MeasureFlowActivity)
                        && !(AppManager.getAppManager().currentActivity() instanceof Measure3Activity)) {
                    DialogTipUtil.showIKnow(AppManager.getAppManager().currentActivity(), string);
                    LogUtil.w("MeasureMainActivity", "tip power:" + string);
                } else {
                    LogUtil.w("MeasureMainActivity", "MeasureFlowActivity need not tip");
                }
            }

            // A sensor failure is shown here when this activity is on top. Otherwise it is
            // broadcast as BleEvent(2) for the screen in front.
            @Override
            public void onInitSensorFailed() {
                //传感器初始化失败
                if (AppManager.getAppManager().currentActivity() instanceof MeasureMainActivityB) {
                    DialogTipUtil.showIKnow(MeasureMainActivityB.this, getString(R.string.device_fault));
                } else {
                    EventBus.getDefault().post(new BleEvent(2));
                }
            }
        });
    }


    private void setScanRule() {
        // Scans only for devices advertising this service UUID and matching the name TY. The
        // Integer.MAX_VALUE timeout keeps the scan running until something cancels it: choosing a
        // device, closing the dialog or destroying the activity.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")})
                .setDeviceName(true, "TY")         // 只扫描指定广播名的设备，可选
                .setScanTimeOut(Integer.MAX_VALUE)              // 扫描超时时间
                .build();

        BleManager.getInstance().initScanRule(scanRuleConfig);

        // The rule is set before the permission check, so every path that ends in scan uses it.
        checkBluetoothPermission();
    }

    private void checkBluetoothPermission() {
        // Runtime permissions exist from API 23 (M); older versions scan at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scan();
        } else {
            int permission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                scan();
            } else {
                // Without fine location permission the scan waits for the permission prompt. The
                // result for this request code is handled in onRequestPermissionsResult.
                popupPermissionTip(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_ble, REQUEST_ENABLE_BT);
            }
        }
    }


    private void scan() {
        //判断GPS是否开启
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // While the GPS provider is off, a toast is shown and nothing else happens. Neither the
        // scan nor the selection dialog starts.
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            Toast.makeText(MeasureMainActivityB.this, "请打开手机定位功能！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mDeviceAdapter == null) {
            mDeviceAdapter = new DeviceAdapter();
        }

        if (BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().scan(new BleScanCallback() {

                @Override
                public void onScanStarted(boolean success) {
                    // Each new scan starts from an empty list with no selection.
                    clearDeviceAdapter();
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    BleDeviceS bleDeviceS = new BleDeviceS();
                    bleDeviceS.mDevice = bleDevice;
                    // Each device reported while scanning is wrapped in a BleDeviceS and appended
                    // in arrival order. That order is the index the connect button later reads.
                    mDeviceAdapter.addData(bleDeviceS);
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                }
            });
            // The dialog opens as soon as the scan begins, with no selection (-1), and fills as
            // devices arrive. Choosing one cancels the BleManager scan before connecting.
            setDialogData(mDeviceAdapter, -1, new DialogTipUtil.DeviceSelectCallback() {
                @Override
                public void onSuccess(BleDevice bleDevice) {
                    BleManager.getInstance().cancelScan();
                    connectDevice(bleDevice);
                }
            });
        } else {
            // With Bluetooth off, the system enable prompt is shown. If the user agrees,
            // onActivityResult starts again from setScanRule.
            enableBLE();
        }
    }

    private void clearDeviceAdapter() {
        // Clearing the data also resets the selected position to -1, so the connect button cannot
        // index into an emptied list.
        mDeviceAdapter.getData().clear();
        mDeviceAdapter.setPosition(-1);
        mDeviceAdapter.notifyDataSetChanged();
    }

    private void connectDevice(BleDevice bleDevice) {

        // Used both for a device the user picks and for the reconnect after a firmware update. The
        // callbacks below update this screen and the shared BleController together.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                LogUtil.w("MeasureMainActivity", "onStartConnect");
                // Shows a progress dialog and stops any scan the controller is running. The
                // selection path has already cancelled the BleManager scan.
                ProgressDialogUtil.show(MeasureMainActivityB.this, getString(R.string.ble_connecting));
                //开始连接，取消扫描
                BleController.getInstance().cancelScan();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.w("MeasureMainActivity", "onConnectFail");
                ProgressDialogUtil.close();
                ToastUtil.show(R.string.ble_connect_failed);
                BleController.getInstance().setConnected(false);
                clearDeviceAdapter();
                // After a reported update success, a failed reconnect is posted as
                // UPDATE_RECONNECT_FAILED and the screen goes back to its scan layout. In any
                // other case scanning restarts at once, which reopens the selection dialog.
                if (updateStatus == FirmwareUpdateEvent.UPDATE_SUCCESS) {
                    EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_RECONNECT_FAILED));
                    mIvLogo.setVisibility(View.VISIBLE);
                    mTvScan.setVisibility(View.VISIBLE);
                    mllHand.setVisibility(View.GONE);
                    mIvDevice.setVisibility(View.GONE);
                } else {
                    scan();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                ProgressDialogUtil.close();
                // Only the logo and scan button are hidden here. The device icon and hand buttons
                // wait for onVersion.
                mIvLogo.setVisibility(View.GONE);
                mTvScan.setVisibility(View.GONE);
                BleController.getInstance().setBleDevice(bleDevice);
                mConnectDevice = bleDevice;
                BleController.getInstance().setConnected(true);
                // Status is requested 400 ms after connecting. Replies are handled by the listener
                // installed in setDeviceStatusListener.
                getDeviceState();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Controller state is reset first: device type -1, connected false. Each view is
                // then checked for null before it is shown or hidden.
                BleController.getInstance().recycle();
                ProgressDialogUtil.close();
                BleController.getInstance().setConnectedDeviceType(-1);
                BleController.getInstance().setConnected(false);
                if (mIvLogo != null) {
                    mIvLogo.setVisibility(View.VISIBLE);
                }
                if (mTvScan != null) {
                    mTvScan.setVisibility(View.VISIBLE);
                }
                if (mllHand != null) {
                    mllHand.setVisibility(View.GONE);
                }
                if (mIvDevice != null) {
                    mIvDevice.setVisibility(View.GONE);
                }
                // The disconnect dialog appears only when this activity is on top, no firmware
                // update state is set (updateStatus is -1) and the activity is not finishing.
                // Otherwise BleEvent(1) informs other screens.
                if (AppManager.getAppManager().currentActivity() instanceof MeasureMainActivityB
                        && updateStatus == -1 && !isFinishing()) {
                    DialogTipUtil.showIKnow(MeasureMainActivityB.this, getString(R.string.device_disconnect));
                } else {
                    EventBus.getDefault().post(new BleEvent(1));
                }
            }
        });
    }


    /**
     * Uses a fresh Handler, so this delayed status request is not removed by onDestroy.
     */
    private void getDeviceState() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleController.getInstance().getStatus();
            }
        }, 400);
    }

    private void enableBLE() {
        //提示打开蓝牙
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The user's answer returns to onActivityResult under REQUEST_ENABLE_BT.
        startActivityForResult(intent, REQUEST_ENABLE_BT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.w("MeasureMainActivity", "resultCode:" + resultCode);
        // Only REQUEST_ENABLE_BT is handled. On RESULT_OK the whole setScanRule path runs again,
        // including the permission and GPS checks, so enabling Bluetooth leads straight to a scan.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    setScanRule();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Toast.makeText(this, R.string.ble_unable, Toast.LENGTH_SHORT).show();
                }
        }
    }


    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mFirmWareDialog != null) {
            mFirmWareDialog.dismiss();
        }
        // Removes a queued post-update reconnect so connectDevice cannot run after this activity
        // is gone.
        mReconnectHandler.removeCallbacksAndMessages(null);
        BleManager.getInstance().cancelScan();
        super.onDestroy();
        // The device is disconnected together with this screen, so leaving it ends the BLE session
        // for the whole app.
        if (BleController.getInstance().isConnected()) {
            BleController.getInstance().disconnect();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirmwareUpdateEvent(FirmwareUpdateEvent event) {
        // The type is stored before the switch. Every event type, including the reconnect types
        // this activity posts itself, therefore replaces updateStatus, even though only two types
        // act here.
        updateStatus = event.type;
        switch (event.type) {
            case FirmwareUpdateEvent.UPDATE_FAILED:
                //升级失败
                mIvLogo.post(new Runnable() {
                    @Override
                    public void run() {
                        mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(MeasureMainActivityB.this,
                                getString(R.string.firmware_update_failed), getString(R.string.firmware_update_failed_tip),
                                null, new CommonCallback_I() {
                                    @Override
                                    public void onSuccess(String data) {
                                        updateStatus = -1;
                                    }
                                });
                    }
                });
                break;
            case FirmwareUpdateEvent.UPDATE_SUCCESS:
                // After a reported success, the last device is reconnected 15000 ms later through
                // mReconnectHandler, so onDestroy can cancel it. With no known device, a new scan
                // starts instead.
                if (mConnectDevice != null) {
                    //升级成功，15秒后重连
                    mReconnectHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectDevice(mConnectDevice);
                        }
                    }, 15 * 1000);
                } else {
                    scan();
                }
                break;
        }
    }

    private void initDeviceDialog() {
        // Builds the dialog once. It is not cancelable, so it closes only through the cancel icon
        // or a confirmed device choice.
        mDialog = new Dialog(this, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_device_choose, null);
        ImageView cancelView = view.findViewById(R.id.iv_cancel);
        int color = ContextCompat.getColor(this, R.color.gray);
        cancelView.setColorFilter(color);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing stops both the controller's and BleManager's scans, which otherwise run
                // with no timeout, and empties the list.
                BleController.getInstance().cancelScan();
                BleManager.getInstance().cancelScan();
                clearDeviceAdapter();
                mDialog.dismiss();
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler);
        mTvConnect = view.findViewById(R.id.tv_connect);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mDialog.setContentView(view);
        mDialog.setCancelable(false);
    }

    /**
     * A null adapter leaves the dialog hidden and sets no listener.
     */
    private void setDialogData(DeviceAdapter adapter, int position, DialogTipUtil.DeviceSelectCallback callback) {
        if (adapter == null) {
            return;
        }
        adapter.setRecycler(mRecyclerView);
        adapter.setPosition(position);

        // The listener is replaced on each call, so only the latest adapter and callback are used,
        // and the position is read at click time. For example, with five devices and the third
        // selected, position 2 hands that device to the callback and closes the dialog. The -1
        // check comes first, so an empty list with no selection shows the select prompt.
        mTvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = adapter.getPosition();
                if (position == -1) {
                    Toast.makeText(MeasureMainActivityB.this, getString(R.string.device_select_one), Toast.LENGTH_SHORT).show();
                } else if (adapter.getData().isEmpty()) {
                    Toast.makeText(MeasureMainActivityB.this, getString(R.string.device_scan_null), Toast.LENGTH_SHORT).show();
                } else {
                    BleDeviceS bleDeviceS = adapter.getData().get(position);
                    callback.onSuccess(bleDeviceS.mDevice);
                    mDialog.dismiss();
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        mDialog.show();
    }

    /**
     * An empty result array, which Android delivers when the request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handle the permission request for location
        if (grantResults.length == 0) {
            return;
        } else {
            switch (requestCode) {
                case REQUEST_ENABLE_BT:
                    // The name is inverted: it is true when the system would not show a rationale.
                    // After a denial that means the user asked not to be prompted again, and only
                    // then is the disabled toast shown.
                    boolean showRationale = !ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissions[0]);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        scan();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (showRationale) {
                            Toast.makeText(MeasureMainActivityB.this, getString(R.string.ble_permission_disabled),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MeasureMainActivityB.this, getString(R.string.ble_permission_disabled),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                // A denied request with code 1 closes the activity.
                case 1:
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Firmware versions 3001–3002 and 7001–7022 (both bounds excluded) open Measure3Activity. All
     * others, for example 3000, 3003 or 7023, open MeasureFlowActivity.
     */
    private Class getJumpClass() {
        int yjversion = BleController.getInstance().getYjversion();
        LogUtil.w("MeasureMainActivity", "yj:" + yjversion);
        Class clz;
        if ((yjversion > 3000 && yjversion < 3003) || (yjversion > 7000 && yjversion < 7023)) {
            LogUtil.w("MeasureMainActivity", "old");
            clz = Measure3Activity.class;
        } else {
            LogUtil.w("MeasureMainActivity", "new");
            clz = MeasureFlowActivity.class;
        }
        return clz;
    }
}

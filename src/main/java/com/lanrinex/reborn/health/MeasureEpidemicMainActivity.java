/*
 * Runs a two-step pulse measurement over Bluetooth LE: it scans for devices, connects the one
 * picked from a dialog, then measures the left hand and then the right hand in separate
 * measurement screens. Scanning flows from the scan button through setDevice,
 * checkBluetoothPermission and scan, with the Bluetooth-enable and permission results re-entering
 * that chain. Before each hand is measured, a fresh measurement UUID is fetched from the server
 * and stored with the hand index in the BleController singleton. That singleton is the state
 * shared with the measurement screens. onActivityResult reads each UUID back once its screen
 * returns RESULT_OK, unlocking the right hand and then submit. Both IDs are then either sent with
 * the "params" intent extra or returned to the caller by toBack.
 */
package com.lanrinex.reborn.health;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanrinex.reborn.bean.EpidemicParams;
import com.lanrinex.reborn.bean.BleDeviceS;
import com.lanrinex.reborn.bean.MeasureUUID;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.measure.Measure3Activity;
import com.lanrinex.reborn.view.measure.MeasureFlowActivity;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 测量入口
 */

public class MeasureEpidemicMainActivity extends BaseActivity {
    public static final String KEY_DATA = "ble_device";
    /**
     * Serves two roles: the request code for the system Bluetooth-enable screen in
     * onActivityResult and the location permission request code in onRequestPermissionsResult.
     */
    public static final int REQUEST_ENABLE_BT = 100;
    /**
     * Request codes for the left and right measurement screens; onActivityResult branches on them
     * to record leftMaiId and rightMaiId.
     */
    public static final int REQUEST_MEASURE_LEFT = 101;
    public static final int REQUEST_MEASURE_RIGHT = 102;
    @BindView(R.id.iv_back_1)
    ImageView mIvBack;
    @BindView(R.id.tv_disconnect)
    TextView mTvDisconnect;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_dash)
    View mViewDash;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Hand selection row, shown only while a device is connected.
     */
    @BindView(R.id.ll_hand)
    LinearLayout mllHand;
    /**
     * Backs the device dialog list; its data is cleared when each scan starts and filled with
     * results whose name contains "TY".
     */
    private DeviceAdapter mDeviceAdapter3;
    /**
     * Views inside the device dialog, assigned in initDeviceDialog; setDialogData uses them, so
     * that method must run first.
     */
    private RecyclerView mRecyclerView;
    private Dialog mDialog;
    private TextView mTvConnect;
    /**
     * Read from the "epidemic" extra; when true, confirm submits to the server, otherwise confirm
     * just finishes with RESULT_OK.
     */
    private boolean fromEpidemic;

    /**
     * Measurement UUIDs captured from BleController after each hand's screen returns RESULT_OK;
     * toBack hands them to the caller only when both are non-empty.
     */
    private String leftMaiId, rightMaiId;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_measure_epidemic_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mLlSelect.setVisibility(View.VISIBLE);
        fromEpidemic = getIntent().getBooleanExtra("epidemic", false);
        // Outside the epidemic flow the scan and confirm buttons get other labels and a black
        // bordered style.
        if (!fromEpidemic) {
            mTvScan.setText(R.string.pulse_connect);
            mTvConfirm.setText(R.string.pulse_have_note);
            mTvConfirm.setTextColor(ContextCompat.getColor(this, R.color.black));
            mTvConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_btn_black_border));
        }
        // 初始化ble管理器
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setOperateTimeout(5000);

        initClick();
        initDeviceAdapter();
        initDeviceDialog();
        setDeviceStatusListener();
    }

    /**
     * 初始化设备列表适配器
     */
    private void initDeviceAdapter() {
        mDeviceAdapter3 = new DeviceAdapter();
    }

    /**
     * Every click stream passes only the first click in each 1-second window, so a quick double
     * tap cannot start two scans, requests or screens.
     */
    private void initClick() {
        RxView.clicks(mIvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toBack();
                    }
                });
        RxView.clicks(mTvDisconnect)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BleController.getInstance().disconnect();
                    }
                });
        RxView.clicks(mTvScan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        setDevice();
                    }
                });
        RxView.clicks(mTvConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (fromEpidemic) {
                            submit();
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
        RxView.clicks(mTvLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A measurement needs a live connection; without one only a toast is shown
                        // and no UUID is requested.
                        if (!BleController.getInstance().isConnected()) {
                            Toast.makeText(MeasureEpidemicMainActivity.this, R.string.device_select_one, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mCenterApi.getUUID(mAccessSession)
                                .compose(RxHttpResponseCompose.<MeasureUUID>compose())
                                .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureEpidemicMainActivity.this) {
                                    @Override
                                    public void onNext(MeasureUUID value) {
                                        super.onNext(value);
                                        BleController.getInstance().setUuid(value.uuid);
                                        BleController.getInstance().setHand(0);
                                        if (BleController.getInstance().isHasDevice()) {
                                            Intent intent = new Intent(MeasureEpidemicMainActivity.this, getJumpClass());
                                            intent.putExtra("epidemic", true);
                                            startActivityForResult(intent, REQUEST_MEASURE_LEFT);
                                        } else {
                                            Toast.makeText(MeasureEpidemicMainActivity.this, R.string.device_select_one, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public boolean isShowDialog() {
                                        return true;
                                    }
                                });
                    }
                });
        // Until the left measurement succeeds the right button only shows a tip. onActivityResult
        // subscribes a real handler later, and RxBinding sets the view's click listener, so the
        // newer subscription takes over.
        RxView.clicks(mTvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Toast.makeText(MeasureEpidemicMainActivity.this, getString(R.string.measure_epidemic_tip_1), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 设置设备状态监听
     */
    private void setDeviceStatusListener() {
        // The device reports status, version, low power and sensor failure through this listener.
        // Status and version requests alternate on delayed handlers: onStatus asks for the version
        // while getYjversion is 0, and onVersion asks for status again.
        BleController.getInstance().setIBLEInterface(new IDeviceInterface() {
            @Override
            public void onStatus(int connetState, int elec) {
                if (BleController.getInstance().getYjversion() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleController.getInstance().getVersion();
                        }
                    }, 300);
                }
                EventBus.getDefault().post(new BatteryEvent(elec));
            }

            @Override
            public void onVersion(int hardware, int firmware, int measure, int pulse) {
                LogUtil.w("MeasureEpidemicMainActivity", "硬件版本:" + hardware + ",固件版本:" + firmware + ",数据版本:" + measure);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleController.getInstance().getStatus();
                    }
                }, 500);
                if (hardware > 7000) {
                    mIvLogo.setImageResource(R.drawable.device_7);
                    BleController.getInstance().setConnectedDeviceType(7);
                } else {
                    BleController.getInstance().setConnectedDeviceType(3);
                    mIvLogo.setImageResource(R.drawable.device_3);
                }
            }

            @Override
            public void onLowPowerNotify(int battValue) {
                String s = getString(R.string.device_low_power_1);
                if (AppManager.getAppManager().currentActivity() instanceof MeasureFlowActivity ||
                        AppManager.getAppManager().currentActivity() instanceof Measure3Activity) {
                    LogUtil.w("MeasureEpidemicMainActivity", "Measure3Activity need not tip");
                } else {
                    DialogTipUtil.showIKnow(AppManager.getAppManager().currentActivity(), s);
                    LogUtil.w("MeasureEpidemicMainActivity", "tip power:" + s);
                }
            }

            @Override
            public void onInitSensorFailed() {
                if (AppManager.getAppManager().currentActivity() instanceof MeasureEpidemicMainActivity) {
                    DialogTipUtil.showIKnow(MeasureEpidemicMainActivity.this, getString(R.string.device_fault));
                } else {
                    EventBus.getDefault().post(new BleEvent(2));
                }
            }
        });
    }

    private void setDevice() {
        // The scan rule filters on one service UUID and a device name match of "TY". The timeout
        // of Integer.MAX_VALUE means the scan does not end on its own; it stops when a device is
        // chosen, the dialog's cancel icon is tapped, or the activity is destroyed.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")})
                .setDeviceName(true, "TY")
                .setScanTimeOut(Integer.MAX_VALUE)
                .build();

        BleManager.getInstance().initScanRule(scanRuleConfig);

        checkBluetoothPermission();
    }

    private void checkBluetoothPermission() {
        // Below Android M runtime permissions don't apply, so the scan starts directly. From M on,
        // fine location must be granted for BLE scan results, and a denial goes through
        // popupPermissionTip with REQUEST_ENABLE_BT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scan();
        } else if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            scan();
        } else {
            popupPermissionTip(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_ble, REQUEST_ENABLE_BT);
        }
    }

    /**
     * Location services must be on before scanning, and the method returns early with a toast if
     * they are not. If Bluetooth is off, the enable screen is opened instead, and its RESULT_OK
     * runs setDevice again.
     */
    private void scan() {
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否正常启动
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "请打开手机定位功能！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    // Clearing at scan start keeps devices from an earlier scan out of the new
                    // list.
                    mDeviceAdapter3.getData().clear();
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);
                }

                @Override
                public void onScanning(BleDevice result) {
                    BleDeviceS bleDeviceS = new BleDeviceS();
                    bleDeviceS.mDevice = result;
                    // A device with no advertised name is skipped, which also avoids calling
                    // contains on null.
                    if (result.getName() != null) {
                        if (result.getName().contains("TY")) {
                            mDeviceAdapter3.addData(bleDeviceS);
                        }
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {

                }
            });
            // The dialog opens as soon as scanning starts, and the list grows as results arrive.
            // Position -1 means nothing is selected yet. Choosing a device stops the scan before
            // connecting.
            setDialogData(mDeviceAdapter3, -1, new DialogTipUtil.DeviceSelectCallback() {
                @Override
                public void onSuccess(BleDevice bleDevice) {
                    BleManager.getInstance().cancelScan();
                    connectDevice(bleDevice);
                }
            });
        } else {
            enableBLE();
        }
    }

    /**
     * 连接设备
     */
    private void connectDevice(BleDevice bleDevice) {
        // All UI switching between connected and disconnected states happens in these callbacks.
        // The progress dialog opened in onStartConnect is closed by each of the fail, success and
        // disconnect callbacks.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                LogUtil.w("MeasureEpidemicMainActivity", "onStartConnect");
                ProgressDialogUtil.show(MeasureEpidemicMainActivity.this, getString(R.string.ble_connecting));
                BleController.getInstance().cancelScan();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.w("MeasureEpidemicMainActivity", "onConnectFail");
                ProgressDialogUtil.close();
                ToastUtil.show(R.string.ble_connect_failed);
                BleController.getInstance().setConnected(false);
                mTvDisconnect.setVisibility(View.GONE);
                mLlSelect.setVisibility(View.VISIBLE);
                mllHand.setVisibility(View.GONE);
                mTvSubmit.setVisibility(View.GONE);
                mTvTip.setText(R.string.measure_epidemic_tip_top_1);
                mIvLogo.setImageResource(R.drawable.ic_main);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int status) {
                ProgressDialogUtil.close();
                BleController.getInstance().setBleDevice(bleDevice);
                BleController.getInstance().setConnected(true);
                BleController.getInstance().setConnectedDeviceType(3);
                getDeviceState();
                mTvDisconnect.setVisibility(View.VISIBLE);
                mLlSelect.setVisibility(View.GONE);
                mllHand.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.VISIBLE);
                mTvSubmit.setEnabled(false);
                mTvTip.setText(R.string.measure_epidemic_tip_top_2);
            }

            @Override
            public void onDisConnected(boolean b, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
                BleController.getInstance().recycle();
                ProgressDialogUtil.close();
                BleController.getInstance().setConnectedDeviceType(-1);
                BleController.getInstance().setConnected(false);

                if (null != mTvTip) {
                    mTvTip.setText(R.string.measure_epidemic_tip_top_1);
                }
                if (null != mIvLogo) {
                    mIvLogo.setImageResource(R.drawable.ic_main);
                }
                if (null != mllHand) {
                    mllHand.setVisibility(View.GONE);
                }

                if (null != mTvDisconnect) {
                    mTvDisconnect.setVisibility(View.GONE);
                }
                if (null != mLlSelect) {
                    mLlSelect.setVisibility(View.VISIBLE);
                }
                if (null != mTvSubmit) {
                    mTvSubmit.setVisibility(View.GONE);
                }

                if (null != mTvLeft) {
                    mTvLeft.setTextColor(ContextCompat.getColor(MeasureEpidemicMainActivity.this, R.color.white));
                    mTvLeft.setBackground(ContextCompat.getDrawable(MeasureEpidemicMainActivity.this, R.drawable.bg_fab_orange_normal));
                }
                if (null != mViewDash) {
                    mViewDash.setBackgroundColor(ContextCompat.getColor(MeasureEpidemicMainActivity.this, R.color.violetLight));
                }
                if (null != mTvRight) {
                    mTvRight.setTextColor(ContextCompat.getColor(MeasureEpidemicMainActivity.this, R.color.violetLight));
                    mTvRight.setBackground(ContextCompat.getDrawable(MeasureEpidemicMainActivity.this, R.drawable.bg_fab_violet_border_light));
                    RxView.clicks(mTvRight)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Toast.makeText(MeasureEpidemicMainActivity.this, getString(R.string.measure_epidemic_tip_1), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }

    /**
     * Status is first requested 400 ms after connecting; its reply starts the version request in
     * onStatus.
     */
    private void getDeviceState() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleController.getInstance().getStatus();//获取设备状态
            }
        }, 400);
    }

    /**
     * Opens the system prompt to turn Bluetooth on; the answer comes back to onActivityResult
     * under REQUEST_ENABLE_BT.
     */
    private void enableBLE() {
        //启动蓝牙
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.w("MeasureEpidemicMainActivity", "resultCode:" + resultCode);
        if (requestCode == REQUEST_ENABLE_BT) {
            // When the user agrees, the whole chain runs again: scan rule, permission check, then
            // scan.
            if (resultCode == RESULT_OK) {
                setDevice();
            } else {
                Toast.makeText(this, R.string.ble_unable, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_MEASURE_LEFT) {
            if (resultCode == RESULT_OK) {
                // This reads the UUID that was stored in BleController just before the left
                // measurement began.
                leftMaiId = BleController.getInstance().getUuid();
                RxView.clicks(mTvRight)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (!BleController.getInstance().isConnected()) {
                                    Toast.makeText(MeasureEpidemicMainActivity.this, R.string.device_select_one, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mCenterApi.getUUID(mAccessSession)
                                        .compose(RxHttpResponseCompose.<MeasureUUID>compose())
                                        .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureEpidemicMainActivity.this) {
                                            @Override
                                            public void onNext(MeasureUUID value) {
                                                super.onNext(value);
                                                BleController.getInstance().setUuid(value.uuid);
                                                // Same as the left handler but with hand index 1 and
                                                // REQUEST_MEASURE_RIGHT, so the result lands in the
                                                // right-hand branch.
                                                BleController.getInstance().setHand(1);
                                                if (BleController.getInstance().isHasDevice()) {
                                                    Intent intent = new Intent(MeasureEpidemicMainActivity.this, getJumpClass());
                                                    intent.putExtra("epidemic", true);
                                                    startActivityForResult(intent, REQUEST_MEASURE_RIGHT);
                                                } else {
                                                    Toast.makeText(MeasureEpidemicMainActivity.this, R.string.device_select_one, Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public boolean isShowDialog() {
                                                return true;
                                            }
                                        });
                            }
                        });
                // The right button is restyled as the active step only while no right measurement
                // exists; a left re-measurement after the right one leaves the styling alone.
                if (TextUtils.isEmpty(rightMaiId)) {
                    mTvLeft.setTextColor(ContextCompat.getColor(this, R.color.violet));
                    mTvLeft.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_fab_violet_border));
                    mViewDash.setBackgroundColor(ContextCompat.getColor(this, R.color.violet));
                    mTvRight.setTextColor(ContextCompat.getColor(this, R.color.white));
                    mTvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_fab_orange_normal));
                }
            }
        } else if (requestCode == REQUEST_MEASURE_RIGHT) {
            if (resultCode == RESULT_OK) {
                // With the right UUID stored, submit becomes enabled and its click handler is
                // attached.
                rightMaiId = BleController.getInstance().getUuid();
                mTvRight.setTextColor(ContextCompat.getColor(this, R.color.violet));
                mTvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_fab_violet_border));
                mTvSubmit.setEnabled(true);
                RxView.clicks(mTvSubmit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                submit();
                            }
                        });
            }
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // In the epidemic flow the "params" extra must hold an EpidemicParams; it is cast without
        // a check and filled with both hand IDs. After the server accepts it and the user
        // dismisses the tip, the consultation and tongue photo screens are closed along with this
        // one.
        if (fromEpidemic) {
            EpidemicParams params = (EpidemicParams) getIntent().getSerializableExtra("params");
            params.leftMaiId = leftMaiId;
            params.rightMaiId = rightMaiId;
            mRemoteApi.submitPneumoniaInquiry(params)
                    .compose(RxHttpResponseCompose.<Long>compose())
                    .subscribe(new ProgressDialogSubscriber<Long>(MeasureEpidemicMainActivity.this) {
                        @Override
                        public void onNext(Long value) {
                            super.onNext(value);
                            DialogTipUtil.showIKnow(MeasureEpidemicMainActivity.this, getString(R.string.consultation_not_supply_tip), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String result) {
                                    AppManager.finishActivity(ConsultationEpidemicActivity.class);
                                    AppManager.finishActivity(TonguePhotoActivity.class);
                                    finish();
                                }
                            });
                        }
                    });
        } else {
            toBack();
        }
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        BleManager.getInstance().cancelScan();
        super.onDestroy();
        if (BleController.getInstance().isConnected()) {
            BleController.getInstance().disconnect();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so it closes only through the cancel
     * icon or a successful connect. Cancel stops scanning in both BleController and BleManager.
     */
    private void initDeviceDialog() {
        mDialog = new Dialog(this, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_device_choose, null);
        ImageView mIvCancel = view.findViewById(R.id.iv_cancel);
        mIvCancel.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleController.getInstance().cancelScan();
                BleManager.getInstance().cancelScan();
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
     * 设置dialog的数据
     *
     * @param position 初始position
     */
    private void setDialogData(final DeviceAdapter adapter, int position,
                               final DialogTipUtil.DeviceSelectCallback callback) {
        // Each call rebinds the adapter, the starting selection and the connect handler, so the
        // callback always belongs to the latest scan. On connect the index is checked for -1
        // first, then the list for emptiness; index 2 picks the third device found.
        if (null == adapter) return;
        adapter.setRecycler(mRecyclerView);
        adapter.setPosition(position);
        mTvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tmp = adapter.getPosition();
                if (tmp == -1) {
                    Toast.makeText(MeasureEpidemicMainActivity.this, getString(R.string.device_select_one), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapter.getData().isEmpty()) {
                    Toast.makeText(MeasureEpidemicMainActivity.this, getString(R.string.device_scan_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                callback.onSuccess(adapter.getData().get(tmp).mDevice);
                mDialog.dismiss();
            }
        });

        mRecyclerView.setAdapter(adapter);
        mDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing is done.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_ENABLE_BT) {
            // After a denial, b is true when the system will no longer show a rationale, which
            // happens when the user chose not to be asked again; only then is the disabled toast
            // shown.
            boolean b = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            LogUtil.w("MainActivityB", "b:" + b);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scan();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (b) {
                    Toast.makeText(this, getString(R.string.ble_permission_disabled), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.ble_permission_disabled), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }

    /**
     * The version decides which measurement screen is used. Versions 3001–3002 and 7001–7022 open
     * Measure3Activity; any other value opens MeasureFlowActivity, including 0 before any version
     * reply. For example, 7022 gives Measure3Activity and 7023 gives MeasureFlowActivity.
     */
    private Class getJumpClass() {
        int yjversion = BleController.getInstance().getYjversion();
        LogUtil.w("MeasureMainActivity", "yj:" + yjversion);
        if ((yjversion > 3000 && yjversion < 3003) || (yjversion > 7000 && yjversion < 7023)) {
            LogUtil.w("MeasureMainActivity", "old");
            return Measure3Activity.class;
        } else {
            LogUtil.w("MeasureMainActivity", "new");
            return MeasureFlowActivity.class;
        }
    }

    @Override
    public void onBackPressed() {
        toBack();
    }

    /**
     * Both IDs are returned with RESULT_OK only when both hands were measured; otherwise the
     * screen finishes with whatever result was set before, if any.
     */
    private void toBack() {
        if (!TextUtils.isEmpty(leftMaiId) && !TextUtils.isEmpty(rightMaiId)) {
            Intent intent = new Intent();
            intent.putExtra("left", leftMaiId);
            intent.putExtra("right", rightMaiId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}

/*
 * Lets a logged-in user find a Bluetooth LE device, connect to it and then open MeasurePreActivity
 * to measure. A throttled tap on the scan button opens the measurement screen when BleController
 * reports a connection. Otherwise it runs the chain setScanRule, checkBluetoothPermission, scan,
 * which may detour through a location permission request or a Bluetooth enable request and
 * re-enter the chain from their result callbacks. Scan results fill a DeviceAdapter shown in a
 * non-cancelable dialog; picking one stops the scan and connects through BleManager, whose
 * callbacks update the button and BleController's shared connection state. Leaving the activity
 * cancels scanning and disconnects.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MeasureMainPreActivity extends BaseActivity {

    public final static String KEY_DATA = "ble_device";
    /**
     * One request code serves both the location permission request and the Bluetooth enable
     * intent; onRequestPermissionsResult and onActivityResult each check for it.
     */
    public final static int REQUEST_ENABLE_BT = 100;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    /**
     * Read from the launching intent's "plan" extra, false when absent, and passed unchanged to
     * MeasurePreActivity.
     */
    private boolean plan;

    /**
     * The device picker is built once in init and reused for every scan; onDestroy dismisses it.
     */
    private Dialog mDialog;
    private RecyclerView mRecyclerView;
    private TextView mTvConnect;
    /**
     * Created lazily on the first scan and kept afterwards, so later scans clear and refill the
     * same list.
     */
    private DeviceAdapter mDeviceAdapter;///设备列表适配器


    @Override
    protected int initLayoutResId() {
        return R.layout.activity_measure_main_pre;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        plan = getIntent().getBooleanExtra("plan", false);
        // 初始化 BleManager
        BleManager.getInstance().init(getApplication());
        // Up to 3 reconnect attempts 5000 ms apart, and a 5000 ms timeout for each GATT operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000L)
                .setOperateTimeout(5000);
        initClick();
        // initDeviceDialog must run before any scan, because setDialogData uses the mRecyclerView
        // and mTvConnect it sets; clicks only arrive after init returns, so registering the click
        // handler first causes no problem.
        initDeviceDialog();
        // Registers this activity's device handlers on the shared BleController, so status,
        // version, low power and sensor fault callbacks come here.
        setDeviceStatusListener();
    }

    private void initClick() {
        // throttleFirst passes only the first click in each one-second window, so rapid taps
        // cannot start two scans or open two measurement screens.
        RxView.clicks(mTvScan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // When the user is not logged in, the login screen opens and nothing else
                        // happens; the user must tap again after returning.
                        if (!UserInfoUtil.isLogin()) {
                            toLogin();
                            return;
                        }
                        if (BleController.getInstance().isConnected()) {
                            startMeasureBloodPressure();
                        } else
                            setScanRule();
                    }
                });
    }

    /**
     * 开始测量血压
     */
    private void startMeasureBloodPressure() {
        // Connected but with no device held by BleController, only a toast is shown.
        if (BleController.getInstance().isHasDevice()) {
            Intent intent = new Intent(this, MeasurePreActivity.class);
            intent.putExtra("plan", plan);
            // Request code 1 is handled in onActivityResult.
            startActivityForResult(intent, 1);
        } else
            Toast.makeText(this, "没找到脉诊仪", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    private void setDeviceStatusListener() {
        BleController.getInstance().setIBLEInterface(new IDeviceInterface() {
            @Override
            public void onStatus(int status, int power) {
                LogUtil.w("MeasureMainActivity", "onStatus:");
                LogUtil.w("MeasureMainActivity", "BleController.getInstance().getYjversion() == 0:" + (BleController.getInstance().getYjversion() == 0));
                // A version of 0 is taken as not yet known: the version is requested one second
                // later, and onVersion then asks for status one second after that. Status and
                // version queries therefore alternate every second for as long as getYjversion
                // stays 0.
                if (BleController.getInstance().getYjversion() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleController.getInstance().getVersion();
                        }
                    }, 1000);
                }
                //电量返回
                EventBus.getDefault().post(new BatteryEvent(power));
            }

            @Override
            public void onVersion(int major, int minor, int fix, int sn) {
                LogUtil.w("MeasureMainActivity", "硬件版本:" + major + ",固件版本:" + minor + ",数据版本:" + fix);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleController.getInstance().getStatus();
                    }
                }, 1000);
            }

            @Override
            public void onLowPowerNotify(int level) {
                //低电量提醒
                String sPower = getString(R.string.device_low_power_1);
                // The low power dialog is suppressed while MeasureFlowActivity or Measure3Activity
                // is in front; otherwise it is shown on whichever activity is current, not
                // necessarily this one.
                if (!(AppManager.getAppManager().currentActivity() instanceof MeasureFlowActivity) &&
                        !(AppManager.getAppManager().currentActivity() instanceof Measure3Activity)) {
                    DialogTipUtil.showIKnow(AppManager.getAppManager().currentActivity(), sPower);
                    LogUtil.w("MeasureMainActivity", "tip power:" + sPower);
                } else
                    LogUtil.w("MeasureMainActivity", "MeasureFlowActivity need not tip");
            }

            @Override
            public void onInitSensorFailed() {
                // If this screen is in front the fault dialog appears here; otherwise BleEvent(2)
                // is posted for whichever screen subscribes to it.
                if (AppManager.getAppManager().currentActivity() instanceof MeasureMainPreActivity) {
                    DialogTipUtil.showIKnow(MeasureMainPreActivity.this, getString(R.string.device_fault));
                } else {
                    EventBus.getDefault().post(new BleEvent(2));
                }
            }
        });
    }


    private void setScanRule() {
        // Only devices advertising this service UUID and matching this name are reported, with
        // fuzzy name matching turned on by the true flag. A timeout of Integer.MAX_VALUE ms, about
        // 24.8 days, in effect keeps the scan running until cancelScan is called.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")})
                .setDeviceName(true, "TY-3P")
                .setScanTimeOut(Integer.MAX_VALUE)
                .build();
        // The rule is applied before every scan attempt, including those delayed by a permission
        // prompt.
        BleManager.getInstance().initScanRule(scanRuleConfig);
        checkBluetoothPermission();
    }

    //版本判断
    private void checkBluetoothPermission() {
        // Before Android 6.0 (API 23), location permissions are granted at install time, so
        // scanning starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scan();
            return;
        }
        //校验是否已具有定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            scan();
        } else {
            //不具有定位权限，需要进行权限申请
            String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            // The answer arrives in onRequestPermissionsResult under REQUEST_ENABLE_BT, which
            // calls scan directly if the permission is granted.
            ActivityCompat.requestPermissions(this, permission, REQUEST_ENABLE_BT);
        }

    }

    /**
     * 扫描
     */
    private void scan() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, only a toast is shown and nothing is scanned; the user must
        // tap again after turning it on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "请打开手机定位功能！", Toast.LENGTH_SHORT).show();
        } else {
            //蓝牙扫描流程
            if (mDeviceAdapter == null)
                mDeviceAdapter = new DeviceAdapter();
            //检查蓝牙模块是否打开
            if (BleManager.getInstance().isBlueEnable()) {
                // onScanStarted empties the list so each scan starts fresh, and every device
                // passed to onScanning is wrapped in a BleDeviceS and appended.
                BleManager.getInstance().scan(new BleScanCallback() {
                    @Override
                    public void onScanStarted(boolean success) {
                        clearDeviceAdapter();
                    }

                    @Override
                    public void onLeScan(BleDevice bleDevice) {
                        super.onLeScan(bleDevice);
                    }

                    @Override
                    public void onScanning(BleDevice bleDevice) {
                        BleDeviceS deviceS = new BleDeviceS();
                        deviceS.mDevice = bleDevice;
                        mDeviceAdapter.addData(deviceS);
                    }

                    @Override
                    public void onScanFinished(List<BleDevice> scanResultList) {

                    }
                });
                // The dialog opens as soon as the scan is requested, with no row selected (-1),
                // and fills as devices arrive; a chosen device stops the BleManager scan before
                // the connection starts.
                setDialogData(mDeviceAdapter, -1
                        , new DialogTipUtil.DeviceSelectCallback() {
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
    }

    private void clearDeviceAdapter() {
        // The backing list is cleared in place and the selection reset to -1, so the connect
        // button refuses until a new row is picked.
        mDeviceAdapter.getData().clear();
        mDeviceAdapter.setPosition(-1);
        mDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * 连接设备
     *
     * @param device
     */
    private void connectDevice(BleDevice device) {
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtil.w("MeasureMainActivity", "onStartConnect");
                ProgressDialogUtil.show(MeasureMainPreActivity.this, getString(R.string.ble_connecting));
                // This also stops BleController's own scan; the BleManager scan was already
                // cancelled by the selection callback.
                BleController.getInstance().cancelScan();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.w("MeasureMainActivity", "onConnectFail");
                ProgressDialogUtil.close();
                ToastUtil.show(R.string.ble_connect_failed);
                BleController.getInstance().setConnected(false);
                // After a failure the list is emptied and scan runs again, which reopens the
                // picker with the same adapter for another attempt.
                clearDeviceAdapter();
                scan();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                ProgressDialogUtil.close();
                //scan to start
                mTvScan.setText(R.string.measure_start_2);
                mTvScan.setBackground(ContextCompat.getDrawable(MeasureMainPreActivity.this, R.drawable.bg_fab_green));

                // Storing the device and the connected flag on BleController makes the next scan
                // button tap open the measurement screen instead of scanning.
                BleController.getInstance().setBleDevice(bleDevice);
                BleController.getInstance().setConnected(true);
                // Status is requested 400 ms after connecting, and its answer in onStatus starts
                // the version and status exchange.
                getDeviceState();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // On any disconnect, BleController's state is reset (device type -1, connected
                // false), so the next tap scans again.
                BleController.getInstance().recycle();
                ProgressDialogUtil.close();
                BleController.getInstance().setConnectedDeviceType(-1);
                BleController.getInstance().setConnected(false);
                // Guarded because the disconnect can also be reported while the activity is being
                // torn down, after onDestroy calls disconnect.
                if (mTvScan != null) {
                    mTvScan.setText(R.string.smart_pre_3);
                    mTvScan.setBackground(ContextCompat.getDrawable(MeasureMainPreActivity.this, R.drawable.bg_fab_orange));
                }
                // The dialog appears only when this screen is in front and not finishing;
                // otherwise BleEvent(1, BLOOD_PRESSURE) informs other screens.
                if (AppManager.getAppManager().currentActivity() instanceof MeasureMainPreActivity &&
                        !isFinishing()) {
                    DialogTipUtil.showIKnow(MeasureMainPreActivity.this, getString(R.string.device_disconnect_1));
                } else {
                    EventBus.getDefault().post(new BleEvent(1, BleController.MeasureType.BLOOD_PRESSURE));
                }
            }
        });
    }

    private void getDeviceState() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleController.getInstance().getStatus();
            }
        }, 400);
    }


    private void enableBLE() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Answered in onActivityResult: RESULT_OK restarts the chain at setScanRule, and any other
        // result shows a toast.
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.w("MeasureMainActivity", "resultCode:" + resultCode);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                // Bluetooth is now enabled, so start scanning
                setScanRule();
            } else {
                // User did not enable Bluetooth or an error occurred
                Toast.makeText(this, R.string.ble_unable, Toast.LENGTH_SHORT).show();
            }
        }

        // When MeasurePreActivity succeeds, the success is passed back to this activity's caller
        // and this screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null)
            mDialog.dismiss();
        // The scan has no real timeout, so it is cancelled here; otherwise it would keep running
        // after the screen is gone.
        BleManager.getInstance().cancelScan();
        super.onDestroy();
        Log.w("MeasureMainPreActivity", "BleController.getInstance().isConnected():" + BleController.getInstance().isConnected());
        // Closing an open connection leads to onDisConnected; when the activity is finishing, that
        // callback posts a BleEvent rather than showing a dialog.
        if (BleController.getInstance().isConnected()) {
            BleController.getInstance().disconnect();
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

    private void initDeviceDialog() {
        // Because the dialog is non-cancelable, Back does not close it. Only the cancel icon,
        // which also stops both scanners and clears the list, or a confirmed selection dismisses
        // it.
        mDialog = new Dialog(this, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_device_choose, null);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Called on every scan. It rebinds the adapter, resets its selection to position and replaces
     * the connect button's listener, so only the latest callback is used.
     */
    private void setDialogData(DeviceAdapter adapter, int position, DialogTipUtil.DeviceSelectCallback callback) {
        if (adapter == null)
            return;
        adapter.setRecycler(mRecyclerView);
        adapter.setPosition(position);
        mTvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = adapter.getPosition();
                // -1 means no row is selected yet, and the user is asked to pick one.
                if (pos == -1) {
                    Toast.makeText(MeasureMainPreActivity.this, getString(R.string.device_select_one), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapter.getData().isEmpty()) {
                    Toast.makeText(MeasureMainPreActivity.this, getString(R.string.device_scan_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                // pos indexes the adapter's current data; the selected row's BleDevice goes to the
                // callback before the dialog closes.
                callback.onSuccess(adapter.getData().get(pos).mDevice);
                mDialog.dismiss();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.w("MainActivity", "onRequestPermissionsResult");
        // Android delivers an empty result array when a request is interrupted; such results are
        // ignored.
        if (grantResults.length != 0 && requestCode == REQUEST_ENABLE_BT) {
            LogUtil.w("MainActivity", "grantResults[0]:" + grantResults[0]);
            // Only the first permission's result is examined. After a denial,
            // shouldShowRequestPermissionRationale returns false when the user chose not to be
            // asked again, so b is true only then, and only then is a toast shown.
            boolean b = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);//是否永久禁止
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
        } else if (grantResults.length != 0 && requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

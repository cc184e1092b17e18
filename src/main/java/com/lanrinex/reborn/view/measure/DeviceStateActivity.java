/*
 * Status screen for the connected BLE device that shows the device name, image, model number and
 * battery level, checks the server for newer firmware and offers a way to disconnect. It inherits
 * the disconnect and fault handling of BleStateActivity, whose init registers this screen on
 * EventBus so that battery events reach onBatteryChange. getFirmwareVersion runs once at start,
 * and again when the update row is tapped before any result has arrived. The shared mFirmwareBean
 * and onUpdateClick fields decide whether a response opens FirmwareVersionActivity at once or only
 * offers an update dialog.
 */
package com.lanrinex.reborn.view.measure;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldelio.ble.BatteryEvent;
import com.weldelio.ble.BleController;
import com.clj.fastble.BleManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.FirmwareBean;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 * 设备状态
 *
 * </pre>
 */
public class DeviceStateActivity extends BleStateActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_electric)
    TextView mTvElectric;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;


    private Dialog errorDialog;
    private Dialog upDateDialog;
    private Dialog powerDialog;


    private FirmwareBean mFirmwareBean;
    /**
     * Becomes true on the first tap of the update row and is never reset, so every later firmware
     * response that has data opens the firmware screen.
     */
    private boolean onUpdateClick;//是否点击了更新


    @Override
    protected int initLayoutResId() {
        return R.layout.activity_device_state;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Performs the EventBus registration; without it neither battery nor disconnect events
        // arrive.
        super.init();

        mIv.setColorFilter(ContextCompat.getColor(this, R.color.violet));
        int type = getIntent().getIntExtra("type", -1);
        setImageResource(type);
        String name = null;
        if (BleController.getInstance().getBleDevice() != null) {
            name = BleController.getInstance().getBleDevice().getName();
        }
        String defaultName = getString(R.string.device_mai);
        // Falls back to a string resource when there is no device or when the device reports no
        // name.
        mTvName.setText(name == null ? defaultName : name);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the device is disconnected.
                if (BleController.getInstance().isConnected()) {
                    // Unregistering before the disconnect keeps any BleEvent posted afterwards
                    // from reaching this closing screen's handlers.
                    if (EventBus.getDefault().isRegistered(DeviceStateActivity.this)) {
                        EventBus.getDefault().unregister(DeviceStateActivity.this);
                    }
                    if (BleController.getInstance().getBleDevice() != null) {
                        BleManager.getInstance().disconnect(BleController.getInstance().getBleDevice());
                    }
                    finish();
                }
            }
        });

        // A model number of zero is treated as unreadable device info: the error dialog is shown,
        // and the model and battery fields keep their layout text.
        if (BleController.getInstance().getYjversion() == 0) {
            errorDialog = DialogTipUtil.showFirmwareUpdatedDialog(DeviceStateActivity.this,
                    getString(R.string.device_info), getString(R.string.device_info_error), null);
        } else {
            mTvModel.setText(String.valueOf(BleController.getInstance().getYjversion()));
            // Shows the raw battery number; onBatteryChange later replaces it with a value that
            // ends in a percent sign.
            mTvElectric.setText(String.valueOf(BleController.getInstance().getBattery()));
        }

        getFirmwareVersion();
        RxView.clicks(mLlUpdate).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onUpdateClick = true;
                // Any stored response, even one with null data, opens the firmware screen;
                // otherwise the request is sent again and its response decides what happens.
                if (mFirmwareBean != null) {//获取成功直接进入
                    Intent intent = new Intent(DeviceStateActivity.this, FirmwareVersionActivity.class);
                    intent.putExtra("firmwareBean", mFirmwareBean);
                    startActivity(intent);
                } else {
                    getFirmwareVersion();
                }
            }
        });

    }

    private void getFirmwareVersion() {
        // The request is keyed by the device's channel and model number.
        mBaseApi.getPulseVersion(BleController.getInstance().getChannel(),
                BleController.getInstance().getYjversion())
                .compose(RxHttpResponseCompose.<FirmwareBean>compose())
                .subscribe(new ProgressDialogSubscriber<FirmwareBean>(this) {
                    @Override
                    public void onNext(FirmwareBean firmwareBean) {
                        super.onNext(firmwareBean);
                        mFirmwareBean = firmwareBean;
                        // After a tap, a response that has data opens the firmware screen, and no
                        // update dialog is offered.
                        if (onUpdateClick && mFirmwareBean.data != null) {//点击时直接进入
                            Intent intent = new Intent(DeviceStateActivity.this, FirmwareVersionActivity.class);
                            intent.putExtra("firmwareBean", mFirmwareBean);
                            startActivity(intent);
                        } else if (firmwareBean.data != null &&
                                !TextUtils.isEmpty(firmwareBean.data.version) &&
                                BleController.getInstance().getGjversion()
                                        < Integer.parseInt(firmwareBean.data.version)) {
                            // Reached only when the server version, parsed as an integer, is
                            // greater than the device's current version; for example, a current
                            // version of 3 and a server version of "5" show the dialog. A version
                            // string that is not a plain integer makes parseInt throw
                            // NumberFormatException.
                            showUpdateDialog();
                        }
                    }

                    @Override
                    public boolean isShowDialog() {
                        return true;
                    }
                });
    }

    private void showUpdateDialog() {
        upDateDialog = DialogTipUtil.showSelectDialog(this, R.string.firmware,
                getString(R.string.firmware_tip), R.string.firmware_not_update
                , R.string.firmware_update, new OptionClickCallback_I() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        // The update needs a battery level of at least 50: a level of 49 shows the
                        // low-power notice, and a level of 50 opens the firmware screen with
                        // update set to true.
                        if (BleController.getInstance().getBattery() < 50) {
                            // Shown on whichever activity AppManager reports as current, which may
                            // be a different activity from this one.
                            powerDialog = DialogTipUtil.showIKnow(AppManager.getAppManager()
                                            .currentActivity(),
                                    getString(R.string.device_low_power_update_1));
                        } else {
                            Intent intent = new Intent(DeviceStateActivity.this
                                    , FirmwareVersionActivity.class);
                            intent.putExtra("firmwareBean", mFirmwareBean);
                            intent.putExtra("update", true);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Unknown types, including the default of -1, leave the layout's image and title unchanged;
     * type 1 sets only the image.
     */
    private void setImageResource(int type) {
        switch (type) {
            case 3:
                mIvDevice.setImageResource(R.drawable.device_3);
                mTvTitle.setText(R.string.device_name_professional);
                break;
            case 7:
                mIvDevice.setImageResource(R.drawable.device_7);
                mTvTitle.setText(R.string.device_name_portable);
                break;
            case 1:
                mIvDevice.setImageResource(R.drawable.ic_device_1);
            default:
                break;
        }
    }


    @Subscribe
    public void onBatteryChange(BatteryEvent event) {
        mTvElectric.setText(event.battery + "%");
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first: it clears device data, unregisters from EventBus and
        // closes the disconnect dialog. This screen's own dialogs are dismissed after it.
        super.onDestroy();
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        if (upDateDialog != null && upDateDialog.isShowing()) {
            upDateDialog.dismiss();
        }
        if (powerDialog != null && powerDialog.isShowing()) {
            powerDialog.dismiss();
        }
    }
}

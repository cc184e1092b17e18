/*
 * Base screen for measurement activities that listens on EventBus for BLE events and tells the
 * user when the device drops or reports a fault. init registers the activity, and each BleEvent
 * becomes a message shown in a one-button dialog. onDestroy unregisters the activity and closes
 * that dialog. Subclasses adjust the behaviour through three hooks: whether to show the dialog,
 * what its button does, and an extra action run after every event.
 */
package com.lanrinex.reborn.view.measure;

import android.app.Dialog;

import com.weldelio.ble.BleController;
import com.weldelio.ble.BleEvent;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BleStateActivity extends BaseActivity {


    private Dialog disconnectDialog;

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDisconnected(BleEvent event) {
        // Stays empty for any type other than 1 or 2, so such an event shows a dialog with no
        // message.
        String str = "";
        // 1: disconnected, 2: device fault
        if (event.type == 1) {
            if (event.mMeasureType == BleController.MeasureType.PULSE) {
                str = getString(R.string.device_disconnect);
            } else {
                str = getString(R.string.device_disconnect_1);
            }
        } else if (event.type == 2) {
            str = getString(R.string.device_fault);
        }
        if (showDisconnectedDialog()) {
            // isStopped comes from the base class; no dialog is shown while it is set, but
            // otherAction below still runs.
            if (!isStopped) {
                disconnectDialog = DialogTipUtil.showIKnow(this, str, new CommonCallback_I() {
                    @Override
                    public void onSuccess(String popUpWindowsStr) {
                        dialogClickAction();
                    }
                });
            }
        }
        otherAction();
    }

    /**
     * The default button action closes the screen; a subclass overrides this to stay open or do
     * something else.
     */
    protected void dialogClickAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        BleController.getInstance().clearData();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
    }


    protected boolean showDisconnectedDialog() {
        return true;
    }


    protected void otherAction() {

    }
}

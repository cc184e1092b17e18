/*
 * Runs a pre-check blood pressure measurement screen driven by the shared BleController. init
 * registers a measure listener and then posts the measurement start. Live pressure readings move
 * the Pulse3View, and both animations start when measuring starts and end on cancel, failure or
 * result. A result opens PreResultActivity with the readings and the plan flag, and an OK result
 * from it is passed back to this screen's caller. Cancelling by button or back key goes through a
 * confirmation dialog, and onDestroy clears the listener again.
 */
package com.lanrinex.reborn.view.measure;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.weldelio.bean.PulseCharacter;
import com.weldelio.bean.PulseFigure;
import com.weldelio.bean.Pulsebean;
import com.weldelio.bean.SanBuJiuHou;
import com.weldelio.bean.TotalPulse;
import com.weldelio.ble.BleController;
import com.weldelio.ble.IMeasureListener;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.widget.GradientView;
import com.lanrinex.reborn.widget.Pulse3View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 预检测界面
 */
public class MeasurePreActivity extends BleStateActivity {
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.iv_hand)
    ImageView mIvHand;
    @BindView(R.id.pv)
    Pulse3View mPv;
    @BindView(R.id.gv)
    GradientView mGv;

    /**
     * Read from the "plan" intent extra (false when absent) and passed unchanged to
     * PreResultActivity.
     */
    private boolean plan;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_measure3;
    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean needCheckVersion() {
        return false;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        mIvHand.setVisibility(View.GONE);
        plan = getIntent().getBooleanExtra("plan", false);
        mPv.isPre(true);
        // Keeps the display awake while this window is visible, so the screen does not sleep
        // during a measurement.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Every callback below touches this activity's views; onDestroy sets the listener back to
        // null.
        BleController.getInstance().setIMeasureListener(new IMeasureListener() {
            @Override
            public void onStartMeasure() {
                mGv.start();
                mPv.start();
            }


            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onRealTimePressureGet(int pressure) {
                // Each real-time pressure reading becomes the pulse view's progress value.
                mPv.setProgress(pressure);
            }

            @Override
            public void onRealTimeWaveGet(int[] cun, int[] guan, int[] chi, int heartRate) {
                // The three waveforms and the heart rate are only logged here, never drawn.
                LogUtil.w("MeasurePreActivity", "cun:" + Arrays.toString(cun));
                LogUtil.w("MeasurePreActivity", "guan:" + Arrays.toString(guan));
                LogUtil.w("MeasurePreActivity", "chi:" + Arrays.toString(chi));
                LogUtil.w("MeasurePreActivity", "heart:" + heartRate);
            }

            @Override
            public void onCancelMeasure() {
                // Both animations are stopped before finish, so nothing keeps animating while the
                // screen closes.
                mPv.stop();
                mGv.end();
                finish();
            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onPulseResult(final Pulsebean pulsebean, PulseFigure pulse_figure, ArrayList<SanBuJiuHou> heidu_list, PulseCharacter feature_dict, TotalPulse total_pulse_dictionary) {
                // Only the gradient is ended here; the pulse view is stopped later in onDestroy.
                mGv.end();
                Intent intent = new Intent(MeasurePreActivity.this, PreResultActivity.class);
                intent.putExtra("blood_dia", pulsebean.blood_dia);
                intent.putExtra("blood_sys", pulsebean.blood_sys);
                intent.putExtra("blood_heart", pulsebean.heart_rate);
                intent.putExtra("plan", plan);
                // Request code 1 is not checked in onActivityResult, which reacts to the result
                // code alone.
                startActivityForResult(intent, 1);
                //测试完成，回收蓝牙资源
                BleController.getInstance().recycle();
            }

            @Override
            public void onMeasureFailed(Pulsebean pulsebean) {
                if (mPv != null)
                    mPv.stop();
                if (mGv != null)
                    mGv.end();
                // A failure leaves the screen open until the user acknowledges the dialog, and
                // only then finishes.
                DialogTipUtil.showIKnow(MeasurePreActivity.this, getString(R.string.measure_failed), new CommonCallback_I() {
                    @Override
                    public void onSuccess(String value) {
                        finish();
                    }
                });
            }
        });

        // Posting through the pulse view queues the start on the main thread, so it runs after
        // init and listener registration have finished.
        mPv.post(new Runnable() {
            @Override
            public void run() {
                BleController.getInstance().startMeasureBloodPressure();
            }
        });

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPv != null)
            mPv.stop();
        if (mGv != null)
            mGv.end();
        BleController.getInstance().setIMeasureListener(null);
        super.onDestroy();
    }

    private void showDialog() {
        // The left (abandon) button only asks BleController to cancel; the screen itself closes
        // when onCancelMeasure arrives. The right (continue) button does nothing.
        DialogTipUtil.showSelectDialog(this, R.string.measure_cancel, getString(R.string.measure_cancel_tip), R.string.app_abandon, R.string.app_continue_, new OptionClickCallback_I() {
            @Override
            public void leftClick() {
                BleController.getInstance().cancelMeasure();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it shows the same confirmation as the cancel
        // icon.
        showDialog();
    }

    @Override
    protected void otherAction() {
        // Pauses both animations rather than ending them; the null checks match those in
        // onDestroy.
        if (mGv != null)
            mGv.pause();
        if (mPv != null)
            mPv.pause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.w("MeasurePreActivity", "resultCode" + ":" + resultCode);
        // Only RESULT_OK from the result screen closes this one and reports OK upward; any other
        // result leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

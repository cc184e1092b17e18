/*
 * Shows a live pulse measurement as three horizontally auto-scrolling strips, one each for cun,
 * guan and chi, then uploads the result and routes to the next screen. init registers a listener
 * on the BleController singleton. After layout, it builds the strips and starts the measurement.
 * Each wave callback repaints the strip items not yet shown and resizes items from the heart
 * value. A finished result goes to saveMaiReport; it then either updates the shared MeasureCache
 * and may fetch a questionnaire, returns RESULT_OK, or opens SuccessActivity. Failures and
 * timeouts are reported to a separate endpoint and end with a dialog that closes the screen.
 */
package com.lanrinex.reborn.view.measure;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldelio.bean.PulseCharacter;
import com.weldelio.bean.PulseFigure;
import com.weldelio.bean.PulseParam;
import com.weldelio.bean.Pulsebean;
import com.weldelio.bean.SanBuJiuHou;
import com.weldelio.bean.TotalPulse;
import com.weldelio.ble.BleController;
import com.weldelio.ble.IMeasureListener;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.MaiFlowAdapter;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Lrsparams;
import com.lanrinex.reborn.bean.MeasureCache;
import com.lanrinex.reborn.bean.MeasureFailBean;
import com.lanrinex.reborn.bean.MeasureFailResBean;
import com.lanrinex.reborn.bean.Questionnaire;
import com.lanrinex.reborn.health.ApiException;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OsUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.widget.AutoScrollRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class MeasureFlowActivity extends BleStateActivity {
    @BindView(R.id.tv_hand)
    TextView mTvHand;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.tv_cun)
    TextView mTvCun;
    @BindView(R.id.tv_guan)
    TextView mTvGuan;
    @BindView(R.id.tv_chi)
    TextView mTvChi;
    @BindView(R.id.asr_cun)
    AutoScrollRecyclerView mAsrCun;
    @BindView(R.id.asr_guan)
    AutoScrollRecyclerView mAsrGuan;
    @BindView(R.id.asr_chi)
    AutoScrollRecyclerView mAsrChi;
    @BindView(R.id.iv_hand)
    ImageView mIvHand;

    /**
     * Hand read from BleController at start: 0 is shown as the left hand and any other value as
     * the right. After a successful upload with a cache, 0 finishes the screen and other values go
     * on to the questionnaire.
     */
    private int hand;

    private ArrayList<Integer> imgIds;
    /**
     * Items per strip width that the adapters currently use. It starts at 4 to match the width / 4
     * given to each adapter in initFlow, so changeWidth does nothing until the derived count
     * differs.
     */
    private int current = 4;


    /**
     * Image ids indexed by the clamped level ints[0] of a wave sample, 0..14 (15 entries). Each of
     * the three tables starts with mai_0, the same image the strips are filled with, so level 0
     * looks like the empty strip.
     */
    private int[] changImgIds = new int[]{R.drawable.mai_0, R.drawable.chang_2, R.drawable.chang_4,
            R.drawable.chang_6, R.drawable.chang_8, R.drawable.chang_10,
            R.drawable.chang_12, R.drawable.chang_14, R.drawable.chang_16,
            R.drawable.chang_18, R.drawable.chang_20, R.drawable.chang_25,
            R.drawable.chang_30, R.drawable.chang_35, R.drawable.chang_40};

    private int[] xiImgIds = new int[]{R.drawable.mai_0, R.drawable.xi_2, R.drawable.xi_4,
            R.drawable.xi_6, R.drawable.xi_8, R.drawable.xi_10, R.drawable.xi_12,
            R.drawable.xi_14, R.drawable.xi_16, R.drawable.xi_18, R.drawable.xi_20,
            R.drawable.xi_25, R.drawable.xi_30, R.drawable.xi_35,
            R.drawable.xi_40};

    private int[] huaImgIds = new int[]{R.drawable.mai_0, R.drawable.hua_2, R.drawable.hua_4,
            R.drawable.hua_6, R.drawable.hua_8, R.drawable.hua_10,
            R.drawable.hua_12, R.drawable.hua_14, R.drawable.hua_16,
            R.drawable.hua_18, R.drawable.hua_20, R.drawable.hua_25,
            R.drawable.hua_30, R.drawable.hua_35, R.drawable.hua_40};

    /**
     * Created in initFlow, which runs only after the layout pass. The wave callbacks use them, so
     * the measurement is started only after they exist.
     */
    private MaiFlowAdapter cunAdapter;
    private MaiFlowAdapter guanAdapter;
    private MaiFlowAdapter chiAdapter;
    /**
     * Null unless the starting Intent carried a "cache" extra; it decides the routing after a
     * successful upload.
     */
    private MeasureCache mCache;
    private boolean isEpidemic;

    @Override
    protected void init() {
        super.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mIvCancel.setColorFilter(ContextCompat.getColor(this, R.color.text_black));
        mCache = (MeasureCache) getIntent().getSerializableExtra("cache");
        isEpidemic = getIntent().getBooleanExtra("epidemic", false);
        hand = BleController.getInstance().getHand();
        mTvHand.setText(hand == 0 ? R.string.measure_left_hand : R.string.measure_right_hand);
        mIvHand.setImageResource(hand == 0 ? R.drawable.hand_left : R.drawable.hand_right);
        BleController.getInstance().setMeasureId(11111111);
        // The BleController singleton holds this listener until onDestroy clears it.
        BleController.getInstance().setIMeasureListener(new IMeasureListener() {
            @Override
            public void onStartMeasure() {

            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onRealTimePressureGet(int pressure) {
            }

            @Override
            public void onRealTimeWaveGet(final int[] cun, final int[] guan, final int[] chi, int heart) {
                LogUtil.w("MeasureFlowActivity", "cun:" + Arrays.toString(cun));
                LogUtil.w("MeasureFlowActivity", "guan:" + Arrays.toString(guan));
                LogUtil.w("MeasureFlowActivity", "chi:" + Arrays.toString(chi));
                LogUtil.w("MeasureFlowActivity", "heart:" + heart);
                // Maps heart to items per strip width: heart * 4 / 75, rounded and clamped to
                // 3..5. For heart 75, 300 / 75 = 4.0 gives 4; for 100, 5.33 gives 5; for 40, 2.13
                // gives 2, which is raised to 3. Float division keeps the fraction so Math.round
                // rounds instead of truncating.
                float heart1 = (float) (heart * 4) / 75;
                int round = Math.round(heart1);
                if (round < 3) {
                    round = 3;
                }
                if (round > 5) {
                    round = 5;
                }
                LogUtil.w("MeasureFlowActivity", "heart:" + round + " heart:" + heart1);
                // Each strip is repainted from its own sample before the item width changes.
                changeFlowImg(mAsrCun, cunAdapter, cun);
                changeFlowImg(mAsrGuan, guanAdapter, guan);
                changeFlowImg(mAsrChi, chiAdapter, chi);
                changeWidth(round);
            }

            @Override
            public void onCancelMeasure() {
                finish();
            }

            @Override
            public void onPulseResult(Pulsebean pulsebean, PulseFigure pulseFigure,
                                      ArrayList<SanBuJiuHou> sanBuJiuHous, PulseCharacter pulseCharacter,
                                      TotalPulse pulse) {
                uploadResult(pulsebean, pulseFigure, pulseCharacter, pulse);
            }

            @Override
            public void onMeasureFailed(Pulsebean pulsebean) {
                // Calls openAutoScroll with 0 in place of the 100 used by initFlow, on all three
                // strips, before reporting.
                mAsrCun.openAutoScroll(0, false);
                mAsrGuan.openAutoScroll(0, false);
                mAsrChi.openAutoScroll(0, false);
                uploadMeasureFailInfo("fail", pulsebean);
            }

            @Override
            public void onTimeOut() {
                mAsrCun.openAutoScroll(0, false);
                mAsrGuan.openAutoScroll(0, false);
                mAsrChi.openAutoScroll(0, false);
                // A timeout carries no pulse data, so null is passed and the failure bean gets no
                // cun, guan, chi or score.
                uploadMeasureFailInfo("timeout", null);

            }
        });
        // Posting to the view's queue defers this until after layout, so getWidth() in initFlow
        // returns the measured width rather than 0. It also means startMeasure runs only once the
        // adapters used by the wave callbacks exist.
        mAsrCun.post(new Runnable() {
            @Override
            public void run() {
                initFlow();
                //start measure
                BleController.getInstance().startMeasure();
            }
        });
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Repaints every item after the last visible one with the image for the sample, so items
     * already on screen keep their images and new data scrolls into view. ints[0] is the level,
     * capped at 14; ints[1] picks the table: 1 is xi, 2 is hua, and 0 or any other value is chang.
     * Example: [20, 2] gives huaImgIds[14].
     */
    private void changeFlowImg(AutoScrollRecyclerView autoScrollRecyclerView,
                               MaiFlowAdapter adapter, int[] ints) {
        int lastVisiblePosition = ((LinearLayoutManager) autoScrollRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // -1 means no item is visible yet, in which case the sample is dropped.
        if (lastVisiblePosition != -1) {
            int index = ints[0] > 14 ? 14 : ints[0];
            int[] ids;
            int shape = ints[1];
            switch (shape) {
                default:
                case 0:
                    ids = changImgIds;
                    break;
                case 1:
                    ids = xiImgIds;
                    break;
                case 2:
                    ids = huaImgIds;
                    break;
            }
            // Runs to the end of the 1000-item list, so each sample rewrites all remaining items;
            // notifyDataSetChanged then rebinds the whole list.
            for (int i = lastVisiblePosition + 1; i < adapter.getData().size(); i++) {
                adapter.getData().set(i, ids[index]);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets each adapter's item width to the strip width divided by round, so round items fill one
     * strip. With a 1080-pixel strip, 4 gives 270 and 5 gives 216. Widths are recomputed only when
     * round changes.
     */
    private void changeWidth(int round) {
        if (current != round) {
            current = round;
            cunAdapter.setWidth(mAsrCun.getWidth() / round);
            guanAdapter.setWidth(mAsrGuan.getWidth() / round);
            chiAdapter.setWidth(mAsrChi.getWidth() / round);
        }
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_measure_flow;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean needCheckVersion() {
        return false;
    }

    @Override
    protected void otherAction() {
    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected void setOrientation(int landscape) {

    }

    /**
     * Gives each strip its own horizontal LinearLayoutManager, since a layout manager can be
     * attached to only one RecyclerView at a time. It fills each strip with 1000 mai_0 items and
     * starts auto-scrolling with 100. Existing adapters are reused, but their data is always
     * replaced.
     */
    private void initFlow() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mAsrCun.setLayoutManager(linearLayoutManager);
        if (cunAdapter == null) {
            // One quarter of the strip width per item, matching current = 4.
            cunAdapter = new MaiFlowAdapter(mAsrCun.getWidth() / 4);
        }
        // The 1000 placeholder items give the strip room to scroll during the measurement;
        // changeFlowImg overwrites those after the visible ones.
        ArrayList<Integer> integers = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            integers.add(R.drawable.mai_0);
        }
        cunAdapter.setNewData(integers);
        for (int i = 0; i < cunAdapter.getItemCount(); i++) {
        }
        mAsrCun.setAdapter(cunAdapter);
        mAsrCun.openAutoScroll(100, false);

        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mAsrGuan.setLayoutManager(linearLayoutManager);
        if (guanAdapter == null) {
            guanAdapter = new MaiFlowAdapter(mAsrGuan.getWidth() / 4);
        }
        integers = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            integers.add(R.drawable.mai_0);
        }
        guanAdapter.setNewData(integers);
        mAsrGuan.setAdapter(guanAdapter);
        mAsrGuan.openAutoScroll(100, false);

        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mAsrChi.setLayoutManager(linearLayoutManager);
        if (chiAdapter == null) {
            chiAdapter = new MaiFlowAdapter(mAsrChi.getWidth() / 4);
        }
        integers = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            integers.add(R.drawable.mai_0);
        }
        chiAdapter.setNewData(integers);
        mAsrChi.setAdapter(chiAdapter);
        mAsrChi.openAutoScroll(100, false);
    }

    /**
     * 上传测量失败信息
     *
     * @param fail_type “fail”/“timeout”
     */
    private void uploadMeasureFailInfo(final String fail_type, Pulsebean pulsebean) {
        MeasureFailBean failBean = new MeasureFailBean();
        failBean.fail_type = fail_type;
        failBean.system_name = OsUtil.getDeviceBrand() + ":" + OsUtil.getSystemModel();
        failBean.system_version = OsUtil.getSDK_INT() + "";
        failBean.app_name = getString(R.string.app_name);
        failBean.measure_time = QTimeUtil.toYMDHMS1String();
        failBean.uid = mInfoEntity.getUid();
        failBean.mac = BleController.getInstance().getBleDevice().getMac();
        failBean.device_model = BleController.getInstance().getBleDevice().getName();
        failBean.hardware_version = BleController.getInstance().getYjversion();
        failBean.firmware_version = BleController.getInstance().getGjversion();
        failBean.alg_version = BleController.getInstance().getSjversion();
        // Channel is set only when it is non-zero; otherwise the bean keeps its default.
        if (BleController.getInstance().getChannel() != 0) {
            failBean.channel_version = BleController.getInstance().getChannel();
        }
        // A failed measurement may carry partial data, so each of cun, guan and chi is copied only
        // when non-null.
        if (pulsebean != null) {
            if (pulsebean.cun != null) {
                failBean.cun = pulsebean.cun;
            }
            if (pulsebean.guan != null) {
                failBean.guan = pulsebean.guan;
            }
            if (pulsebean.chi != null) {
                failBean.chi = pulsebean.chi;
            }
            failBean.score = pulsebean.score;
        }
        // The dialogs and finish() happen only in onNext. This subscriber adds no error handling
        // of its own, so a failed upload is handled only by ProgressDialogSubscriber.
        mBaseApi.uploadMeasureFailInfo(failBean)
                .compose(RxHttpResponseCompose.<MeasureFailResBean>composeOriginal())
                .subscribe(new ProgressDialogSubscriber<MeasureFailResBean>(this) {
                    @Override
                    public void onNext(MeasureFailResBean measureFailResBean) {
                        super.onNext(measureFailResBean);
                        // Only the exact string "fail" gets the failure message; any other type,
                        // such as "timeout", gets the time-out message. Either dialog closes the
                        // activity when acknowledged.
                        if (fail_type.equals("fail")) {
                            DialogTipUtil.showIKnow(MeasureFlowActivity.this, getString(R.string.measure_failed), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String msg) {
                                    finish();
                                }
                            });
                        } else {
                            DialogTipUtil.showIKnow(MeasureFlowActivity.this, getString(R.string.measure_time_out), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String msg) {
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    private void uploadResult(Pulsebean pulsebean, PulseFigure pulseFigure,
                              PulseCharacter pulseCharacter, TotalPulse pulse) {
        // The user's uid is passed twice, with "2" and "Android" as fixed values. timezone and
        // time are assigned afterwards from the device clock.
        PulseParam pulseParam = PulseParam.getParams(mAccessSession, null,
                String.valueOf(2), "Android", AppUtil.getSDK_INT() + "",
                BleController.getInstance().getBleDevice().getName(),
                UserInfoUtil.getUser().getUid(), UserInfoUtil.getUser().getUid(),
                pulsebean, pulseFigure, pulseCharacter, pulse);
        pulseParam.timezone = QTimeUtil.getTimeZone();
        pulseParam.time = QTimeUtil.toDatetimeStr();
        Log.w("MeasureFlowActivity", pulseParam.toString());
        mRemoteApi.saveMaiReport(pulseParam)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean o) {
                        super.onNext(o);
                        // With a cache, the step count goes up by one and the cache is stored
                        // under "step" with the seconds left in the day as its expiry. It is then
                        // posted on EventBus. Hand 0 ends here; any other hand fetches the
                        // questionnaire.
                        if (mCache != null) {
                            mCache.step++;
                            ACache.get(MeasureFlowActivity.this).put("step", mCache, QTimeUtil.getRemainSecondsOneDay());
                            EventBus.getDefault().post(mCache);
                            if (hand == 0) {
                                finish();
                            } else {
                                getQuestion();
                            }
                        } else {
                            // Without a cache, an epidemic-flow caller gets RESULT_OK back;
                            // otherwise SuccessActivity is opened. Both branches close this
                            // screen.
                            if (isEpidemic) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Intent intent = new Intent(MeasureFlowActivity.this, SuccessActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        // Clears the controller's measurement data on every successful upload,
                        // whichever branch ran above.
                        BleController.getInstance().clearData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String status_code = apiException.status_code + "";
                            // Status codes are compared as strings. The three listed codes show no
                            // dialog and leave the screen open. Every other code, and any
                            // non-ApiException error, shows unify_8 and closes the screen on
                            // acknowledgement.
                            switch (status_code) {
                                case "200125":
                                case "100121":
                                case "100002":
                                    break;
                                default:
                                    DialogTipUtil.showIKnow(MeasureFlowActivity.this, getString(R.string.unify_8),
                                            new CommonCallback_I() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    finish();
                                                }
                                            });
                                    break;
                            }
                        } else {
                            DialogTipUtil.showIKnow(MeasureFlowActivity.this, getString(R.string.unify_8),
                                    new CommonCallback_I() {
                                        @Override
                                        public void onSuccess(String s) {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Called only from the branch where mCache is non-null; it sends the cache's left and right
     * values with the session. On success, the questionnaire id is stored in mCache and
     * InquiryActivity is opened with the questionnaire. On error, the screen just closes, with
     * isFinishing checked so finish is not requested twice.
     */
    private void getQuestion() {
        Lrsparams params = new Lrsparams();
        params.left = mCache.left;
        params.right = mCache.right;
        params.access_session = mAccessSession;
        mRemoteApi.getQuestion(params)
                .compose(RxHttpResponseCompose.<Questionnaire>compose())
                .subscribe(new ProgressDialogSubscriber<Questionnaire>(this) {
                    @Override
                    public void onNext(Questionnaire questionnaire) {
                        super.onNext(questionnaire);
                        mCache.id = questionnaire.id;
                        Intent intent = new Intent(MeasureFlowActivity.this, InquiryActivity.class);
                        intent.putExtra("questionnaire", questionnaire);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the BleController singleton stops calling into this
        // activity and keeps no reference to it after destruction.
        BleController.getInstance().setIMeasureListener(null);
        super.onDestroy();
    }


    /**
     * Confirming calls cancelMeasure but does not finish here; the activity closes when
     * onCancelMeasure is delivered. The left option does nothing in this code.
     */
    private void showDialog() {
        DialogTipUtil.showSelectDialog(this, R.string.measure_cancel,
                getString(R.string.measure_cancel_tip),
                R.string.app_cancel, R.string.app_confirm,
                new OptionClickCallback_I() {
                    @Override
                    public void rightClick() {
                        BleController.getInstance().cancelMeasure();
                    }

                    @Override
                    public void leftClick() {

                    }
                });
    }

    /**
     * super is not called, so Back never closes the screen directly; it asks for confirmation
     * through the same dialog as the cancel icon.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }
}

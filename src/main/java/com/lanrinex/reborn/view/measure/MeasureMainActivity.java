/*
 * Runs the measuring start screen. In normal mode, a rotating device picker at the bottom chooses
 * a device type, scans for nearby Bluetooth LE devices in a chooser dialog and connects. It then
 * slides the picker away to show hand buttons, which fetch a measurement UUID before opening the
 * measuring screen. In plan mode (the "plan" extra) the picker stays hidden until a device
 * connects, and a step view driven by a cached MeasureCache leads through left hand, right hand
 * and then the questionnaire. The click handlers, BLE callbacks and EventBus subscribers share
 * currentDeviceType, mIntent, mCache, updateStatus and the bottom view's isBottom flag. After a
 * firmware update event the screen reconnects to the last device and reports the result of the
 * version check in a dialog.
 */
package com.lanrinex.reborn.view.measure;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lanrinex.reborn.bean.Lrsparams;
import com.lanrinex.reborn.bean.MeasureCache;
import com.lanrinex.reborn.bean.MeasureUUID;
import com.lanrinex.reborn.bean.Questionnaire;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.my.setting.HelpActivity;
import com.lanrinex.reborn.widget.BallView;
import com.lanrinex.reborn.widget.MainBottomBg;
import com.lanrinex.reborn.widget.MainBottomView;
import com.lanrinex.reborn.widget.MeasurePlanStepView;
import com.lanrinex.reborn.widget.MeasureStepView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasureMainActivity extends BaseActivity {

    @BindView(R.id.layout_select)
    LinearLayout mLayoutSelect;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_from_report)
    TextView mTvFromReport;

    /**
     * Used both as the request code for the system enable-Bluetooth prompt and for the location
     * permission request; the two are told apart only by which callback receives the result.
     */
    public static final int REQUEST_ENABLE_BT = 100;
    /**
     * Request code passed when plan mode opens the report list; onActivityResult only has a case
     * for REQUEST_ENABLE_BT.
     */
    public static final int REQUEST_SELECT_REPORT = 101;
    /**
     * Extra key for the BleDevice chosen in the scan dialog; it is put into mIntent before
     * connecting so the measuring screen receives the device.
     */
    public static final String KEY_DATA = "ble_device";
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.ll_hand)
    LinearLayout mllHand;
    @BindView(R.id.tv_left)
    TextView mtvLeft;
    @BindView(R.id.tv_right)
    TextView mtvRight;
    @BindView(R.id.main_bottom_view)
    MainBottomView mMainBottomView;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.main_bottom_bg)
    MainBottomBg mMainBottomBg;
    @BindView(R.id.tv_title_hand)
    TextView mTvTitleHand;

    @BindView(R.id.msv)
    MeasureStepView mMsv;

    @BindView(R.id.mpsv)
    MeasurePlanStepView mMpsv;

    @BindView(R.id.ll_ask)
    LinearLayout mLlAsk;

    @BindView(R.id.ll_connect)
    LinearLayout mLlConnect;

    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;

    /**
     * Animator from 0 to 1 that lifts the logo and drops the bottom picker to reveal the hand or
     * step controls, while reverse() brings them back. Its end listener flips mMainBottomView's
     * bottom flag, so forward and reverse runs must alternate.
     */
    private ValueAnimator startAnim;

    /**
     * Type of the ball in the middle of the bottom picker (1, 3 or 5, starting at 3). It picks the
     * device adapter, the extra name filter during scanning and which control startAnim fades in.
     */
    private int currentDeviceType;
    /**
     * Last device that connected successfully; onFirmwareUpdateEvent reconnects to it after an
     * update succeeds.
     */
    private BleDevice mConnectDevice;
    /**
     * Pixel distances computed once in initBottomView and used in every startAnim frame.
     */
    private int topDy;
    private int dp70;
    private int bottomDy;
    /**
     * Device chooser dialog, built once in initDeviceDialog and shown again for every scan through
     * setDialogData.
     */
    private Dialog mDialog;
    /**
     * Holds the most recent firmware or device-info dialog so onDestroy can dismiss it.
     */
    private Dialog mFirmWareDialog;
    /**
     * One adapter per device type, so each type keeps its own scan list and selection;
     * getAdapterByType maps 1, 3 and 5 to these.
     */
    private DeviceAdapter mDeviceAdapter1;
    private DeviceAdapter mDeviceAdapter3;
    private DeviceAdapter mDeviceAdapter5;
    private RecyclerView mRecyclerView;
    private TextView mTvConnect;
    /**
     * Intent for the measuring screen. setDevice recreates it, which drops earlier extras. It
     * later gets KEY_DATA and "cache" extras, and its target class comes from getJumpClass.
     * startMeasure and the plan start handlers dereference it, so setDevice or the middle-ball
     * click must have created it first.
     */
    private Intent mIntent;
    /**
     * True when the screen was opened with the "plan" extra; it switches the connect/ask layout
     * and makes startAnim drive mMpsv instead of mllHand.
     */
    private boolean isFromPlan = false;

    /**
     * Slide-in and slide-out animations for mLayoutSelect; only initPlanAnim assigns them, so they
     * exist only in plan mode.
     */
    private AnimatorSet inSet;
    private AnimatorSet outSet;

    /**
     * Plan progress: step (0 for the left hand, 1 for the right hand, 2 for the questionnaire),
     * the left and right measurement UUIDs and the questionnaire id. It is restored from ACache
     * key "step" and replaced whenever onInquiryStep receives a new cache.
     */
    private MeasureCache mCache;

    //是否可执行动画
    private boolean canAnimateIn = true;

    /**
     * Last FirmwareUpdateEvent type received, or -1 when no update result is pending. Dialog
     * confirmations reset it to -1. While it is not -1 the disconnect dialog is suppressed, and
     * while it equals UPDATE_SUCCESS a failed connect posts a reconnect failure instead of
     * rescanning.
     */
    private int updateStatus = -1;

    /**
     * Kept as a field so onDestroy can cancel a pending delayed reconnect.
     */
    private final Handler mReconnectHandler = new Handler();

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // In plan mode the previously saved step is restored so the step view and the hand title
        // continue where the plan stopped; without a saved cache it starts from a fresh
        // MeasureCache.
        isFromPlan = getIntent().getBooleanExtra("plan", false);
        if (isFromPlan) {
            mCache = (MeasureCache) ACache.get(this).getAsObject("step");
            if (mCache != null) {
                mMpsv.setStep(mCache.step);
            } else {
                mCache = new MeasureCache();
            }

            // Posted so it runs after layout; initPlanAnim uses mLayoutSelect.getHeight() as the
            // slide distance, and that height would still be 0 if it ran immediately.
            mLayoutSelect.post(new Runnable() {
                @Override
                public void run() {
                    initPlanAnim(mCache.step);
                }
            });
            // Plan mode hides the device picker and shows the connect/ask buttons until a
            // connection succeeds; onConnectSuccess swaps them back.
            mLlSelect.setVisibility(View.VISIBLE);
            mMainBottomBg.setVisibility(View.GONE);
            mMainBottomView.setVisibility(View.GONE);
            mIvDevice.setVisibility(View.GONE);
            // The connect button always scans for type 3 devices. throttleFirst ignores repeat
            // taps within one second, here and in every other click stream.
            RxView.clicks(mLlConnect).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    setDevice(3);
                }
            });
            // Fetches a questionnaire using only the session, records its id in the plan cache and
            // opens the inquiry screen with it.
            RxView.clicks(mLlAsk).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mRemoteApi.getQuestion(mAccessSession)
                            .compose(RxHttpResponseCompose.compose())
                            .subscribe(new ProgressDialogSubscriber<Questionnaire>(MeasureMainActivity.this) {
                                @Override
                                public void onNext(Questionnaire o1) {
                                    super.onNext(o1);
                                    mCache.id = o1.id;
                                    Intent intent = new Intent(MeasureMainActivity.this, InquiryActivity.class);
                                    intent.putExtra("questionnaire", o1);
                                    startActivity(intent);
                                }
                            });
                }
            });
        } else {
            mLlSelect.setVisibility(View.GONE);
            mMainBottomBg.setVisibility(View.VISIBLE);
            mMainBottomView.setVisibility(View.VISIBLE);
            mIvDevice.setVisibility(View.VISIBLE);
        }

        // The manager retries a lost connection 3 times, 5000 ms apart, and times out each
        // operation after 5000 ms.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setOperateTimeout(5000);

        // Defaults to type 3, matching deviceClick(3) in initBottomView.
        currentDeviceType = 3;

        // initBottomView computes the distances that startAnim frames read. initDeviceDialog must
        // run before any scan, because setDialogData uses mRecyclerView and mTvConnect from it.
        initBottomView();
        initStartAnim();
        initClick();
        initDeviceAdapter();
        initDeviceDialog();
        setDeviceStatusListener();
    }

    /**
     * Builds the 300 ms in/out slide-and-fade for the hand choice panel and binds its three
     * buttons. For example, with a panel height of 400 px, inSet moves translationY from 400 to 0
     * while alpha rises from 0.1 to 1, and outSet does the opposite.
     */
    private void initPlanAnim(int step) {
        int circleRadius = mLayoutSelect.getHeight();

        inSet = new AnimatorSet();
        ObjectAnimator animatorOut1 = ObjectAnimator.ofFloat(mLayoutSelect, "translationY", circleRadius, 0)
                .setDuration(300);
        ObjectAnimator animatorOut2 = ObjectAnimator.ofFloat(mLayoutSelect, "alpha", 0.1f, 1)
                .setDuration(300);
        inSet.playTogether(animatorOut1, animatorOut2);
        inSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The panel is made visible at the start so the slide-in can be seen; both sets
                // clear canAnimateIn while they run.
                mLayoutSelect.setVisibility(View.VISIBLE);
                canAnimateIn = false;
            }
        });


        outSet = new AnimatorSet();
        ObjectAnimator animatorIn1 = ObjectAnimator.ofFloat(mLayoutSelect, "translationY", 0, circleRadius)
                .setDuration(300);
        ObjectAnimator animatorIn2 = ObjectAnimator.ofFloat(mLayoutSelect, "alpha", 1, 0.1f)
                .setDuration(300);
        outSet.playTogether(animatorIn1, animatorIn2);
        outSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                canAnimateIn = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                // The panel is hidden only after the slide-out finishes, and only then is a new
                // slide-in allowed.
                mLayoutSelect.setVisibility(View.GONE);
                canAnimateIn = true;
            }
        });


        bottomSetStep(step);

        // Step 0 measures the left hand (hand 0, UUID stored in mCache.left) and step 1 the right
        // hand (hand 1, UUID stored in mCache.right); any other step does nothing here. The cache
        // is attached to mIntent so the measuring screen carries the plan state.
        RxView.clicks(mTvStart).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mCache.step == 0) {
                    mCenterApi.getUUID(mAccessSession)
                            .compose(RxHttpResponseCompose.compose())
                            .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureMainActivity.this) {
                                @Override
                                public void onNext(MeasureUUID measureUUID) {
                                    super.onNext(measureUUID);
                                    BleController.getInstance().setUuid(measureUUID.uuid);
                                    BleController.getInstance().setHand(0);
                                    mCache.left = measureUUID.uuid;
                                    mIntent.putExtra("cache", mCache);
                                    startMeasure();
                                    // Closes the panel without animation and re-enables the
                                    // slide-in for the next tap on the step view.
                                    mLayoutSelect.setVisibility(View.GONE);
                                    canAnimateIn = true;
                                }

                                @Override
                                public boolean isShowDialog() {
                                    return true;
                                }
                            });
                } else if (mCache.step == 1) {
                    mCenterApi.getUUID(mAccessSession)
                            .compose(RxHttpResponseCompose.compose())
                            .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureMainActivity.this) {
                                @Override
                                public void onNext(MeasureUUID measureUUID) {
                                    super.onNext(measureUUID);
                                    BleController.getInstance().setUuid(measureUUID.uuid);
                                    BleController.getInstance().setHand(1);
                                    mCache.right = measureUUID.uuid;
                                    mIntent.putExtra("cache", mCache);
                                    mLayoutSelect.setVisibility(View.GONE);
                                    startMeasure();
                                    canAnimateIn = true;
                                }

                                @Override
                                public boolean isShowDialog() {
                                    return true;
                                }
                            });
                }
            }
        });

        // Opens the report list with the current cache as an alternative to measuring now, and
        // closes the panel directly.
        RxView.clicks(mTvFromReport).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(MeasureMainActivity.this, Report3ListActivity.class);
                intent.putExtra("cache", mCache);
                startActivityForResult(intent, REQUEST_SELECT_REPORT);
                mLayoutSelect.setVisibility(View.GONE);
                canAnimateIn = true;
            }
        });

        // outSet's end listener hides the panel and re-enables canAnimateIn.
        RxView.clicks(mTvCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                outSet.start();
            }
        });
    }


    /**
     * Sets the hand title for step 0 or 1; any other step, such as 2, leaves the current title
     * unchanged.
     */
    private void bottomSetStep(int step) {
        if (step == 0) {
            mTvTitleHand.setText(R.string.measure_left_hand_2);
        } else if (step == 1) {
            mTvTitleHand.setText(R.string.measure_right_hand_2);
        }
    }

    private void initDeviceAdapter() {
        mDeviceAdapter1 = new DeviceAdapter();
        mDeviceAdapter3 = new DeviceAdapter();
        mDeviceAdapter5 = new DeviceAdapter();
    }

    /**
     * Sizes the picker and its background to the full width by 0.6 of the width, 50 dp above the
     * bottom. bottomDy is that height plus the margin, so a translation of bottomDy moves them
     * fully off the bottom edge. Example: width 1080 px at density 3 gives height 648, margin 150
     * and bottomDy 798, and with dp70 = 210 the picker moves 588 px, keeping its top 210 px
     * visible.
     */
    private void initBottomView() {
        topDy = AppSizeCalUtil.dp2px(this, 60);
        dp70 = AppSizeCalUtil.dp2px(this, 70);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppSizeCalUtil.getWidth(),
                (int) (AppSizeCalUtil.getWidth() * 0.6f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = AppSizeCalUtil.dp2px(this, 50);
        bottomDy = (int) (AppSizeCalUtil.getWidth() * 0.6f) + AppSizeCalUtil.dp2px(this, 50);
        mMainBottomView.setLayoutParams(layoutParams);
        mMainBottomBg.setLayoutParams(layoutParams);

        // Turning the picker changes the current device type, the icon and the icon's click
        // target.
        mMainBottomView.setOnMiddleChangeListener(new MainBottomView.OnMiddleChangeListener() {
            @Override
            public void onMiddleChange(BallView ballView) {
                changeDevice(ballView.getType());
            }
        });

        // Not logged in sends the user to login. If the picker is already down it slides back up.
        // Otherwise, when connected, mIntent is created on first use, and the reveal plays only if
        // the middle ball matches the connected device type. When not connected, tapping starts a
        // scan for that ball's type.
        mMainBottomView.setOnMiddleClickListener(new MainBottomView.OnMiddleClickListener() {
            @Override
            public void onMiddleClick(BallView ballView) {
                if (UserInfoUtil.isLogin()) {
                    if (mMainBottomView.isBottom()) {
                        startAnim.reverse();
                        mMainBottomView.setMiddleToSmall();
                    } else {
                        if (BleController.getInstance().isConnected()) {
                            if (mIntent == null) {
                                mIntent = new Intent();
                                if (BleController.getInstance().getConnectedDeviceType() == 5) {
                                    mIntent.setClass(MeasureMainActivity.this, getJumpClass());
                                } else if (BleController.getInstance().getConnectedDeviceType() == 3) {
                                    mIntent.setClass(MeasureMainActivity.this, getJumpClass());
                                }
                            }
                            if (BleController.getInstance().getConnectedDeviceType() == ballView.getType()) {
                                startAnim.start();
                            }
                        } else {
                            setDevice(ballView.getType());
                        }
                    }
                } else {
                    toLogin();
                }
            }
        });
        // Binds the device icon click for the default type 3 before the user turns the picker.
        deviceClick(3);
    }


    private void initClick() {
        // The help screen is opened with the "mai" extra set.
        RxView.clicks(mIvLogo).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(MeasureMainActivity.this, HelpActivity.class);
                intent.putExtra("mai", true);
                startActivity(intent);
            }
        });
        // Normal-mode hand buttons: each fetches a fresh measurement UUID, sets hand 0 (left) or 1
        // (right) on the controller and then calls startMeasure.
        RxView.clicks(mtvLeft).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mCenterApi.getUUID(mAccessSession)
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureMainActivity.this) {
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
        RxView.clicks(mtvRight).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mCenterApi.getUUID(mAccessSession)
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<MeasureUUID>(MeasureMainActivity.this) {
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
        // At step 2 both hands are done, so the step view requests the questionnaire. Before that
        // it opens the hand choice panel, unless a panel animation is running or the panel is
        // already open.
        RxView.clicks(mMpsv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mCache.step == 2) {
                            getQuestion();
                        } else {
                            if (canAnimateIn) {
                                mLayoutSelect.setVisibility(View.VISIBLE);
                                inSet.start();
                            }
                        }
                    }
                });
    }

    /**
     * Sends both hand UUIDs with the session, stores the returned questionnaire id in the cache
     * and opens the inquiry screen.
     */
    private void getQuestion() {
        Lrsparams lrsparams = new Lrsparams();
        lrsparams.left = mCache.left;
        lrsparams.right = mCache.right;
        lrsparams.access_session = mAccessSession;
        mRemoteApi.getQuestion(lrsparams)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<Questionnaire>(MeasureMainActivity.this) {
                    @Override
                    public void onNext(Questionnaire o1) {
                        super.onNext(o1);
                        mCache.id = o1.id;
                        Intent intent = new Intent(MeasureMainActivity.this, InquiryActivity.class);
                        intent.putExtra("questionnaire", o1);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * A controller version of 0 is the same condition under which onStatus asks the device for its
     * version again, so a device-info dialog is shown instead of measuring. Otherwise the
     * measuring screen opens only when the controller reports a device.
     */
    public void startMeasure() {
        if (BleController.getInstance().getYjversion() == 0) {
            mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(this,
                    getString(R.string.device_info),
                    getString(R.string.device_info_error),
                    null);
        } else {
            if (BleController.getInstance().isHasDevice()) {
                mIntent.setClass(this, getJumpClass());
                startActivity(mIntent);
            } else {
                Toast.makeText(MeasureMainActivity.this, R.string.device_select_one, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Over 500 ms, with value v, the logo moves up by topDy times v, the background and device
     * icon move down by bottomDy times v, and the picker moves down by (bottomDy minus dp70) times
     * v. The control for the current type fades in by alpha v: mMsv for type 5, mMpsv in plan mode
     * or mllHand otherwise for type 3, and nothing for type 1.
     */
    private void initStartAnim() {
        startAnim = ValueAnimator.ofFloat(0f, 1f);
        startAnim.setDuration(500);
        startAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mIvLogo.setTranslationY(-topDy * value);
                mMainBottomBg.setTranslationY(bottomDy * value);
                mMainBottomView.setTranslationY((bottomDy - dp70) * value);
                mIvDevice.setTranslationY(bottomDy * value);
                if (currentDeviceType == 5) {
                    mMsv.setAlpha(value);
                } else if (currentDeviceType == 3) {
                    if (isFromPlan) {
                        mMpsv.setAlpha(value);
                    } else {
                        mllHand.setAlpha(value);
                    }
                }
            }
        });
        startAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // isBottom still holds the state from before this run, so false means the
                // animation is going forward, and the control is shown first so its fade-in can be
                // seen.
                if (!mMainBottomView.isBottom()) {
                    if (currentDeviceType == 5) {
                        mMsv.setVisibility(View.VISIBLE);
                    } else if (currentDeviceType == 3) {
                        if (isFromPlan) {
                            mMpsv.setVisibility(View.VISIBLE);
                        } else {
                            mllHand.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A run that began at the bottom (a reverse) hides the control; a forward run
                // leaves it visible and enlarges the middle ball. The flag is flipped last, so it
                // records where the picker ends up.
                if (mMainBottomView.isBottom()) {
                    if (currentDeviceType == 5) {
                        mMsv.setVisibility(View.GONE);
                    } else if (currentDeviceType == 3) {
                        if (isFromPlan) {
                            mMpsv.setVisibility(View.GONE);
                        } else {
                            mllHand.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (currentDeviceType == 5) {
                        mMsv.setVisibility(View.VISIBLE);
                    } else if (currentDeviceType == 3) {
                        if (isFromPlan) {
                            mMpsv.setVisibility(View.VISIBLE);
                        } else {
                            mllHand.setVisibility(View.VISIBLE);
                        }
                    }
                    mMainBottomView.setMiddleToBig();
                }
                mMainBottomView.setBottom(!mMainBottomView.isBottom());
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_measure_main;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void setDeviceStatusListener() {
        // Registers the device callbacks on the shared controller, so they reach this activity
        // even while another screen is in front.
        BleController.getInstance().setIBLEInterface(new IDeviceInterface() {
            @Override
            public void onStatus(int status, int battery) {
                // On each status report, a version of 0 triggers a version request, and the
                // battery level is broadcast to any screen that listens.
                if (BleController.getInstance().getYjversion() == 0) {
                    BleController.getInstance().getVersion();
                }
                EventBus.getDefault().post(new BatteryEvent(battery));
            }

            @Override
            public void onVersion(int hardwareversion, int firmwareversion, int updateversion, int extversion) {
                // Status is requested again one second after a version arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleController.getInstance().getStatus();
                    }
                }, 1000);
                LogUtil.w("MeasureMainActivity", "硬件版本:" + hardwareversion + ",固件版本:" + firmwareversion + ",数据版本:" + updateversion);
                // After an update was reported as successful, a firmware below the target version
                // shows the failure dialog and a firmware at or above it shows the success dialog.
                // Example: target 12 and firmware 11 gives the failure dialog. Either way, a
                // reconnect success event is posted, and the target is reset to -1 afterwards.
                if (firmwareversion < BleController.getInstance().getTargetVersion() && updateStatus == FirmwareUpdateEvent.UPDATE_SUCCESS) {
                    mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(MeasureMainActivity.this,
                            MeasureMainActivity.this.getString(R.string.firmware_update_failed),
                            MeasureMainActivity.this.getString(R.string.firmware_update_failed_tip),
                            null,
                            new CommonCallback_I() {
                                @Override
                                public void onSuccess(String s) {
                                    updateStatus = -1;
                                }
                            });
                    EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_RECONNECT_SUCCESS));
                } else {
                    if (updateStatus == FirmwareUpdateEvent.UPDATE_SUCCESS) {
                        mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(MeasureMainActivity.this,
                                MeasureMainActivity.this.getString(R.string.firmware_update_success),
                                MeasureMainActivity.this.getString(R.string.firmware_update_success_tip),
                                MeasureMainActivity.this.getString(R.string.app_start_experiencing),
                                new CommonCallback_I() {
                                    @Override
                                    public void onSuccess(String s) {
                                        updateStatus = -1;
                                    }
                                });
                        EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_RECONNECT_SUCCESS));
                    }
                }
                BleController.getInstance().setTargetVersion(-1);
            }

            @Override
            public void onLowPowerNotify(int powerValue) {
                // Measuring screens get no dialog for low power; any other top activity shows the
                // low-power notice.
                String str = getString(R.string.device_low_power_1);
                if (AppManager.getAppManager().currentActivity() instanceof MeasureFlowActivity
                        || AppManager.getAppManager().currentActivity() instanceof Measure3Activity) {
                    LogUtil.w("MeasureMainActivity", "MeasureFlowActivity need not tip");
                } else {
                    DialogTipUtil.showIKnow(AppManager.getAppManager().currentActivity(), str);
                    LogUtil.w("MeasureMainActivity", "tip power:" + str);
                }
            }

            @Override
            public void onInitSensorFailed() {
                // The fault dialog appears only when this activity is the top one; otherwise the
                // event goes to the screen that is measuring.
                if (AppManager.getAppManager().currentActivity() instanceof MeasureMainActivity) {
                    //设备故障提示
                    DialogTipUtil.showIKnow(MeasureMainActivity.this, MeasureMainActivity.this.getString(R.string.device_fault));
                } else {
                    //需要在测试中提示的状态
                    EventBus.getDefault().post(new BleEvent(2));
                }
            }
        });
    }

    /**
     * Types 5 and 3 scan with the same rule: a fixed service UUID, the device name rule "TY" and a
     * timeout of Integer.MAX_VALUE, so scanning runs until cancelled. Other types scan for 10 s
     * without filters, and mIntent gets no target class. The scan list and dialog still follow
     * currentDeviceType, not this argument.
     */
    private void setDevice(int type) {
        mIntent = new Intent();
        BleScanRuleConfig scanRuleConfig;
        if (type == 5) {
            mIntent.setClass(MeasureMainActivity.this, getJumpClass());
            scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setServiceUuids(new UUID[]{UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")})
                    .setDeviceName(true, "TY")
                    .setScanTimeOut(Integer.MAX_VALUE)
                    .build();
        } else if (type == 3) {
            mIntent.setClass(MeasureMainActivity.this, getJumpClass());
            scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setServiceUuids(new UUID[]{UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB")})
                    .setDeviceName(true, "TY")
                    .setScanTimeOut(Integer.MAX_VALUE)
                    .build();
        } else {
            scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setScanTimeOut(10000)
                    .build();
        }
        BleManager.getInstance().initScanRule(scanRuleConfig);
        checkBluetoothPermission();
    }

    /**
     * Below API 23 permissions are granted at install time. From API 23 on, both location
     * permissions must be granted before scanning; otherwise they are requested under
     * REQUEST_ENABLE_BT.
     */
    private void checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            scan();
        } else {
            if (ActivityCompat.checkSelfPermission(MeasureMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(MeasureMainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                scan();
            } else {
                ActivityCompat.requestPermissions(MeasureMainActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_ENABLE_BT);
            }
        }
    }

    /**
     * With the GPS provider off, a toast asks for location to be turned on and no scan starts.
     * With Bluetooth off, the system enable prompt is shown, and onActivityResult restarts the
     * whole path through setDevice.
     */
    private void scan() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(MeasureMainActivity.this,"请打开手机定位功能！",Toast.LENGTH_SHORT).show();
            return;
        }

        if (BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    // The list is cleared whenever a scan starts, whatever the success flag says,
                    // so every scan fills an empty list.
                    clearDeviceAdapter();
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);

                }

                @Override
                public void onScanning(BleDevice result) {
                    // Each result is wrapped for the adapter of the current type. Type 3 also
                    // drops devices whose name is null or lacks "TY".
                    BleDeviceS bleDevice = new BleDeviceS();
                    bleDevice.mDevice = result;
                    if (currentDeviceType == 5) {
                        mDeviceAdapter5.addData(bleDevice);
                    } else if (currentDeviceType == 3) {
                        if (result.getName() != null && result.getName().contains("TY")) {
                            mDeviceAdapter3.addData(bleDevice);
                        }
                    } else {
                        mDeviceAdapter1.addData(bleDevice);
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                }
            });

            // The dialog opens right away with no selection (-1) and fills as results arrive.
            // Confirming a device stores it in mIntent, stops the scan and connects.
            setDialogData(getAdapterByType(currentDeviceType), -1, new DialogTipUtil.DeviceSelectCallback() {
                @Override
                public void onSuccess(BleDevice bleDevice) {
                    mIntent.putExtra(KEY_DATA, bleDevice);
                    BleManager.getInstance().cancelScan();
                    connectDevice(bleDevice);
                }
            });
        } else {
            enableBLE();
        }
    }

    /**
     * Clears only the list and selection of the current type and redraws it.
     */
    private void clearDeviceAdapter() {
        if (currentDeviceType == 5) {
            mDeviceAdapter5.getData().clear();
            mDeviceAdapter5.setPosition(-1);
            mDeviceAdapter5.notifyDataSetChanged();
        } else if (currentDeviceType == 3) {
            mDeviceAdapter3.getData().clear();
            mDeviceAdapter3.setPosition(-1);
            mDeviceAdapter3.notifyDataSetChanged();
        } else {
            mDeviceAdapter1.getData().clear();
            mDeviceAdapter1.setPosition(-1);
            mDeviceAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * All outcomes of a connection attempt are handled here: progress dialog, controller state,
     * plan-mode layout and the picker animation.
     */
    private void connectDevice(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtil.w("MeasureMainActivity", "onStartConnect");
                ProgressDialogUtil.show(MeasureMainActivity.this, getString(R.string.ble_connecting));
                // Connecting stops any scan started through the controller.
                BleController.getInstance().cancelScan();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.w("MeasureMainActivity", "onConnectFail");
                ProgressDialogUtil.close();
                ToastUtil.show(R.string.ble_connect_failed);
                BleController.getInstance().setConnected(false);
                clearDeviceAdapter();
                // After a reported firmware update, a failed reconnect is posted and the picker
                // slides back up. In other cases scanning restarts, which opens the chooser again.
                if (updateStatus == FirmwareUpdateEvent.UPDATE_SUCCESS) {
                    EventBus.getDefault().post(new FirmwareUpdateEvent(FirmwareUpdateEvent.UPDATE_RECONNECT_FAILED));//没连上提示
                    if (mMainBottomView != null) {
                        if (mMainBottomView.isBottom()) {
                            if (startAnim != null) {
                                startAnim.reverse();
                            }
                            mMainBottomView.setMiddleToSmall();
                        }
                    }
                } else {
                    scan();//扫描提示
                }
                // Plan mode returns to the connect/ask buttons while no device is connected.
                if (isFromPlan) {
                    mLlSelect.setVisibility(View.VISIBLE);
                    mMainBottomBg.setVisibility(View.GONE);
                    mMainBottomView.setVisibility(View.GONE);
                    mIvDevice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                ProgressDialogUtil.close();
                // Plan mode shows the picker once a device is connected, and the reveal plays if
                // the picker is still up.
                if (isFromPlan) {
                    mLlSelect.setVisibility(View.GONE);
                    mMainBottomBg.setVisibility(View.VISIBLE);
                    mMainBottomView.setVisibility(View.VISIBLE);
                    mIvDevice.setVisibility(View.VISIBLE);
                }
                //测量页动画设置
                if (!mMainBottomView.isBottom()) {
                    startAnim.start();
                }
                BleController.getInstance().setBleDevice(bleDevice);
                mConnectDevice = bleDevice;
                BleController.getInstance().setConnected(true);
                // The connected type is taken from the current picker type, which later decides
                // whether the middle-ball tap or the device icon acts on this device.
                BleController.getInstance().setConnectedDeviceType(currentDeviceType);
                getDeviceState();
            }

            @Override
            public void onDisConnected(boolean isActiveDisconnect, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // A disconnect resets the controller, clears the connected type to -1 and, in plan
                // mode, shows the connect/ask buttons again.
                BleController.getInstance().recycle();
                ProgressDialogUtil.close();
                BleController.getInstance().setConnectedDeviceType(-1);
                BleController.getInstance().setConnected(false);
                if (isFromPlan) {
                    if (mLlSelect != null) {
                        mLlSelect.setVisibility(View.VISIBLE);
                    }
                    if (mMainBottomBg != null) {
                        mMainBottomBg.setVisibility(View.GONE);
                    }
                    if (mMainBottomView != null) {
                        mMainBottomView.setVisibility(View.GONE);
                    }
                    if (mIvDevice != null) {
                        mIvDevice.setVisibility(View.GONE);
                    }
                }
                // The dialog appears only when this activity is on top, no firmware update is
                // pending and the activity is not finishing; confirming it slides the picker back.
                // In every other case BleEvent(1) is posted for other screens and the picker
                // slides back at once.
                if (AppManager.getAppManager().currentActivity() instanceof MeasureMainActivity
                        && updateStatus == -1 && !isFinishing()) {
                    DialogTipUtil.showIKnow(MeasureMainActivity.this, getString(R.string.device_disconnect), new CommonCallback_I() {
                        @Override
                        public void onSuccess(String s) {
                            if (mMainBottomView != null) {
                                if (mMainBottomView.isBottom()) {
                                    if (startAnim != null) {
                                        startAnim.reverse();
                                    }
                                    mMainBottomView.setMiddleToSmall();
                                }
                            }
                        }
                    });
                } else {
                    EventBus.getDefault().post(new BleEvent(1));
                    if (mMainBottomView != null) {
                        if (mMainBottomView.isBottom()) {
                            if (startAnim != null) {
                                startAnim.reverse();
                            }
                            mMainBottomView.setMiddleToSmall();
                        }
                    }
                }
            }
        });
    }

    /**
     * The first status request after connecting is delayed 400 ms.
     */
    private void getDeviceState() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleController.getInstance().getStatus();
            }
        }, 400);
    }

    /**
     * Returns null for any type other than 1, 3 or 5, and setDialogData then returns without
     * showing the chooser.
     */
    private DeviceAdapter getAdapterByType(int type) {
        switch (type) {
            case 1:
                return mDeviceAdapter1;
            case 3:
                return mDeviceAdapter3;
            case 5:
                return mDeviceAdapter5;
        }
        return null;
    }

    private void enableBLE() {
        //弹窗的形式 回调判断
        Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Only REQUEST_ENABLE_BT is handled. RESULT_OK reruns setDevice for the current type, which
     * rebuilds the scan rule and mIntent before scanning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.w("MeasureMainActivity", "resultCode:" + resultCode);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    //蓝牙开启
                    setDevice(currentDeviceType);
                } else {
                    //蓝牙未开启
                    Toast.makeText(MeasureMainActivity.this, R.string.ble_unable, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * An unknown type keeps the previous icon image but still becomes the current type and rebinds
     * the icon click.
     */
    private void changeDevice(int type) {
        currentDeviceType = type;
        deviceClick(type);

        if (type == 1) {
            mIvDevice.setImageResource(R.drawable.ic_device_1);
        } else if (type == 3) {
            mIvDevice.setImageResource(R.drawable.device_3);
        } else if (type == 5) {
            mIvDevice.setImageResource(R.drawable.ic_device_5);
        }
    }


    /**
     * The icon opens the device state screen when the connected device matches this type, and the
     * device info screen otherwise. Both intents carry the type that was passed in when this
     * method was called.
     */
    private void deviceClick(final int type) {
        final Intent intent1 = new Intent(MeasureMainActivity.this, DeviceStateActivity.class);
        final Intent intent2 = new Intent(MeasureMainActivity.this, DeviceInfoActivity.class);
        intent1.putExtra("type", type);
        intent2.putExtra("type", type);
        RxView.clicks(mIvDevice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (BleController.getInstance().getConnectedDeviceType() == type) {
                    MeasureMainActivity.this.startActivity(intent1);
                } else {
                    MeasureMainActivity.this.startActivity(intent2);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown dismisses both dialogs, stops scanning, drops a pending reconnect, disconnects
        // a connected device and strips startAnim's listeners before unregistering from EventBus.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mFirmWareDialog != null) {
            mFirmWareDialog.dismiss();
        }
        BleManager.getInstance().cancelScan();
        mReconnectHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (BleController.getInstance().isConnected()) {
            BleController.getInstance().disconnect();
        }
        if (startAnim != null) {
            startAnim.removeAllUpdateListeners();
            startAnim.removeAllListeners();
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
        // The type is stored before handling, because onVersion and the connect callbacks read
        // updateStatus to choose their dialogs.
        updateStatus = event.type;
        switch (event.type) {
            case FirmwareUpdateEvent.UPDATE_SUCCESS:
                if (mConnectDevice != null) {
                    //延时15秒重连
                    mReconnectHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectDevice(mConnectDevice);
                        }
                    }, 15000);
                } else {
                    // Without a previously connected device, a fresh scan is started instead of
                    // the delayed reconnect.
                    scan();
                }

                break;
            // A failed update shows the failure dialog, and confirming it clears the pending
            // status; other event types are only recorded.
            case FirmwareUpdateEvent.UPDATE_FAILED:
                mFirmWareDialog = DialogTipUtil.showFirmwareUpdatedDialog(MeasureMainActivity.this,
                        MeasureMainActivity.this.getString(R.string.firmware_update_failed),
                        MeasureMainActivity.this.getString(R.string.firmware_update_failed_tip),
                        null,
                        new CommonCallback_I() {
                            @Override
                            public void onSuccess(String s) {
                                updateStatus = -1;
                            }
                        });
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInquiryStep(MeasureCache cache) {
        // Receives the updated plan progress from another screen and updates the step view and the
        // hand title with it.
        mCache = cache;
        mMpsv.setStep(mCache.step);
        bottomSetStep(mCache.step);
    }

    /**
     * The chooser cannot be cancelled with the back button, so it closes only through the close
     * icon, which stops both scanners and clears the list, or through a confirmed selection.
     */
    private void initDeviceDialog() {
        mDialog = new Dialog(this, R.style.simpleDialogStyle);
        View root = LayoutInflater.from(this).inflate(R.layout.layout_device_choose, null);
        ImageView cancel = root.findViewById(R.id.iv_cancel);
        cancel.setColorFilter(ContextCompat.getColor(this, R.color.gray));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleController.getInstance().cancelScan();
                BleManager.getInstance().cancelScan();
                clearDeviceAdapter();
                mDialog.dismiss();
            }
        });
        mRecyclerView = root.findViewById(R.id.recycler);
        mTvConnect = root.findViewById(R.id.tv_connect);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDialog.setContentView(root);
        mDialog.setCancelable(false);
    }

    /**
     * Points the shared recycler at the given adapter and resets its selection. The connect button
     * listener is replaced on each call, so it always uses this adapter and callback. A missing
     * selection is reported before an empty list.
     */
    private void setDialogData(final DeviceAdapter adapter,
                               int position,
                               final DialogTipUtil.DeviceSelectCallback callback) {
        if (adapter == null) return;
        adapter.setRecycler(mRecyclerView);
        adapter.setPosition(position);

        mTvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = adapter.getPosition();
                if (position == -1) {
                    Toast.makeText(MeasureMainActivity.this, getString(R.string.device_select_one), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapter.getData().isEmpty()) {
                    Toast.makeText(MeasureMainActivity.this, getString(R.string.device_scan_null), Toast.LENGTH_SHORT).show();
                    return;
                }

                callback.onSuccess(adapter.getData().get(position).mDevice);
                mDialog.dismiss();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result, the fine location permission, decides. For
        // REQUEST_ENABLE_BT it starts the scan or shows a toast; for request code 1 a denial
        // closes the screen.
        if (grantResults.length != 0 && requestCode == REQUEST_ENABLE_BT) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scan();
            } else {
                Toast.makeText(MeasureMainActivity.this, "蓝牙权限未开启,请设置", Toast.LENGTH_SHORT).show();
            }
        } else if (grantResults.length != 0 && requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Versions 3001–3002 and 7001–7022 open Measure3Activity, and every other version, including
     * 0, opens MeasureFlowActivity. Examples: 3002 and 7022 give Measure3Activity, while 3003 and
     * 7023 give MeasureFlowActivity.
     */
    private Class getJumpClass() {
        int version = BleController.getInstance().getYjversion();
        LogUtil.w("MeasureMainActivity", "yj:" + version);
        if ((version > 3000 && version < 3003)
                || (version > 7000 && version < 7023)) {
            LogUtil.w("MeasureMainActivity", "old");
            return Measure3Activity.class;
        } else {
            LogUtil.w("MeasureMainActivity", "new");
            return MeasureFlowActivity.class;
        }
    }
}

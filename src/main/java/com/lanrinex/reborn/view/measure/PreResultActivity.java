/*
 * Shows one blood-pressure reading (systolic/diastolic, heart rate, time and remarks) and lets the
 * user add, edit, view or delete it. init reads the reading either from a serialized record under
 * "obj" or from three int extras, sets button visibility from the "flag" extra, fills the views
 * and then wires the click handlers in initClick. The submit handler calls upLoadBloodPre, which
 * adds a record when none was passed and edits it otherwise, and the delete handler removes the
 * passed record. Each successful server call posts a list-refresh DataRefreshEvent, sets RESULT_OK
 * and finishes.
 */
package com.lanrinex.reborn.view.measure;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.event.PlanEvent;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.BloodPreListActivity;
import com.lanrinex.reborn.health.BloodPressure;
import com.lanrinex.reborn.health.DataRefreshEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

// 查看血压记录
// flag :0 添加血压记录
// flag :1 编辑血压记录
// flag :2 查看血压记录

public class PreResultActivity extends BaseActivity {

    @BindView(R.id.iv_back2)
    TextView mIvBack;

    @BindView(R.id.iv_emj)
    ImageView mIvEmj;

    @BindView(R.id.tv_pre)
    AppCompatTextView mTvPre;

    @BindView(R.id.tv_heart)
    AppCompatTextView mTvHeart;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.rl_measure_time)
    RelativeLayout mRlMeasureTime;

    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.rl_remarks)
    RelativeLayout mRlRemarks;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.view)
    View mView;

    /**
     * Reading values that are shown and uploaded. They come from the record when one is passed,
     * else from the int extras, each defaulting to 0.
     */
    private int sys, dia, heart;
    /**
     * Mode from the "flag" extra: 0 add, 1 edit, 2 view. It controls button visibility and the
     * first argument passed to the remarks input box.
     */
    private int mFlag;
    /**
     * Record being edited or viewed, null when adding. Whether it is null, not mFlag, decides
     * whether upLoadBloodPre adds or edits; deleteBloodPressure reads its id.
     */
    private BloodPressure.BloodPressureBean mPressureBean;
    /**
     * Measurement time: shown as HH:MM, sent as toServerStr() and checked against the current time
     * before upload.
     */
    private Time4App mTime4App;
    /**
     * From the "plan" extra. When true, a successful add or delete also posts PlanEvent and closes
     * BloodPreListActivity.
     */
    private boolean plan;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_pre_result;
    }

    @Override
    protected void init() {
        plan = getIntent().getBooleanExtra("plan", false);
        BloodPressure.BloodPressureBean bean = (BloodPressure.BloodPressureBean) getIntent().getSerializableExtra("obj");
        mPressureBean = bean;
        // A passed record wins over the loose int extras, so its SBP/DBP/HR are shown even if
        // "blood_sys" and the others are also present.
        if (bean != null) {
            sys = bean.SBP;
            dia = mPressureBean.DBP;
            heart = mPressureBean.HR;
        } else {
            sys = getIntent().getIntExtra("blood_sys", 0);
            dia = getIntent().getIntExtra("blood_dia", 0);
            heart = getIntent().getIntExtra("blood_heart", 0);
        }
        mTime4App = (Time4App) getIntent().getSerializableExtra("time4app");
        mFlag = getIntent().getIntExtra("flag", 0);
        // With no time extra, the time is set to the current hour and minute, so the shown time
        // defaults to now.
        if (mTime4App == null) {
            mTime4App = new Time4App();
            mTime4App.set(mTime4App.intCurrentHour(), mTime4App.intCurrentMin());
        }

        //0:添加记录,隐藏删除按钮 1:编辑历史记录,显示提交和删除按钮 2:查看历史记录,隐藏提交按钮
        if (mFlag == 0) {
            // A flag matching neither branch, such as 1, leaves both buttons and mView visible.
            mBtnDelete.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        } else if (mFlag == 2) {
            mBtnCommit.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }


        // For example, sys 120 and dia 80 display as "120/80".
        mTvPre.setText(sys + "/" + dia);
        mTvHeart.setText(String.valueOf(heart));
        // Remarks stay empty unless a record with non-empty remarks was passed. The input box and
        // the upload both start from this text.
        if (mPressureBean != null) {
            if (!TextUtils.isEmpty(mPressureBean.remarks)) {
                mTvRemarks.setText(mPressureBean.remarks);
            } else {
                mTvRemarks.setText("");
            }

        } else {
            mTvRemarks.setText("");
        }
        mTvTime.setText(mTime4App.toHHMMStr());

        initClick();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    private void initClick() {
        // Each handler uses throttleFirst, so taps within one second of the first count once; a
        // double tap cannot send two requests.
        RxView.clicks(mRlRemarks).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The current remark text seeds the input box, and the first argument is false
                // only in view mode (flag 2). The returned string replaces the remark, which
                // upLoadBloodPre later sends.
                DialogTipUtil.showInputBox(mFlag != 2, PreResultActivity.this, 100, mTvRemarks.getText().toString(), new CommonCallback_I() {
                    @Override
                    public void onSuccess(String s) {
                        mTvRemarks.setText(s);
                    }
                });
            }
        });

        RxView.clicks(mBtnCommit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A measurement time later than now is rejected with a toast, and nothing is
                // uploaded.
                if (mTime4App.getStamp() > System.currentTimeMillis()) {
                    ToastUtil.show(App.instance.getResources().getString(R.string.glucose_input_can_not_choose_future));
                } else {
                    upLoadBloodPre();
                }
            }
        });

        RxView.clicks(mBtnDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                deleteBloodPressure();
            }
        });

        RxView.clicks(mIvBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Back also returns RESULT_OK, so the caller gets the same result code as after a
                // save or delete.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void deleteBloodPressure() {
        // Requires mPressureBean, whose bloodpressure_id names the record to delete. The delete
        // button stays visible in modes 1 and 2.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("access_session", mAccessSession);
        hashMap.put("bloodpressure_id", mPressureBean.bloodpressure_id);
        mAPIService.deleteBloodPressure(hashMap).compose(RxHttpResponseCompose.<BaseBean>compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
                //刷新记录列表
                EventBus.getDefault().post(new DataRefreshEvent(0));
                // Only in plan mode: signals the plan and closes the record list as well as this
                // screen.
                if (plan) {
                    EventBus.getDefault().post(new PlanEvent());
                    AppManager.finishActivity(BloodPreListActivity.class);
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void upLoadBloodPre() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("access_session", mAccessSession);
        // The reading, the remark text currently on screen and a fixed type of 1 are sent
        // together.
        hashMap.put("time", mTime4App.toServerStr());
        hashMap.put("SBP", sys);
        hashMap.put("DBP", dia);
        hashMap.put("HR", heart);
        hashMap.put("remarks", mTvRemarks.getText().toString());
        hashMap.put("type", 1);
        // Add versus edit is chosen by whether a record was passed; edit reuses the same map plus
        // the record's id.
        if (mPressureBean == null) {
            mAPIService.addBloodPressure(hashMap).compose(RxHttpResponseCompose.<BaseBean>compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                @Override
                public void onNext(BaseBean baseBean) {
                    super.onNext(baseBean);
                    //刷新记录列表
                    EventBus.getDefault().post(new DataRefreshEvent(0));
                    if (plan) {
                        EventBus.getDefault().post(new PlanEvent());
                        AppManager.finishActivity(BloodPreListActivity.class);
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            hashMap.put("bloodpressure_id", mPressureBean.bloodpressure_id);
            // The edit path posts only the refresh event and does not check plan.
            mAPIService.editBloodPressure(hashMap).compose(RxHttpResponseCompose.<BaseBean>compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                @Override
                public void onNext(BaseBean baseBean) {
                    super.onNext(baseBean);
                    //刷新记录列表
                    EventBus.getDefault().post(new DataRefreshEvent(0));
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }


}

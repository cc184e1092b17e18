/*
 * Lets the user add, edit or delete one blood pressure reading with a three-column picker for
 * systolic, diastolic and heart rate, plus rows for time and remarks. init reads the intent
 * extras, sets up the views for the flag mode, builds the embedded picker and preselects its
 * values, and then initClick wires the throttled clicks. Commit checks the time and asks the
 * picker for its indices, which reach upLoadBloodPre for validation and the add or edit API call.
 * Every success posts a DataRefreshEvent and finishes with RESULT_OK, as do back navigation and a
 * RESULT_OK from a started screen.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.BloodPreData;
import com.lanrinex.reborn.event.PlanEvent;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.measure.MeasureMainPreActivity;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc: 血压， 输入，修改
 */
public class BloodPreInputActivity extends BaseActivity {
    @BindView(R.id.iv_back2)
    TextView mIvBack;
    @BindView(R.id.tv_tittle)
    TextView mTvTittle;
    @BindView(R.id.tv_smart_pre)
    TextView mTvRight;
    @BindView(R.id.ll_pick_tittle)
    ConstraintLayout mLlPickTittle;
    @BindView(R.id.fl_picker)
    FrameLayout mFlPicker;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_measure_time)
    RelativeLayout mRlMeasureTime;
    @BindView(R.id.tv_remarks_tittle)
    TextView mTvRemarksTittle;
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
     * Time of the reading: taken from the intent, replaced through the time picker, and sent to
     * the server as toServerStr.
     */
    private Time4App mTime4App;
    private OptionsPickerView mPickerView;
    /**
     * Null means a new reading is being added. Otherwise it is the record being edited or deleted,
     * and its id goes with those requests.
     */
    private BloodPressure.BloodPressureBean mPressureBean;
    /**
     * Mode from the "flag" extra, 0 when the extra is absent. In mode 0 the delete button is
     * hidden and the measure link is allowed; mode 1 leaves the layout as it is; mode 2 hides
     * commit and leaves the time row without a click handler.
     */
    private int mFlag;
    private boolean plan;//是否已加入计划

    @Override
    protected void init() {
        plan = getIntent().getBooleanExtra("plan", false);
        mPressureBean = (BloodPressure.BloodPressureBean) getIntent().getSerializableExtra("obj");
        mTime4App = (Time4App) getIntent().getSerializableExtra("time4app");
        mFlag = getIntent().getIntExtra("flag", 0);
        // With no time extra, the reading defaults to the current hour and minute.
        if (mTime4App == null) {
            mTime4App = new Time4App();
            mTime4App.set(mTime4App.intCurrentHour(), mTime4App.intCurrentMin());
        }
        mTvTittle.setText(mTime4App.toMMDDStrWithZero());
        switch (mFlag) {
            case 0:
                mBtnDelete.setVisibility(View.GONE);
                mTvRight.setVisibility(View.VISIBLE);
                mView.setVisibility(View.GONE);
                // Opens the measure screen with the same time and plan state. Its RESULT_OK
                // arrives in onActivityResult, which then closes this screen too.
                RxView.clicks(mTvRight)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(BloodPreInputActivity.this, MeasureMainPreActivity.class);
                                intent.putExtra("time4app", mTime4App);
                                intent.putExtra("flag", 0);
                                intent.putExtra("plan", plan);
                                startActivityForResult(intent, 1);
                            }
                        });
                break;
            case 1:
                break;
            case 2:
                mBtnCommit.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                break;
        }
        // The picker is placed inline in mFlPicker rather than shown as a dialog. Its select
        // listener receives the three column indices and is the only way into upLoadBloodPre.
        mPickerView = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int shouSuoIndex, int shuZhangIndex, int rateIndex, View v) {
                //返回的分别是三个级别的选中位置
                upLoadBloodPre(shouSuoIndex, shuZhangIndex, rateIndex);
            }
        })
                .setLayoutRes(R.layout.custom_view, new CustomListener() {
                    /**
                     * 自定义布局中的控件初始化及事件处理
                     **/
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .isDialog(false)
                .setDecorView(mFlPicker)
                .build();
        // The order of the columns fixes the order of the indices everywhere: systolic, then
        // diastolic, then heart rate.
        mPickerView.setNPicker(BloodPreData.shouSuoList()
                , BloodPreData.shuZhangList()
                , BloodPreData.rateList());
        // The back key cannot cancel the embedded picker, and the picker is shown at once during
        // init.
        mPickerView.setKeyBackCancelable(false);
        mPickerView.show(mBtnCommit, false);
        // An existing record preselects the picker rows that match its stored values and fills in
        // its remark, with an empty or null remark shown blank.
        if (mPressureBean != null) {//编辑，补录，tip
            mPickerView.setSelectOptions(BloodPreData.getShouSPos(mPressureBean.SBP)
                    , BloodPreData.getShuZPos(mPressureBean.DBP)
                    , BloodPreData.getRatePos(mPressureBean.HR));
            if (!TextUtils.isEmpty(mPressureBean.remarks)) {
                mTvRemarks.setText(mPressureBean.remarks);
            } else {
                mTvRemarks.setText("");
            }
            mTvTime.setText(mTime4App.toHHMMStr());
        } else {//补录
            // New readings start at the fixed indices 61, 41 and 31 of the three columns.
            mPickerView.setSelectOptions(61, 41, 31);
            mTvRemarks.setText("");
            mTvTime.setText(mTime4App.toHHMMStr());
        }
        //只有当天才能测量血压.
        int diff = QTimeUtil.getDiffDays(mTime4App.getDate(), new Date());
        // The measure link stays only in mode 0 and only when the reading's day is today; this
        // overrides the visibility set in the switch above.
        if (diff == 0 && mFlag == 0) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        initClick();
    }

    private void initClick() {
        // Mode 2 gives the time row no click handler, so the time cannot be changed there.
        if (mFlag != 2) {
            RxView.clicks(mRlMeasureTime)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            TimePickUtil.timePick(BloodPreInputActivity.this, mTime4App, new TimePickUtil.TimePickCallback_I() {
                                @Override
                                public void onSuccess(Time4App time4App) {
                                    mTime4App = time4App;
                                    mTvTime.setText(mTime4App.toHHMMStr());
                                }
                            });
                        }
                    });
        }
        RxView.clicks(mRlRemarks)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //1 编辑
                        DialogTipUtil.showInputBox(mFlag != 2, BloodPreInputActivity.this
                                , 100
                                , mTvRemarks.getText().toString()
                                , new CommonCallback_I() {
                            @Override
                            public void onSuccess(String content) {
                                mTvRemarks.setText(content);
                            }
                        });
                    }
                });
        RxView.clicks(mBtnCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A time later than now is refused with a toast before the picker values
                        // are read or anything is sent.
                        if (mTime4App.getStamp() > System.currentTimeMillis()) {
                            ToastUtil.show(App.instance.getResources().getString(R.string.glucose_input_can_not_choose_future));
                            return;
                        }
                        // returnData passes the picker's current indices to the
                        // OnOptionsSelectListener set in init, which runs upLoadBloodPre.
                        mPickerView.returnData();
                    }
                });
        RxView.clicks(mBtnDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        deleteBloodPressure();
                    }
                });
        RxView.clicks(mIvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The back button and the system back (onBackPressed) both report
                        // RESULT_OK, so the caller gets RESULT_OK however this screen is left.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 删除
     */
    private void deleteBloodPressure() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", mAccessSession);
        // Depends on mPressureBean being set; the delete button is hidden only in mode 0.
        params.put("bloodpressure_id", mPressureBean.bloodpressure_id);
        mAPIService.deleteBloodPressure(params)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        EventBus.getDefault().post(new DataRefreshEvent(0));
                        // In plan mode a PlanEvent is also posted and BloodPreListActivity is
                        // closed along with this screen.
                        if (plan) {//删除是否需要更新goal数据
                            EventBus.getDefault().post(new PlanEvent());
                            AppManager.finishActivity(BloodPreListActivity.class);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void upLoadBloodPre(int shouSuoIndex, int shuZhangIndex, int rateIndex) {
        // Index 0 in each column means no value, so all three at 0 means nothing was picked.
        if (shouSuoIndex == 0 && shuZhangIndex == 0 && rateIndex == 0) {
            DialogTipUtil.showIKnow(BloodPreInputActivity.this,
                    getString(R.string.blood_pre_input));
            return;
        }
        // Systolic and diastolic must be given together. A heart rate alone passes, and it is then
        // sent with both pressures as -1.
        if ((shouSuoIndex == 0 && shuZhangIndex != 0) || (shouSuoIndex != 0 && shuZhangIndex == 0)) {
            DialogTipUtil.showIKnow(BloodPreInputActivity.this,
                    getString(R.string.blood_pre_missing_param));
            return;
        }
        // After the previous check, a nonzero systolic index implies a nonzero diastolic index, so
        // index 0 is never parsed here. Systolic must be strictly greater; for example, entries
        // 120 over 130 show the error tip.
        if (shouSuoIndex != 0) {
            if (Integer.parseInt(BloodPreData.shouSuoList().get(shouSuoIndex))
                    <= Integer.parseInt(BloodPreData.shuZhangList().get(shuZhangIndex))) {
                DialogTipUtil.showIKnow(BloodPreInputActivity.this,
                        getString(R.string.blood_pre_error_tip));
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", mAccessSession);
        params.put("time", mTime4App.toServerStr());
        // Unchosen columns are sent as -1, the marker BloodPreAdapter shows as a dash; chosen
        // columns are sent as the picker list's entry.
        params.put("SBP", shouSuoIndex == 0 ? -1 : BloodPreData.shouSuoList().get(shouSuoIndex));
        params.put("DBP", shuZhangIndex == 0 ? -1 : BloodPreData.shuZhangList().get(shuZhangIndex));
        params.put("HR", rateIndex == 0 ? -1 : BloodPreData.rateList().get(rateIndex));
        params.put("remarks", mTvRemarks.getText().toString());
        // Readings saved here always carry type 0, the type BloodPreAdapter opens this screen for.
        params.put("type", 0);
        // With no existing record this is an add. In plan mode an add also posts PlanEvent and
        // closes BloodPreListActivity, which the edit path does not do.
        if (mPressureBean == null) {//add
            mAPIService.addBloodPressure(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            EventBus.getDefault().post(new DataRefreshEvent(0));
                            if (plan) {
                                EventBus.getDefault().post(new PlanEvent());
                                AppManager.finishActivity(BloodPreListActivity.class);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else {//edit
            // Only the edit request carries bloodpressure_id.
            params.put("bloodpressure_id", mPressureBean.bloodpressure_id);
            mAPIService.editBloodPressure(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            EventBus.getDefault().post(new DataRefreshEvent(0));
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.w("MeasurePreActivity", "resultCode:" + resultCode);
        // Any RESULT_OK from a started screen, such as the measure screen launched with request
        // code 1, closes this screen too and passes RESULT_OK on to its own caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used here; requests go directly through mAPIService.
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_blood_pre_input;
    }
}

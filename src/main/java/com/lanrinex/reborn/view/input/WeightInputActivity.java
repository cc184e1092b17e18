/*
 * Lets the user enter and save one body-weight record for a chosen day. On init the presenter
 * loads the record for today, and onGetWeight fills the screen and either keeps the record's id,
 * so saving edits it, or clears it, so saving adds a new record. Two horizontal ruler scroll views
 * set the value together: one gives whole kilograms into mInt, the other tenths into mDec, and
 * each scroll shows mInt + mDec through setWeight. Loading a record works the other way, with
 * setRulerPosition scrolling both rulers to the loaded value. Date, measurement time and remarks
 * come from pickers and a dialog opened by throttled clicks.
 */
package com.lanrinex.reborn.view.input;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Weight;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.model.WeightInputModel;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.presenter.WeightInputPresenter;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollViewW;
import com.lanrinex.reborn.ui.view.WeightInputView;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.TimeZoneUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.util.math.WeightUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WeightInputActivity extends BaseActivity<WeightInputPresenter> implements WeightInputView {

    @BindView(R.id.iv_back)
    TextView mIvBack;
    @BindView(R.id.tv_tittle)
    TextView mTvTittle;
    @BindView(R.id.iv_calendar)
    ImageView mIvCalendar;
    @BindView(R.id.tv_kg)
    TextView mTvKg;
    @BindView(R.id.tv_pound)
    TextView mTvPound;
    @BindView(R.id.observeScrollView)
    ObservableHorizontalScrollViewW mObserveScrollView;// Ruler
    @BindView(R.id.observeScrollViewS)
    ObservableHorizontalScrollViewW mObserveScrollViewS;// Ruler
    @BindView(R.id.tv_commit2)
    TextView mTvCommit2;
    /**
     * Day and time the record belongs to; replaced by the date picker, and its timestamp is
     * overwritten with the server time when a record with an id loads.
     */
    private Time4App mTime4App;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_remarks)
    RelativeLayout mRlRemarks;
    @BindView(R.id.tv_remarks_tittle)
    TextView mTvRemarksTittle;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.rl_measure_time)
    RelativeLayout mRlMeasureTime;
    @BindView(R.id.ll_ruler)
    LinearLayout mLlRuler;
    @BindView(R.id.ll_rulerS)
    LinearLayout mLlRulerS;

    /**
     * Id of the loaded record; non-null makes saving call editWeight, null makes it call
     * addWeight.
     */
    private Long weightId;
    /**
     * Period sent only with new records; the edit call does not take it.
     */
    private Period4App mPeriod4App = new Period4App(PeriodType.BEFORE_BREAKFAST);
    /**
     * Whole kilograms from the main ruler, combined with mDec for the shown value.
     */
    private int mInt;
    /**
     * Tenths of a kilogram from the small ruler, a multiple of 0.1 from 0.
     */
    private float mDec;

    @Override
    protected BasePresenter initPresenter() {
        return new WeightInputPresenter(new WeightInputModel(), this);
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_weight_input;
    }

    @Override
    protected void init() {
        mTime4App = new Time4App();
        mTvTittle.setText(mTime4App.toMMDDStr());// Set current date

        initClick();

        // First load, for the current date; the result arrives in onGetWeight.
        mPresenter.getWeight(mAccessSession, mTime4App);

        // Whole-kilogram ruler scroll listener.
        mObserveScrollView.setScrollInterface(new ObservableHorizontalScrollViewW.ScrollInterface() {
            @Override
            public void onSChanged(int x) {
                int dp2 = AppSizeCalUtil.px2dip(WeightInputActivity.this, x);
                // Ruler of 1222 dp covers 200 kg.
                mInt = (int) (dp2 / 1222.0 * 200.0 * 2.0 + 0.5) / 2;

                String weight = StrFormatUtil.getFloat1(mInt + mDec);
                setWeight(weight);
            }
        });

        // Decimal ruler scroll listener.
        mObserveScrollViewS.setScrollInterface(new ObservableHorizontalScrollViewW.ScrollInterface() {
            @Override
            public void onSChanged(int x) {
                int dp2 = AppSizeCalUtil.px2dip(WeightInputActivity.this, x);// Length of scrolling, unit: dp
                // Every full 60 dp adds one tenth, with integer division: 130 dp gives 130/60 = 2,
                // so 0.2 kg.
                mDec = ((float) (dp2 / 60)) * 0.1f;
                String weight = StrFormatUtil.getFloat1(mInt + mDec);
                setWeight(weight);
            }
        });

    }

    private void initClick() {
        // throttleFirst lets only the first click in each second through, so a quick double tap
        // opens one picker.
        RxView.clicks(mIvCalendar).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TimePickUtil.yearAndDay(WeightInputActivity.this, mTime4App, new TimePickUtil.TimePickCallback_I() {
                    @Override
                    public void onSuccess(Time4App t) {
                        // A future day is rejected with a toast and the current day and data stay
                        // as they were.
                        if (t.isFutureDay()) {
                            showToast(App.instance.getResources().getString(R.string.glucose_input_can_not_choose_future));
                            return;
                        }
                        // Remarks are cleared before the new day's data is requested.
                        mTvRemarks.setText("");
                        mTime4App = t;
                        mTvTittle.setText(mTime4App.toMMDDStr());
                        mPresenter.getWeight(mAccessSession, mTime4App);
                    }
                });
            }
        });

        // Measurement time
        RxView.clicks(mRlMeasureTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TimePickUtil.timePick(WeightInputActivity.this, mTime4App, new TimePickUtil.TimePickCallback_I() {
                    @Override
                    public void onSuccess(Time4App time4App) {
                        mTvTime.setText(mTime4App.toHHMMStr());
                    }
                });
            }
        });

        // Remarks
        RxView.clicks(mRlRemarks).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DialogTipUtil.showInputBox(WeightInputActivity.this, 200, mTvRemarks.getText().toString(), new CommonCallback_I() {
                    @Override
                    public void onSuccess(String str) {
                        mTvRemarks.setText(str);
                    }
                });
            }
        });

        // save
        RxView.clicks(mTvCommit2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A zero weight saves nothing; setWeight grays the button for the same two
                // strings.
                if (mTvKg.getText().toString().equals("0") || mTvKg.getText().toString().equals("0.0")) {
                    return;
                }

                // Checks the full timestamp, since a time picked on today can still be in the
                // future.
                if (mTime4App.getStamp() > System.currentTimeMillis()) {
                    ToastUtil.show(App.instance.getResources()
                            .getString(R.string.glucose_input_can_not_choose_future));
                    return;
                }

                // The shown kilogram text is converted to the server integer form before sending.
                if (weightId != null) {
                    mPresenter.editWeight(mAccessSession, weightId, mTime4App.toServerStr()
                            , WeightUtil.toServerInt(mTvKg.getText().toString()), mTvRemarks.getText().toString(), TimeZoneUtil.getZoneStr());

                } else {
                    mPresenter.addWeight(mAccessSession, mTime4App.toServerStr()
                            , WeightUtil.toServerInt(mTvKg.getText().toString()), mTvRemarks.getText().toString(), mPeriod4App.toServerStr(), TimeZoneUtil.getZoneStr());

                }
            }
        });

    }

    @Override
    public void onGetWeight(List<Weight> weightList) {
        // Reset first so a day without a record never carries over the id of an earlier day's
        // record.
        weightId = null;
        if (weightList == null || weightList.isEmpty()) {
            setWeight("0");
            mTvTime.setText(mTime4App.toHHMMStr());
            mTvRemarks.setText("");
            mPeriod4App = new Period4App(PeriodType.BEFORE_BREAKFAST);

        } else {
            Weight weight = weightList.get(0);
            // The server's integer weight is turned into a local kilogram string for display.
            String localW = WeightUtil.toLocalKG(weight.weight.intValue());

            // A record without an id still shows its weight. It shows the time it is saved at, falls
            // back to the before-breakfast period, and weightId stays null, so saving adds.
            if (weight.weight_id == null) {
                mTvTime.setText(mTime4App.toHHMMStr());
                mTvRemarks.setText("");
                mPeriod4App = new Period4App(PeriodType.BEFORE_BREAKFAST);

            } else {
                mPeriod4App = new Period4App(weight.type);
                // The record's own server time replaces the time of day held in mTime4App.
                mTime4App.setTimeStampByServerStr(weight.time);
                mTvTime.setText(mTime4App.toHHMMStr());
                mTvRemarks.setText(weight.remarks);
                weightId = weight.weight_id;
            }
            setWeight(localW);
        }
        // setWeight must have run first, because the ruler position is read back from the kilogram
        // text just set.
        setRulerPosition(mTvKg.getText().toString());// setWeight(str); first run, and then set the scale position.
    }

    // Shows the weight and enables the commit button for a non-zero value.
    private void setWeight(String s) {
        mTvKg.setText(s);
        // The pound field is derived from the same kilogram string, so both always match.
        mTvPound.setText(WeightUtil.kgToPound(s));

        // Only these two strings count as zero; the ruler listeners always pass a one-decimal
        // string, so "0.0" is what they give for zero.
        if (s.equals("0") || s.equals("0.0")) {
            mTvCommit2.setTextColor(getResources().getColor(R.color.gray_light));
            mTvCommit2.setBackgroundResource(R.drawable.button_o_gray1);
        } else {
            mTvCommit2.setTextColor(getResources().getColor(R.color.text_white));
            mTvCommit2.setBackgroundResource(R.drawable.button_o_green1);
        }
    }

    private void setRulerPosition(String str) {
        float kg = Float.parseFloat(str);
        // Example: 65.3 gives the string "65.3", split at the dot into 65, leaving about 0.3 as
        // the decimal part.
        float integerPart = (float) Integer.parseInt(String.valueOf(kg).split("\\.")[0]);// Take the value before the decimal point
        float decimalPart = kg - integerPart;

        // Reverses the ruler mapping: 65 kg becomes 65/200*1222 = 397.15 dp, and a decimal part of
        // 0.3 becomes 60*0.3*10 = 180 dp, both turned into pixels.
        final int pos1 = AppSizeCalUtil.dp2px(this, (float) (integerPart / 200 * 1222.0));
        final int pos2 = AppSizeCalUtil.dp2px(this, 60 * decimalPart * 10);

        // Each scroll is queued with post, so it runs on the UI thread after the work now running
        // has finished, not at once.
        mObserveScrollView.post(new Runnable() {
            public void run() {
                mObserveScrollView.scrollTo(pos1, 0);
            }
        });

        mObserveScrollViewS.post(new Runnable() {
            public void run() {
                mObserveScrollViewS.scrollTo(pos2, 0);
            }
        });
    }

}

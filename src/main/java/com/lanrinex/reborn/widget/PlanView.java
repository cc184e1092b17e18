/*
 * Shows a medication plan as seven day columns for the current Sunday-to-Saturday week, with
 * detail rows below for one selected day. Callers pass a PlanBean to setData, which stores it and
 * calls initDate. initDate labels the columns and marks today. It fills in the day-of-month
 * numbers through setDate, then renders today's details through setItem. Tapping a column runs
 * setSelect and setItem for that column, so plan.data is indexed by column (0 is Sunday) and needs
 * at least seven entries. setItem owns a CompositeDisposable of per-day click subscriptions and
 * clears it on each call, while the column taps from initClick stay subscribed for the view's
 * lifetime.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.health.BloodPreListActivity;
import com.lanrinex.reborn.health.FillInDiseaseInfoActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.SupplyUserInfoActivity;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.input.GluListActivity;
import com.lanrinex.reborn.view.input.RepoListActivity;
import com.lanrinex.reborn.view.input.StepRankActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.measure.MedFeedBackActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlanView extends LinearLayout {
    /**
     * The fourteen text views form seven day columns: each _1 view holds the weekday name or the
     * today label, and each _2 view holds the day of month, with a background chosen from that
     * day's medicine flag.
     */
    @BindView(R.id.tv_1_1)
    TextView mTv11;
    @BindView(R.id.tv_1_2)
    TextView mTv12;
    @BindView(R.id.tv_2_1)
    TextView mTv21;
    @BindView(R.id.tv_2_2)
    TextView mTv22;
    @BindView(R.id.tv_3_1)
    TextView mTv31;
    @BindView(R.id.tv_3_2)
    TextView mTv32;
    @BindView(R.id.tv_4_1)
    TextView mTv41;
    @BindView(R.id.tv_4_2)
    TextView mTv42;
    @BindView(R.id.tv_5_1)
    TextView mTv51;
    @BindView(R.id.tv_5_2)
    TextView mTv52;
    @BindView(R.id.tv_6_1)
    TextView mTv61;
    @BindView(R.id.tv_6_2)
    TextView mTv62;
    @BindView(R.id.tv_7_1)
    TextView mTv71;
    @BindView(R.id.tv_7_2)
    TextView mTv72;
    /**
     * Tappable column containers; initClick maps ll1 to ll7 onto indices 0 to 6 for setSelect.
     */
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.ll4)
    LinearLayout mLl4;
    @BindView(R.id.ll5)
    LinearLayout mLl5;
    @BindView(R.id.ll6)
    LinearLayout mLl6;
    @BindView(R.id.ll7)
    LinearLayout mLl7;
    /**
     * Rating row: rl_take plus five star images whose drawables setItem picks from the day's
     * feedback value.
     */
    @BindView(R.id.rl_take)
    RelativeLayout mRlTake;
    @BindView(R.id.iv_rating_1)
    ImageView mIvRating1;
    @BindView(R.id.iv_rating_2)
    ImageView mIvRating2;
    @BindView(R.id.iv_rating_3)
    ImageView mIvRating3;
    @BindView(R.id.iv_rating_4)
    ImageView mIvRating4;
    @BindView(R.id.iv_rating_5)
    ImageView mIvRating5;
    /**
     * Detail rows that setItem rebinds to the selected day; each one is disabled instead of
     * subscribed when afterToday is true for that day.
     */
    @BindView(R.id.rl_bio_test)
    RelativeLayout mRlBioTest;
    @BindView(R.id.rl_finger_blood)
    RelativeLayout mRlFingerBlood;
    @BindView(R.id.rl_blood_pressure)
    RelativeLayout mRlBloodPressure;
    @BindView(R.id.rl_pace)
    RelativeLayout mRlPace;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.iv_4)
    ImageView mIv4;
    @BindView(R.id.iv_5)
    ImageView mIv5;
    @BindView(R.id.iv_6)
    ImageView mIv6;
    @BindView(R.id.iv_7)
    ImageView mIv7;
    @BindView(R.id.rl_med_take)
    RelativeLayout mRlMedTake;
    /**
     * Bars coloured green or gray by setItem: one for biochemical, two for the morning and night
     * finger-blood flags, one for blood pressure and five for the step count.
     */
    @BindView(R.id.step_bio)
    View mStepBio;
    @BindView(R.id.step_finger_1)
    View mStepFinger1;
    @BindView(R.id.step_finger_2)
    View mStepFinger2;
    @BindView(R.id.step_blood_pressure)
    View mStepBloodPressure;
    @BindView(R.id.step_pace_1)
    View mStepPace1;
    @BindView(R.id.step_pace_2)
    View mStepPace2;
    @BindView(R.id.step_pace_3)
    View mStepPace3;
    @BindView(R.id.step_pace_4)
    View mStepPace4;
    @BindView(R.id.step_pace_5)
    View mStepPace5;
    /**
     * Text whose wording and colour follow the selected day's medicine flag.
     */
    @BindView(R.id.tv_med_take)
    TextView mTvMedTake;
    /**
     * Row whose tap leads to login or to the profile screens; setItem binds it for every day, past
     * or future.
     */
    @BindView(R.id.rl_measure)
    RelativeLayout mRlMeasure;
    @BindView(R.id.tv_measure)
    TextView mTvMeasure;
    @BindView(R.id.tv_measure_complete)
    TextView mTvMeasureComplete;
    /**
     * Weekday labels read from R.array.week in initDate; indices 0 to 6 go to columns 0 to 6, so
     * the array needs at least seven items.
     */
    private String[] week;
    /**
     * Label that replaces the weekday name in today's column.
     */
    private String today;

    /**
     * Both shorter constructors chain to the three-argument one, so init and the layout inflation
     * happen once per instance.
     */
    public PlanView(Context context) {
        this(context, null);
    }

    public PlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated children directly to this view, and inflate
        // then returns this same view, which ButterKnife binds.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_plan, this);
        ButterKnife.bind(this, v);
        // Must follow bind, because the click streams are built on the bound column layouts.
        initClick();
    }

    private void initClick() {
        // throttleFirst lets the first tap through and drops others for 100 ms. These
        // subscriptions are not added to mItemDisposables, so setItem's clear() never removes
        // them. Each tap reaches setItem, which reads plan, so taps depend on setData having run.
        RxView.clicks(mLl1).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelect(0);
            }
        });
        RxView.clicks(mLl2).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelect(1);
            }
        });
        RxView.clicks(mLl3).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelect(2);
            }
        });
        RxView.clicks(mLl4).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelect(3);
            }
        });
        RxView.clicks(mLl5).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelect(4);
            }
        });
        RxView.clicks(mLl6).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelect(5);
            }
        });
        RxView.clicks(mLl7).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setSelect(6);
            }
        });
    }

    /**
     * Assigned only by setData; setDate, setItem and afterToday all read plan.data by column index
     * with no null check on plan.
     */
    private PlanBean plan;

    public void setData(PlanBean plan) {
        // initDate reads plan through setDate and setItem, so the field must be assigned before
        // the call.
        this.plan = plan;
        initDate();
    }

    /**
     * Clears the highlight from all fourteen text views, highlights both views of the tapped
     * column, then rebinds the detail rows to that day. The today label written by initDate is
     * left in place; only the selected state moves.
     */
    private void setSelect(int index) {
        clearSelect();
        switch (index) {
            case 0:
                mTv11.setSelected(true);
                mTv12.setSelected(true);
                break;
            case 1:
                mTv21.setSelected(true);
                mTv22.setSelected(true);
                break;
            case 2:
                mTv31.setSelected(true);
                mTv32.setSelected(true);
                break;
            case 3:
                mTv41.setSelected(true);
                mTv42.setSelected(true);
                break;
            case 4:
                mTv51.setSelected(true);
                mTv52.setSelected(true);
                break;
            case 5:
                mTv61.setSelected(true);
                mTv62.setSelected(true);
                break;
            case 6:
                mTv71.setSelected(true);
                mTv72.setSelected(true);
                break;
        }
        setItem(index);
    }

    /**
     * Shared by setSelect and initDate so that exactly one column is highlighted after either
     * runs.
     */
    private void clearSelect() {
        mTv11.setSelected(false);
        mTv12.setSelected(false);
        mTv21.setSelected(false);
        mTv22.setSelected(false);
        mTv31.setSelected(false);
        mTv32.setSelected(false);
        mTv41.setSelected(false);
        mTv42.setSelected(false);
        mTv51.setSelected(false);
        mTv52.setSelected(false);
        mTv61.setSelected(false);
        mTv62.setSelected(false);
        mTv71.setSelected(false);
        mTv72.setSelected(false);
    }

    /**
     * Can be called again at any time: it re-reads the label resources and recomputes the week
     * from the current clock, so a later call picks up a new date.
     */
    public void initDate() {
        week = getResources().getStringArray(R.array.week);
        today = getResources().getString(R.string.today);
        // Weekday names are written first so the switch below can overwrite one of them with the
        // today label.
        mTv11.setText(week[0]);
        mTv21.setText(week[1]);
        mTv31.setText(week[2]);
        mTv41.setText(week[3]);
        mTv51.setText(week[4]);
        mTv61.setText(week[5]);
        mTv71.setText(week[6]);
        clearSelect();
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers Sunday 1 through Saturday 7. The switch turns that into firstItems, the
        // negated column of today, and highlights that column; every one of the seven values has a
        // case.
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        int firstItems = 0;
        switch (index) {
            case Calendar.MONDAY:
                // Example: on a Monday firstItems is -1, today sits in column 1, and setDate steps
                // the calendar back one day to reach Sunday.
                firstItems = -1;
                mTv21.setText(today);
                mTv21.setSelected(true);
                mTv22.setSelected(true);
                break;
            case Calendar.TUESDAY:
                firstItems = -2;
                mTv31.setText(today);
                mTv31.setSelected(true);
                mTv32.setSelected(true);
                break;
            case Calendar.WEDNESDAY:
                firstItems = -3;
                mTv41.setText(today);
                mTv41.setSelected(true);
                mTv42.setSelected(true);
                break;
            case Calendar.THURSDAY:
                firstItems = -4;
                mTv51.setText(today);
                mTv51.setSelected(true);
                mTv52.setSelected(true);
                break;
            case Calendar.FRIDAY:
                firstItems = -5;
                mTv61.setText(today);
                mTv61.setSelected(true);
                mTv62.setSelected(true);
                break;
            case Calendar.SATURDAY:
                firstItems = -6;
                mTv71.setText(today);
                mTv71.setSelected(true);
                mTv72.setSelected(true);
                break;
            // Sunday keeps firstItems at 0, so column 0 is today and setDate does not shift the
            // calendar.
            case Calendar.SUNDAY:
                mTv11.setText(today);
                mTv11.setSelected(true);
                mTv12.setSelected(true);
                break;
        }
        setDate(calendar, firstItems);
        // Math.abs(firstItems) recovers today's column index, so the detail rows first show
        // today's entry of plan.data.
        setItem(Math.abs(firstItems));
    }

    /**
     * Mutates calendar: it adds firstItems days to reach Sunday, then records the day of month for
     * each of seven consecutive days. Calendar.add treats DAY_OF_WEEK as a day count, so months
     * roll over. For example, a Wednesday the 15th gives 12 to 18, and a Thursday the 1st after a
     * 30-day month gives 27, 28, 29, 30, 1, 2, 3.
     */
    private void setDate(Calendar calendar, int firstItems) {
        List<String> dates = new ArrayList<>();
        calendar.add(Calendar.DAY_OF_WEEK, firstItems);
        dates.add(calendar.get(Calendar.DAY_OF_MONTH) + "");
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            dates.add(calendar.get(Calendar.DAY_OF_MONTH) + "");
        }
        mTv12.setText(dates.get(0));
        mTv22.setText(dates.get(1));
        mTv32.setText(dates.get(2));
        mTv42.setText(dates.get(3));
        mTv52.setText(dates.get(4));
        mTv62.setText(dates.get(5));
        mTv72.setText(dates.get(6));
        // Each day-number background follows that day's medicine flag: green-bordered when true,
        // white-bordered otherwise. The flag is used as a plain condition with no null branch, so
        // each of the first seven entries must carry it.
        mTv12.setBackground(plan.data.get(0).medicine ? ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_green_black_border) :
                ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_white_black_border));
        mTv22.setBackground(plan.data.get(1).medicine ? ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_green_black_border) :
                ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_white_black_border));
        mTv32.setBackground(plan.data.get(2).medicine ? ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_green_black_border) :
                ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_white_black_border));
        mTv42.setBackground(plan.data.get(3).medicine ? ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_green_black_border) :
                ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_white_black_border));
        mTv52.setBackground(plan.data.get(4).medicine ? ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_green_black_border) :
                ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_white_black_border));
        mTv62.setBackground(plan.data.get(5).medicine ? ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_green_black_border) :
                ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_white_black_border));
        mTv72.setBackground(plan.data.get(6).medicine ? ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_green_black_border) :
                ContextCompat.getDrawable(getContext(), R.drawable.selector_text_round_white_black_border));
    }

    /**
     * Rebinds every detail row to plan.data.get(index) and runs again on each day selection,
     * disposing the previous day's click handlers and subscribing new ones. Handlers capture index,
     * so they open the day that was selected when they were bound.
     */
    private void setItem(final int index) {
        // clear() disposes every subscription that itemClicks registered for the previously shown
        // day and empties the set, so handlers holding an old index stop firing. The composite
        // stays usable for the adds that follow.
        mItemDisposables.clear();
        // Bound for every day regardless of date; the handler does not use index.
        itemClicks(mRlMeasure, 100).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Logged-in users go through checkInfo, which fetches the profile before choosing
                // a screen; everyone else is sent to LoginActivity.
                if (UserInfoUtil.isLogin()) {
                    checkInfo();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }

            }
        });
        Boolean medicine;
        Integer take_feedback;
        Boolean biochemical;
        Boolean bloodTestMorning;
        // null hides the rating row. 0 shows five empty orange stars and lets eligible days open
        // MedFeedBackActivity. 1 to 5 fill that many stars and disable the row; for example, 3
        // gives three orange stars and two gray outlines. Any other value matches no branch and
        // leaves the row as the previous day left it.
        take_feedback = plan.data.get(index).feedback;
        if (take_feedback == null) {
            mRlTake.setVisibility(GONE);
        } else if (take_feedback == 0) {
            mRlTake.setVisibility(VISIBLE);
            if (!afterToday(index)) {
                // Subscribing through RxView.clicks installs a click listener, which on Android
                // makes the row clickable again even if an earlier day had disabled it.
                itemClicks(mRlTake, 100).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getContext(), MedFeedBackActivity.class);
                        getContext().startActivity(intent);
                    }
                });
            } else {
                try {
                    // RxView.clickable returns a Consumer that sets the view's clickable state;
                    // its accept is declared to throw Exception, hence the try.
                    RxView.clickable(mRlTake).accept(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mIvRating1.setImageResource(R.drawable.ic_rating_orange_border);
            mIvRating2.setImageResource(R.drawable.ic_rating_orange_border);
            mIvRating3.setImageResource(R.drawable.ic_rating_orange_border);
            mIvRating4.setImageResource(R.drawable.ic_rating_orange_border);
            mIvRating5.setImageResource(R.drawable.ic_rating_orange_border);
        } else if (take_feedback == 1) {
            mRlTake.setVisibility(VISIBLE);
            try {
                RxView.clickable(mRlTake).accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIvRating1.setImageResource(R.drawable.ic_rating_orange);
            mIvRating2.setImageResource(R.drawable.ic_rating_gray_border);
            mIvRating3.setImageResource(R.drawable.ic_rating_gray_border);
            mIvRating4.setImageResource(R.drawable.ic_rating_gray_border);
            mIvRating5.setImageResource(R.drawable.ic_rating_gray_border);
        } else if (take_feedback == 2) {
            mRlTake.setVisibility(VISIBLE);
            try {
                RxView.clickable(mRlTake).accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIvRating1.setImageResource(R.drawable.ic_rating_orange);
            mIvRating2.setImageResource(R.drawable.ic_rating_orange);
            mIvRating3.setImageResource(R.drawable.ic_rating_gray_border);
            mIvRating4.setImageResource(R.drawable.ic_rating_gray_border);
            mIvRating5.setImageResource(R.drawable.ic_rating_gray_border);
        } else if (take_feedback == 3) {
            mRlTake.setVisibility(VISIBLE);
            try {
                RxView.clickable(mRlTake).accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIvRating1.setImageResource(R.drawable.ic_rating_orange);
            mIvRating2.setImageResource(R.drawable.ic_rating_orange);
            mIvRating3.setImageResource(R.drawable.ic_rating_orange);
            mIvRating4.setImageResource(R.drawable.ic_rating_gray_border);
            mIvRating5.setImageResource(R.drawable.ic_rating_gray_border);
        } else if (take_feedback == 4) {
            mRlTake.setVisibility(VISIBLE);
            try {
                RxView.clickable(mRlTake).accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIvRating1.setImageResource(R.drawable.ic_rating_orange);
            mIvRating2.setImageResource(R.drawable.ic_rating_orange);
            mIvRating3.setImageResource(R.drawable.ic_rating_orange);
            mIvRating4.setImageResource(R.drawable.ic_rating_orange);
            mIvRating5.setImageResource(R.drawable.ic_rating_gray_border);
        } else if (take_feedback == 5) {
            mRlTake.setVisibility(VISIBLE);
            try {
                RxView.clickable(mRlTake).accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIvRating1.setImageResource(R.drawable.ic_rating_orange);
            mIvRating2.setImageResource(R.drawable.ic_rating_orange);
            mIvRating3.setImageResource(R.drawable.ic_rating_orange);
            mIvRating4.setImageResource(R.drawable.ic_rating_orange);
            mIvRating5.setImageResource(R.drawable.ic_rating_orange);
        }
        // null hides the row. true and false differ only in the bar colour, green or gray. In both
        // cases eligible days open RepoListActivity with the plan extra set to true.
        biochemical = plan.data.get(index).biochemical;
        if (biochemical == null) {
            mRlBioTest.setVisibility(GONE);
        } else {
            if (biochemical) {
                mRlBioTest.setVisibility(VISIBLE);
                mStepBio.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
                if (!afterToday(index)) {
                    itemClicks(mRlBioTest, 300).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getContext(), RepoListActivity.class);
                            intent.putExtra("plan", true);
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    try {
                        RxView.clickable(mRlBioTest).accept(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mStepBio.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
                mRlBioTest.setVisibility(VISIBLE);
                if (!afterToday(index)) {
                    itemClicks(mRlBioTest, 300).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getContext(), RepoListActivity.class);
                            intent.putExtra("plan", true);
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    try {
                        RxView.clickable(mRlBioTest).accept(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Unlike feedback, biochemical and bloodTestMorning, this flag has no null branch: true
        // shows the take-medicine text in green, false the stop text in gray.
        medicine = plan.data.get(index).medicine;
        if (medicine) {
            mTvMedTake.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            mTvMedTake.setText(R.string.med_should_take);
        } else {
            mTvMedTake.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
            mTvMedTake.setText(R.string.med_should_stop);
        }
        // A null morning value hides the whole finger-blood row, so bloodTestNight is read only
        // when the morning value exists; each flag colours its own bar.
        bloodTestMorning = plan.data.get(index).bloodTestMorning;
        if (bloodTestMorning == null) {
            mRlFingerBlood.setVisibility(GONE);
        } else {
            mRlFingerBlood.setVisibility(VISIBLE);
            if (plan.data.get(index).bloodTestMorning) {
                mStepFinger1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            } else {
                mStepFinger1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            }
            if (plan.data.get(index).bloodTestNight) {
                mStepFinger2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            } else {
                mStepFinger2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            }
            if (!afterToday(index)) {
                itemClicks(mRlFingerBlood, 300).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getContext(), GluListActivity.class);
                        // Converts the day's date string to a timestamp through Time4App and sends
                        // it with the plan flag to the glucose list.
                        intent.putExtra("stamp", Time4App.getTimeStampYMD(plan.data.get(index).date));
                        intent.putExtra("plan", true);
                        getContext().startActivity(intent);
                    }
                });
            } else {
                try {
                    RxView.clickable(mRlFingerBlood).accept(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This row's visibility is never changed here, so it shows for every day; only its bar
        // colour and its click handler vary.
        if (plan.data.get(index).bloodPressure) {
            mStepBloodPressure.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
        } else {
            mStepBloodPressure.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
        if (!afterToday(index)) {
            itemClicks(mRlBloodPressure, 300).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getContext(), BloodPreListActivity.class);
                    Time4App time4App = new Time4App();
                    // The Time4App is built inside the handler, so the date is converted at tap
                    // time from the index captured when this day was bound.
                    time4App.setTimeStampByYYMMddStr(plan.data.get(index).date);
                    intent.putExtra("time", time4App);
                    intent.putExtra("plan", true);
                    getContext().startActivity(intent);
                }
            });
        } else {
            try {
                RxView.clickable(mRlBloodPressure).accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Steps light one bar per 2000 up to 10000: below 2000 none, 5500 lights two, 9999 lights
        // four, and 10000 or more lights all five.
        int step = plan.data.get(index).step;
        if (step < 2000) {
            mStepPace1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else if (step < 4000) {
            mStepPace1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else if (step < 6000) {
            mStepPace1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else if (step < 8000) {
            mStepPace1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
            mStepPace5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else if (step < 10000) {
            mStepPace1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            mStepPace1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            mStepPace5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
        }
        if (!afterToday(index)) {
            itemClicks(mRlPace, 300).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Unlike the other detail rows, this intent carries a time extra but no plan
                    // extra.
                    Intent intent = new Intent(getContext(), StepRankActivity.class);
                    Time4App time4App = new Time4App();
                    time4App.setTimeStampByYYMMddStr(plan.data.get(index).date);
                    intent.putExtra("time", time4App);
                    getContext().startActivity(intent);
                }
            });
        } else {
            try {
                RxView.clickable(mRlPace).accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when QTimeUtil.getDiffDays on the day's parsed date and the current time is negative.
     * setItem treats true as a day whose rows open nothing, and disables them instead of
     * subscribing.
     */
    private boolean afterToday(int day) {
        return QTimeUtil.getDiffDays(QTimeUtil.strToDate(plan.data.get(day).date), new Date()) < 0;
    }

    /**
     * Holds only the per-day row subscriptions added through itemClicks; setItem clears it on
     * every call.
     */
    private final CompositeDisposable mItemDisposables = new CompositeDisposable();

    /**
     * Wraps a view's clicks in throttleFirst, so the first tap in each windowMs window passes and
     * later ones are dropped; with 300, two taps 200 ms apart start one activity. doOnSubscribe
     * puts the Disposable into mItemDisposables, so every subscription made here ends at the next
     * setItem.
     */
    private Observable<Object> itemClicks(View view, long windowMs) {
        return RxView.clicks(view).throttleFirst(windowMs, TimeUnit.MILLISECONDS).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                mItemDisposables.add(disposable);
            }
        });
    }

    /**
     * Requests the current user's profile with the stored session token and applies
     * RxHttpResponseCompose.compose() before subscribing. Navigation happens only from onNext.
     */
    private void checkInfo() {
        HttpManager.getInstance().provideServerAPI().getUserInfo(UserInfoUtil.getUser().getAccess_session())
                .compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(getContext()) {
            @Override
            public void onNext(GetUserInfoResp getUserInfoResp) {
                // The base onNext runs first so that ProgressDialogSubscriber's own handling still
                // happens before the response is passed on.
                super.onNext(getUserInfoResp);
                onUserArchives(getUserInfoResp);
            }
        });
    }

    /**
     * Saves the fresh profile through UserInfoUtil.setUser before navigating. It then opens
     * SupplyUserInfoActivity when needToSupply finds a gap and FillInDiseaseInfoActivity
     * otherwise, setting isHandy to true in both cases.
     */
    private void onUserArchives(GetUserInfoResp getUserInfoResp) {
        UserInfoUtil.setUser(getUserInfoResp);
        if (needToSupply(getUserInfoResp)) {
            Intent supplyIntent = new Intent(getContext(), SupplyUserInfoActivity.class);
            supplyIntent.putExtra("isHandy", true);
            getContext().startActivity(supplyIntent);
        } else {
            Intent fillInDiseaseInfoIntent = new Intent(getContext(), FillInDiseaseInfoActivity.class);
            fillInDiseaseInfoIntent.putExtra("isHandy", true);
            getContext().startActivity(fillInDiseaseInfoIntent);
        }
    }

    /**
     * Checks five profile fields in order and returns true at the first one that TextUtils.isEmpty
     * reports as null or empty; it returns false only when all five have text.
     */
    private boolean needToSupply(GetUserInfoResp getUserInfoResp) {
        if (TextUtils.isEmpty(getUserInfoResp.nick_name)) {
            return true;
        } else if (TextUtils.isEmpty(getUserInfoResp.gender)) {
            return true;
        } else if (TextUtils.isEmpty(getUserInfoResp.birthday)) {
            return true;
        } else if (TextUtils.isEmpty(getUserInfoResp.allergic_history)) {
            return true;
        } else if (TextUtils.isEmpty(getUserInfoResp.take_type)) {
            return true;
        }
        return false;
    }
}

/*
 * Shows one day's blood pressure records in a list, loaded from the API for the day held in
 * mTime4App. That day comes from the "time" extra or a fresh Time4App and can be changed with the
 * calendar picker. The list reloads through getBloodPre on a swipe refresh, after a day is picked,
 * when an entry screen opened with request code 1 returns RESULT_OK, and on a blood pressure
 * evaluate push. The floating button and the smart measurement text both open entry screens unless
 * six records are already listed. EventBus registration in init is paired with unregistration in
 * onDestroy.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.view.measure.MeasureMainPreActivity;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodPreListActivity extends BaseActivity {

    @BindView(R.id.swipe)
    protected SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_tittle)
    TextView mTvTittle;
    @BindView(R.id.iv_calendar)
    ImageView mIvCalendar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smart_pre)
    TextView mTvSmartPre;
    /**
     * Read from the "plan" extra, false when absent; handed to the adapter and to every entry
     * screen this activity opens.
     */
    private boolean plan;
    BloodPreAdapter mAdapter;
    private Time4App mTime4App;
    /**
     * True only until the first successful load, so the automatic jump to the input screen can
     * happen at most once per activity.
     */
    private boolean isFirstIn;
    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_blood_pre_list;
    }

    @Override
    protected void init() {
        // The guard keeps a repeated init from registering the same subscriber with EventBus a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSwipe.setEnabled(true);
        mSwipe.setColorSchemeColors(this.getResources().getColor(R.color.green));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBloodPre();
            }
        });

        isFirstIn = true;
        plan = getIntent().getBooleanExtra("plan", false);

        // Without a "time" extra the screen falls back to a new Time4App, so mTime4App is never
        // null after this point.
        mTime4App = (Time4App) getIntent().getSerializableExtra("time");
        if (mTime4App == null) {
            mTime4App = new Time4App();
        }
        mTvTittle.setText(mTime4App.toMMDDStrWithZero());

        getBloodPre();

        // throttleFirst keeps the first tap and drops any more within one second, so a quick
        // double tap opens only one picker.
        RxView.clicks(mIvCalendar).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TimePickUtil.yearAndDay(BloodPreListActivity.this, mTime4App, new TimePickUtil.TimePickCallback_I() {
                    @Override
                    public void onSuccess(Time4App time4App) {
                        // A future day is rejected before anything is assigned, so the previous
                        // day, title and list stay as they were.
                        if (time4App.isFutureDay()) {
                            ToastUtil.show(App.instance.getResources().getString(R.string.glucose_input_can_not_choose_future));
                            return;
                        }
                        mTime4App = time4App;
                        mTvTittle.setText(time4App.toMMDDStrWithZero());
                        // Smart measurement is only offered for today
                        if (QTimeUtil.getDiffDays(mTime4App.getDate(), new Date()) == 0) {
                            mTvSmartPre.setVisibility(View.VISIBLE);
                        } else {
                            mTvSmartPre.setVisibility(View.GONE);
                        }

                        getBloodPre();
                    }
                });
            }
        });

        initRecycler();

        RxView.clicks(mFab).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Six records is the limit for one day; the count is the adapter's current list,
                // so it reflects the most recent load.
                if (mAdapter.getData().size() == 6) {
                    DialogTipUtil.showIKnow(BloodPreListActivity.this, BloodPreListActivity.this.getString(R.string.blood_pre_input_max));
                } else {
                    Intent intent = new Intent(BloodPreListActivity.this, BloodPreInputActivity.class);
                    intent.putExtra("time4app", mTime4App);
                    intent.putExtra("flag", 0);
                    intent.putExtra("plan", plan);
                    // Request code 1 matches the check in onActivityResult, so saving on the input
                    // screen reloads this list.
                    startActivityForResult(intent, 1);
                }
            }
        });

        RxView.clicks(mTvSmartPre).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Same six record limit as the floating button; the measuring screen gets the day
                // and plan but no "flag" extra.
                if (mAdapter.getData().size() == 6) {
                    DialogTipUtil.showIKnow(BloodPreListActivity.this, BloodPreListActivity.this.getString(R.string.blood_pre_input_max));
                } else {
                    Intent intent = new Intent(BloodPreListActivity.this, MeasureMainPreActivity.class);
                    intent.putExtra("time4app", mTime4App);
                    intent.putExtra("plan", plan);
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    private void initRecycler() {
        // The adapter is created only once and keeps the plan value it was built with even if this
        // runs again.
        if (mAdapter == null) {
            mAdapter = new BloodPreAdapter(plan);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    private void getBloodPre() {
        // Requests the records for mTime4App formatted by toServerStr; the swipe spinner is
        // stopped on both success and error, so it never keeps spinning after a failed call.
        mAPIService.getBloodPressure(mAccessSession, mTime4App.toServerStr())
                .compose(RxHttpResponseCompose.<BloodPressure>compose())
                .subscribe(new ProgressDialogSubscriber<BloodPressure>(this) {
                    @Override
                    public void onNext(BloodPressure bloodPressure) {
                        super.onNext(bloodPressure);
                        mSwipe.setRefreshing(false);
                        // With no records on first entry, go straight to input
                        if (bloodPressure.getBloodpressure() == null && (bloodPressure.data == null || bloodPressure.data.size() == 0) && isFirstIn) {
                            Intent intent = new Intent(BloodPreListActivity.this, BloodPreInputActivity.class);
                            intent.putExtra("plan", plan);
                            intent.putExtra("flag", 0);
                            startActivityForResult(intent, 1);
                        }
                        // Cleared after any successful response, so an empty day reached later by
                        // picker or refresh just shows an empty list instead of opening input.
                        isFirstIn = false;
                        mAdapter.setNewData(bloodPressure.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSwipe.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed entry screen leaves the list untouched; only request 1 with
        // RESULT_OK reloads.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getBloodPre();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PushEvent event) {
        // On this push the screen jumps to a new Time4App, shows the smart measurement entry and
        // reloads; other push types are ignored.
        if (event.pushType.equals("PUSH_BLOOD_PRESSURE_EVALUATE")) {
            mTime4App = new Time4App();
            mTvTittle.setText(mTime4App.toMMDDStrWithZero());
            mTvSmartPre.setVisibility(View.VISIBLE);
            getBloodPre();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; all loading goes through mAPIService directly.
        return null;
    }
}

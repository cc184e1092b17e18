/*
 * Lists the user's epidemic consultation orders in a RecyclerView. The list is loaded from
 * getPneumoniaOrder in init and again on every OrderEvent or FeedbackEvent from the EventBus, and
 * each load replaces the adapter's whole list. convert fills each row in one of three states
 * chosen by the item. With no dealDate the order is still being prepared. With a dealDate but
 * totalDrug of zero or less, only the diagnosis is shown. Otherwise the row shows herbs, dosing
 * rules and a buy button whose state follows status. A single Time4App is shared by all rows and
 * reloaded before each time is formatted.
 */
package com.lanrinex.reborn.view.my;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.EpidemicHerb;
import com.lanrinex.reborn.event.FeedbackEvent;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.EpidemicConsultationDetailActivity;
import com.lanrinex.reborn.health.EpidemicFeedbackActivity;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.health.OrderEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderEpidemicActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    BaseQuickAdapter<EpidemicHerb, BaseViewHolder> mAdapter;
    /**
     * Shared by every row. convert sets its time stamp right before each read, because the create
     * time and the deal time go through this one object in turn.
     */
    private Time4App mTime4App;
    /**
     * These three prefixes are read once in init rather than for every bound row.
     */
    private String prefixOrderNumber;
    private String prefixOrderConsultation;
    private String prefixDealDate;

    /**
     * Maps a period code from 1 to 3 to its take-time text. Any other value, including 0, gives an
     * empty string and leaves tv_take_time blank.
     */
    private String getTakeTime(int period) {
        switch (period) {
            case 1:
                return getString(R.string.med_edit_take_time_1_space);
            case 2:
                return getString(R.string.med_edit_take_time_2_space);
            case 3:
                return getString(R.string.med_edit_take_time_3_space);
            default:
                return "";
        }
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_order_epidemic;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The check keeps a repeat of init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTime4App = new Time4App();
        prefixOrderNumber=getString(R.string.order_number_prefix);
        prefixOrderConsultation=getString(R.string.order_consultation_time_prefix);
        prefixDealDate=getString(R.string.order_deal_time_prefix);
        mAdapter = new BaseQuickAdapter<EpidemicHerb, BaseViewHolder>(R.layout.item_epidemic_order) {
            @Override
            protected void convert(final BaseViewHolder helper, final EpidemicHerb item) {
                final TextView tvPhone = helper.getView(R.id.tv_phone);
                final TextView tvNotice = helper.getView(R.id.tv_notice);

                mTime4App.setTimeStampByServerStr(item.createTime);
                // A null billNo shows the prefix alone.
                helper.setText(R.id.tv_order_number, prefixOrderNumber+ (item.billNo == null ? "" : item.billNo));
                helper.setText(R.id.tv_order_create_time, prefixOrderConsultation + mTime4App.toYYMMDDStr() + " " + mTime4App.toHHMMStr());
                final RelativeLayout rlResult = helper.getView(R.id.rl_result);
                final TextView mTvBuy = helper.getView(R.id.tv_buy);
                String component = "";
                // First state, order not yet handled. TextUtils.isEmpty treats both null and "" as
                // missing.
                if (TextUtils.isEmpty(item.dealDate)) {
                    helper.setVisible(R.id.tv_no, true);
                    helper.setVisible(R.id.ll_herb_sub, false);
                    helper.setVisible(R.id.tv_suggest, false);
                    helper.setVisible(R.id.rl_result, false);
                    helper.setText(R.id.tv_no, getString(R.string.order_prepare));
                    helper.setTextColor(R.id.tv_no, ContextCompat.getColor(mContext, R.color.green));
                    helper.setVisible(R.id.tv_buy, false);

                } else if (item.totalDrug <= 0) {
                    helper.setVisible(R.id.tv_suggest, true);
                    helper.setVisible(R.id.rl_result, true);
                    helper.setVisible(R.id.tv_no, true);
                    helper.setVisible(R.id.ll_herb_sub, false);
                    helper.setText(R.id.tv_no, getString(R.string.app_wu));
                    helper.setTextColor(R.id.tv_no, ContextCompat.getColor(mContext, R.color.all_black));
                    helper.setText(R.id.tv_diagnose, item.diagnose);
                    helper.setText(R.id.tv_doctorRemark, item.doctorRemark);
                    helper.setVisible(R.id.tv_buy, false);
                    RxView.clicks(rlResult).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(OrderEpidemicActivity.this, EpidemicConsultationDetailActivity.class);
                            intent.putExtra("registerId", item.registerId);
                            startActivity(intent);
                        }
                    });

                    // Phone and notice are hidden explicitly because row views are recycled and
                    // may still show them from a third-state item.
                    tvPhone.setVisibility(View.GONE);
                    tvNotice.setVisibility(View.GONE);
                } else {
                    RxView.clicks(rlResult).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(OrderEpidemicActivity.this, EpidemicConsultationDetailActivity.class);
                            intent.putExtra("registerId", item.registerId);
                            startActivity(intent);
                        }
                    });
                    helper.setVisible(R.id.tv_suggest, true);
                    helper.setVisible(R.id.rl_result, true);
                    helper.setText(R.id.tv_diagnose, item.diagnose);
                    helper.setText(R.id.tv_doctorRemark, item.doctorRemark);
                    helper.setVisible(R.id.tv_buy, true);

                    Log.w(TAG, "item.clinicId:" + item.clinicId);
                    // Only a clinicCode containing "USA" shows the notice link and lists herbs by
                    // name alone. For herbs A at 10 g and B at 5 g, this branch gives "A B " while
                    // the other gives "A 10g  B 5g  ".
                    if (!TextUtils.isEmpty(item.clinicCode) && item.clinicCode.contains("USA")) {
                        tvPhone.setVisibility(View.GONE);
                        tvNotice.setVisibility(View.VISIBLE);
                        RxView.clicks(tvNotice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                //跳转通知公告
                                Intent intent = new Intent(OrderEpidemicActivity.this, ArticleActivity.class);
                                intent.putExtra("url", "https://www.vendor.example/appweb/#/article?id=893");
                                OrderEpidemicActivity.this.startActivity(intent);
                            }
                        });
                        for (EpidemicHerb.Herb herb : item.herbList) {
                            component += herb.name + " ";
                        }
                    } else {
                        tvPhone.setVisibility(View.GONE);
                        tvNotice.setVisibility(View.GONE);
                        for (EpidemicHerb.Herb herb : item.herbList) {
                            // Each entry is the name, a space, then dose and unit joined with no
                            // space between, followed by two spaces.
                            component += herb.name + " " + herb.dose + herb.unit + "  ";
                        }
                    }

                    mTvBuy.setVisibility(View.VISIBLE);
                    // Only status "2" makes the button a live buy action opening
                    // OrderDetailActivity with the item's orderId. Any other status, null
                    // included, shows the bought style.
                    if (!TextUtils.isEmpty(item.status) && item.status.equals("2")) {
                        mTvBuy.setText(R.string.app_buy);
                        mTvBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_btn_orange_round_all));
                        mTvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        RxView.clicks(mTvBuy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(OrderEpidemicActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderId", item.orderId);
                                startActivity(intent);
                            }
                        });
                    } else {
                        mTvBuy.setText(R.string.app_bought);
                        // RxView.clicks works through the view's click listener, so setting it to
                        // null here drops any buy action a recycled row still carried from an
                        // earlier item.
                        mTvBuy.setOnClickListener(null);
                        // A plain white background replaces the rounded orange drawable a recycled
                        // row may still hold.
                        mTvBuy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        mTvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    }
                    Log.w(TAG, "item.clinicId:" + item.clinicId);
                    Log.w(TAG, "tvPhone.getVisibility():" + item.clinicName + ":" + tvPhone.getVisibility());
                    Log.w(TAG, "tvNotice.getVisibility():" + item.clinicName + ":" + tvNotice.getVisibility());
                    // Hides the placeholder text that the first and second states show, since this
                    // row view may have been used for one of them.
                    helper.setVisible(R.id.tv_no, false);
                    helper.setVisible(R.id.ll_herb_sub, true);
                    helper.setText(R.id.tv_component, component);
                    // For example, a totalDrug of 7 shows "7" followed by the herb unit string.
                    helper.setText(R.id.tv_sum, item.totalDrug + getString(R.string.type_herb_unit));
                    helper.setText(R.id.tv_make_time, item.cookMedicineTime + getString(R.string.app_minute));
                    String takeTime = getTakeTime(item.period);
                    helper.setText(R.id.tv_take_time, takeTime);
                    // runDays and stopDays fill the format string's two placeholders in that
                    // order.
                    helper.setText(R.id.tv_rule, String.format(getString(R.string.med_edit_continuity_space), item.runDays, item.stopDays));
                    RxView.clicks(rlResult).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(OrderEpidemicActivity.this, EpidemicConsultationDetailActivity.class);
                            intent.putExtra("registerId", item.registerId);
                            startActivity(intent);
                        }
                    });
                }
                // The clinic name is set in all three states.
                helper.setText(R.id.tv_clinic, item.clinicName);

                // This tests only for null, unlike the isEmpty test above, so an empty dealDate
                // still goes through setTimeStampByServerStr here.
                if (item.dealDate != null) {
                    mTime4App.setTimeStampByServerStr(item.dealDate);
                    helper.setText(R.id.tv_order_deal_time, prefixDealDate + mTime4App.toYYMMDDStr() + " " + mTime4App.toHHMMStr());
                } else {
                    helper.setText(R.id.tv_order_deal_time, prefixDealDate);
                }
                TextView tvFeedback = helper.getView(R.id.tv_feedback);
                // An empty feedbackStatus hides the link. "0" makes it a selected, enabled link to
                // EpidemicFeedbackActivity, carrying registerId and createTime. Any other value
                // shows the second tip, disabled.
                if (TextUtils.isEmpty(item.feedbackStatus)) {
                    tvFeedback.setVisibility(View.GONE);
                } else if (item.feedbackStatus.equals("0")) {
                    tvFeedback.setVisibility(View.VISIBLE);
                    tvFeedback.setEnabled(true);
                    tvFeedback.setSelected(true);
                    tvFeedback.setText(getString(R.string.consultation_evaluate_tip_1));
                    RxView.clicks(tvFeedback).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(OrderEpidemicActivity.this, EpidemicFeedbackActivity.class);
                            intent.putExtra("registerId", item.registerId);
                            intent.putExtra("date", item.createTime);
                            startActivity(intent);
                        }
                    });
                } else {
                    tvFeedback.setText(getString(R.string.consultation_evaluate_tip_2));
                    tvFeedback.setVisibility(View.VISIBLE);
                    // A disabled view does not deliver clicks, so a feedback subscription left on
                    // this recycled row from an earlier item cannot fire.
                    tvFeedback.setEnabled(false);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
        // First load. super.onNext runs before setNewData, which replaces the adapter's list with
        // the server's.
        mRemoteApi.getPneumoniaOrder(mAccessSession)
                .compose(RxHttpResponseCompose.<List<EpidemicHerb>>compose())
                .subscribe(new ProgressDialogSubscriber<List<EpidemicHerb>>(this) {
                    @Override
                    public void onNext(List<EpidemicHerb> list) {
                        super.onNext(list);
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Each OrderEvent triggers a full refetch of the same list that init loads, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        mRemoteApi.getPneumoniaOrder(mAccessSession)
                .compose(RxHttpResponseCompose.<List<EpidemicHerb>>compose())
                .subscribe(new ProgressDialogSubscriber<List<EpidemicHerb>>(this) {
                    @Override
                    public void onNext(List<EpidemicHerb> list) {
                        super.onNext(list);
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Each FeedbackEvent also refetches the whole list, so feedbackStatus and the other fields
     * come from the server again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackEvent(FeedbackEvent event) {
        mRemoteApi.getPneumoniaOrder(mAccessSession)
                .compose(RxHttpResponseCompose.<List<EpidemicHerb>>compose())
                .subscribe(new ProgressDialogSubscriber<List<EpidemicHerb>>(this) {
                    @Override
                    public void onNext(List<EpidemicHerb> list) {
                        super.onNext(list);
                        mAdapter.setNewData(list);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. Without it, the bus keeps a reference to this
        // activity and delivers events to it after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows the signed-in user's consultation orders as a list and reloads it from the server. init
 * builds an inline adapter whose convert picks one of three row states from the order's deal date
 * and drug count. init then fetches the list and registers for EventBus, and the feedback and
 * order event handlers repeat the same fetch, each replacing the adapter data. Row taps open
 * detail, purchase, feedback and article screens, passing the order's ids as extras. One Time4App
 * instance is shared by every row bind, so each use sets its timestamp right before formatting.
 */
package com.lanrinex.reborn.health;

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
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpidemicHerbActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Created in init; every fetch path calls setNewData, so each response replaces the whole list
     * rather than adding to it.
     */
    BaseQuickAdapter<EpidemicHerb, BaseViewHolder> mAdapter;
     /**
      * Label prefixes read once in init from string resources and put before each row's order
      * number, consultation time and deal time.
      */
     private  String prefixOrderNumber;
    private     String prefixOrderConsultation ;
    private String prefixDealDate;

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Shared by all rows; convert sets its timestamp immediately before each pair of format
        // calls, so a set and its reads must stay together.
        mTime4App = new Time4App();
        prefixOrderNumber =  getString(R.string.order_number_prefix);
        prefixOrderConsultation = getString(R.string.order_consultation_time_prefix);
        prefixDealDate= getString(R.string.order_deal_time_prefix);
        mAdapter = new BaseQuickAdapter<EpidemicHerb, BaseViewHolder>(R.layout.item_epidemic_order) {


            @Override
            protected void convert(BaseViewHolder holder, EpidemicHerb item) {
                final TextView tvPhone = holder.getView(R.id.tv_phone);
                final TextView tvNotice = holder.getView(R.id.tv_notice);
                 // Creation time split into date and hour-minute parts for the consultation-time
                 // label.
                 mTime4App.setTimeStampByServerStr(item.createTime);
                // A null bill number shows the prefix alone.
                holder.setText(R.id.tv_order_number, prefixOrderNumber + (item.billNo==null ? "" : item.billNo));
                holder.setText(R.id.tv_order_create_time,prefixOrderConsultation + mTime4App.toYYMMDDStr()+" "+mTime4App.toHHMMStr());
                RelativeLayout rlResult = holder.getView(R.id.rl_result);
                final TextView tvBuy = holder.getView(R.id.tv_buy);
                String herbs = "";
                // Pending order: only tv_no with the green order_prepare text is shown; diagnosis,
                // herb block and buy button stay hidden.
                if(TextUtils.isEmpty(item.dealDate)){
                    holder.setVisible(R.id.tv_no, true);
                    holder.setVisible(R.id.ll_herb_sub, false);
                    holder.setVisible(R.id.tv_suggest, false);
                    holder.setVisible(R.id.rl_result, false);
                    holder.setText(R.id.tv_no,getString(R.string.order_prepare));
                    holder.setTextColor(R.id.tv_no,ContextCompat.getColor(mContext, R.color.green));
                    holder.setVisible(R.id.tv_buy, false);
                }else{
                    // No herbs prescribed: tv_no shows app_wu in black beside the diagnosis and
                    // doctor remark. Tapping the result area opens the consultation detail by
                    // registerId, and the phone and notice views are hidden.
                    if(item.totalDrug <=0){
                        holder.setVisible(R.id.tv_suggest, true);
                        holder.setVisible(R.id.rl_result, true);
                        holder.setVisible(R.id.tv_no, true);
                        holder.setVisible(R.id.ll_herb_sub, false);
                        holder.setText(R.id.tv_no,getString(R.string.app_wu));
                        holder.setTextColor(R.id.tv_no,ContextCompat.getColor(mContext, R.color.all_black));
                        holder.setText(R.id.tv_diagnose, item.diagnose);
                        holder.setText(R.id.tv_doctorRemark, item.doctorRemark);
                        holder.setVisible(R.id.tv_buy, false);
                        RxView.clicks(rlResult).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(EpidemicHerbActivity.this, EpidemicConsultationDetailActivity.class);
                                intent .putExtra("registerId",item.registerId);
                                startActivity(intent);
                            }
                        });

                        tvPhone.setVisibility(View.GONE);
                        tvNotice.setVisibility(View.GONE);

                    }else { // 调成药的
                        RxView.clicks(rlResult).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(EpidemicHerbActivity.this, EpidemicConsultationDetailActivity.class);
                                intent .putExtra("registerId",item.registerId);
                                startActivity(intent);
                            }
                        });
                        holder.setVisible(R.id.tv_suggest, true);
                        holder.setVisible(R.id.rl_result, true);
                        holder.setText(R.id.tv_diagnose, item.diagnose);
                        holder.setText(R.id.tv_doctorRemark, item.doctorRemark);
                        holder.setVisible(R.id.tv_buy, true);
                        Log.w(TAG, "item.clinicId:" + item.clinicId);

                        // Clinic codes containing USA show the notice view, which opens an
                        // ArticleActivity, instead of the phone line. They list herb names only,
                        // so herbs A and B give "A B ".
                        if(!TextUtils.isEmpty(item.clinicCode) && item.clinicCode.contains("USA")){
                            tvPhone.setVisibility(View.GONE);
                            tvNotice.setVisibility(View.VISIBLE);
                            RxView.clicks(tvNotice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Intent intent = new Intent(EpidemicHerbActivity.this, ArticleActivity.class);
                                    intent.putExtra("url","https://www.vendor.example/appweb/#/article?id=893");
                                    startActivity(intent);
                                }
                            });
                      for(EpidemicHerb.Herb herb:item.herbList){
                            herbs = herbs +herb.name+" ";
                          }
                        }else {
                                  // Other clinics list each herb with its dose and unit, two
                                  // spaces apart; a herb A with dose 10 and unit g adds "A 10g  ".
                                  tvPhone.setVisibility(View.GONE);
                                    tvNotice.setVisibility(View.GONE);

                            for(EpidemicHerb.Herb herb:item.herbList){
                                herbs = herbs +herb.name+" "+herb.dose+herb.unit+"  ";
                            }
                        }
                        tvBuy.setVisibility(View.VISIBLE);
                        // Only status "2" turns the button into an orange Buy action that opens
                        // OrderDetailActivity with orderId. Any other value, empty included, shows
                        // the bought label in orange on white.
                        if(!TextUtils.isEmpty( item.status )&& item.status .equals("2") ){
                            tvBuy.setText(R.string.app_buy);
                            tvBuy.setBackground(ContextCompat.getDrawable(mContext,R.drawable.selector_btn_orange_round_all));
                            tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            RxView.clicks(tvBuy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Intent intent = new Intent(EpidemicHerbActivity.this, OrderDetailActivity.class);
                                    intent .putExtra("orderId",item.orderId);
                                    startActivity(intent);
                                }
                            });
                        }else {
                            tvBuy.setText(R.string.app_bought);
                            // RxView installs its own click listener, so this clears one a
                            // recycled row may still carry from a status "2" binding, leaving the
                            // bought label inert.
                            tvBuy.setOnClickListener(null);
                            tvBuy. setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                        }
                        holder.setVisible(R.id.tv_no, false);
                        holder.setVisible(R.id.ll_herb_sub, true);
                        holder.setText(R.id.tv_component,herbs);
                        // Prescription summary: drug count with the herb unit, cooking minutes,
                        // take-time text from period, and run/stop days filled into the
                        // med_edit_continuity_space format.
                        holder.setText(R.id.tv_sum,item.totalDrug+getString(R.string.type_herb_unit));
                        holder.setText(R.id.tv_make_time,item.cookMedicineTime+getString(R.string.app_minute));
                        holder.setText(R.id.tv_take_time,getTakeTime(item.period));
                        holder.setText(R.id.tv_rule,String.format(getString(R.string.med_edit_continuity_space),item.runDays,item.stopDays));
                        RxView.clicks(rlResult).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(EpidemicHerbActivity.this, EpidemicConsultationDetailActivity.class);
                                intent .putExtra("registerId",item.registerId);
                                startActivity(intent);
                            }
                        });
                    }
                }

                holder.setText(R.id.tv_clinic, item.clinicName);
                String  dealDate;
                // A null deal date shows only the prefix. This reuses mTime4App after the creation
                // time has already been formatted, so overwriting it here is safe for that label.
                if(item.dealDate!=null ){
                    mTime4App.setTimeStampByServerStr(item.dealDate);
                    dealDate = prefixDealDate+mTime4App.toYYMMDDStr()+" "+mTime4App.toHHMMStr();
                }else {
                    dealDate= prefixDealDate;
                }
                holder.setText(R.id.tv_order_deal_time, dealDate);
                final TextView tvFeedback = holder.getView(R.id.tv_feedback);
                // Feedback button: empty status hides it. "0" enables and selects it, opening
                // EpidemicFeedbackActivity with registerId and the creation time. Any other value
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
                                Intent intent = new Intent(EpidemicHerbActivity.this, EpidemicFeedbackActivity.class);
                                intent.putExtra("registerId",item.registerId);
                                intent.putExtra("date",item.createTime);
                                startActivity(intent);
                        }
                    });
                }else{
                    tvFeedback.setText(getString(R.string.consultation_evaluate_tip_2));
                    tvFeedback.setVisibility(View.VISIBLE);
                    tvFeedback.setEnabled(false);
                }

            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
        // Requests the order list through the shared response compose; on success the returned
        // list replaces the adapter data.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            mRemoteApi.getPneumoniaOrder(mAccessSession)
                    .compose(RxHttpResponseCompose.<List<EpidemicHerb>>compose())
                    .subscribe(new ProgressDialogSubscriber<List<EpidemicHerb>>(this) {
                        @Override
                        public void onNext(List<EpidemicHerb> pneumoniaOrders) {
                            super.onNext(pneumoniaOrders);
                            mAdapter.setNewData(pneumoniaOrders);
                        }

                    });
        }


    }

    private   Time4App mTime4App;
    /**
     * Maps period code 1, 2 or 3 to its take-time text; any other value, such as 0 or 4, yields an
     * empty string.
     */
    private String getTakeTime(int stopPosition) {
        switch (stopPosition) {
            case 1:
                return getString(R.string.med_edit_take_time_1_space);
            case 2:
                return getString(R.string.med_edit_take_time_2_space);
            case 3:
                return getString(R.string.med_edit_take_time_3_space);
        }
        return "";
    }



    /**
     * Runs on the main thread when a FeedbackEvent is posted and refetches the whole list, so the
     * row's new feedback status appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackEvent(FeedbackEvent event) {
        mRemoteApi.getPneumoniaOrder(mAccessSession)
                .compose(RxHttpResponseCompose.<List<EpidemicHerb>>compose())
                .subscribe(new ProgressDialogSubscriber<List<EpidemicHerb>>(this) {
                    @Override
                    public void onNext(List<EpidemicHerb> pneumoniaOrders) {
                        super.onNext(pneumoniaOrders);
                        mAdapter.setNewData(pneumoniaOrders);

                    }

                });

    }


    /**
     * Same full refetch on the main thread when an OrderEvent is posted, so changed order and buy
     * states are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        mRemoteApi.getPneumoniaOrder(mAccessSession)
                .compose(RxHttpResponseCompose.<List<EpidemicHerb>>compose())
                .subscribe(new ProgressDialogSubscriber<List<EpidemicHerb>>(this) {
                    @Override
                    public void onNext(List<EpidemicHerb> pneumoniaOrders) {
                        super.onNext(pneumoniaOrders);
                        mAdapter.setNewData(pneumoniaOrders);

                    }

                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to a destroyed activity and drops EventBus's reference to
        // it.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; requests go directly through mRemoteApi.
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_epidemic_herb;
    }







}

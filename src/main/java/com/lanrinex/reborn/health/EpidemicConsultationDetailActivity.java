/*
 * Fetches one epidemic consultation by the "registerId" intent extra and fills a read-only detail
 * screen. The screen shows patient info, symptoms, remarks, tongue photos, pulse, diagnosis, any
 * prescription with its pay entry, and patient feedback. init sets up EventBus and the Glide
 * options, then calls getDetail. The network result reaches setData through the subscriber's
 * onNext, and setData shows or hides each section based on which response fields are present. An
 * OrderEvent on the main thread closes the screen, and onDestroy unregisters from EventBus.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.EpidemicDetail;
import com.lanrinex.reborn.bean.EpidemicFeedback;
import com.lanrinex.reborn.bean.EpidemicHerb;
import com.lanrinex.reborn.bean.EpidemicParams;
import com.lanrinex.reborn.bean.SymptomEpidemic;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 疫情咨询详情页
 */
public class EpidemicConsultationDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_disease)
    TextView mTvDisease;
    @BindView(R.id.tv_clinic)
    TextView mTvClinic;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_temperature)
    TextView mTvTemperature;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.tv_symptom)
    TextView mTvSymptom;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;

    @BindView(R.id.ll_inquiry)
    LinearLayout mLlInquiry;

    @BindView(R.id.ll_tongue)
    LinearLayout mLlTongue;
    @BindView(R.id.recycler_tongue)
    RecyclerView mRecyclerTongue;
    @BindView(R.id.ll_pulse)
    LinearLayout mLlPulse;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_suggest)
    TextView mTvSuggest;

    @BindView(R.id.ll_herb)
    LinearLayout mLlHerb;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.tv_component)
    TextView mTvComponent;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_make_time)
    TextView mTvMakeTime;
    @BindView(R.id.tv_take_time)
    TextView mTvTakeTime;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.btn_pay_tip)
    TextView mBtnPayTip;

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_no)
    TextView mTvNo;

    /**
     * Taken from the intent in init and sent unchanged to the detail request; it is null if the
     * extra was not supplied.
     */
    String registerId;

    @BindView(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @BindView(R.id.tv_temperature_feedback)
    TextView mTvTemperatureFeedback;
    @BindView(R.id.tv_other_feedback)
    TextView mTvOtherFeedback;
    @BindView(R.id.tv_body_temperature_feedback)
    TextView mTvBodyTemperatureFeedback;
    @BindView(R.id.tv_body_temperature)
    TextView mTvBodyTemperature;
    @BindView(R.id.tv_med_take)
    TextView mTvMedTake;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_suggest)
    LinearLayout mLlSuggest;
    @BindView(R.id.recycler_symptom_feedback)
    RecyclerView mRecyclerSymptomFeedback;

    /**
     * Built in init and used by setData for the portrait, so init must run before the response
     * arrives.
     */
    private RequestOptions mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_epidemic_consultation_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so a screen that never registered is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mOptions = new RequestOptions();
        // Rounds the portrait corners with radius 10, and shows the default portrait while the
        // image loads.
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(this, 10);
        mOptions.transform(glideRoundTransform);
        mOptions.placeholder(R.drawable.default_image_portrait);

        registerId = getIntent().getStringExtra("registerId");

        getDetail();

    }

    private void getDetail() {
        // The progress subscriber handles its own onNext before setData runs, and setData runs
        // only when the request succeeds.
        mRemoteApi.getPneumoniaInquiry(mAccessSession, registerId)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<EpidemicDetail>(this) {
                    @Override
                    public void onNext(EpidemicDetail epidemicDetail) {
                        super.onNext(epidemicDetail);
                        setData(epidemicDetail);
                    }
                });
    }

    private void setData(EpidemicDetail epidemicDetail) {
        // The patient header uses the logged-in user's mInfoEntity, not the consultation response.
        String portraitUrl = mInfoEntity.getPhoto_url();
        Log.w("EpidemicConsultationDet", "portraitUrl: " + mInfoEntity.getBirthday());
        if (!TextUtils.isEmpty(portraitUrl)) {
            // The resize suffix for size 60 is appended to the stored URL; with no URL the view
            // keeps whatever image the layout gives it.
            Glide.with(this).load(portraitUrl + UploadFileBiz.resize(this, 60)).apply(mOptions).into(mIvPortrait);
        }
        // Falls back to the nick name when the real name is empty.
        mTvName.setText(TextUtils.isEmpty(mInfoEntity.getName()) ? mInfoEntity.getNick_name() : mInfoEntity.getName());
        mTvGender.setText(getString(R.string.gender_prefix) + " " + mInfoEntity.getGender());
        // The same Time4App instance is reused: first for the birthday, then it is reset to
        // createTime for the consultation date.
        Time4App time4App = new Time4App();
        time4App.setTimeStampByYYMMddStr(mInfoEntity.getBirthday());
        mTvBirthday.setText(getString(R.string.birthday_prefix) + " " + time4App.toYYMMDDStrNoZero());
        if (mInfoEntity.getVip() != null) {
            mTvVip.setText(getString(R.string.app_vip_prefix) + " " + mInfoEntity.getVip().vip);
        } else {
            mTvVip.setText(getString(R.string.app_vip_prefix) + " " + getString(R.string.app_wu));
        }
        mTvDisease.setText(getString(R.string.consultation_disease_prefix) + " " + getString(R.string.consultation_epidemic_));
        mTvClinic.setText(getString(R.string.consultation_clinic_prefix) + " " + epidemicDetail.clinicName);
        time4App.setTimeStampByServerStr(epidemicDetail.createTime);
        mTvDate.setText(getString(R.string.consultation_date_prefix) + " " + time4App.toYYMMDDStrNoZero());


        // Joins the names with commas and drops the trailing one. For example, names A and B build
        // "A,B," and the substring gives "A,B". An empty or null list shows the "none" string.
        if (epidemicDetail.symptomList != null && epidemicDetail.symptomList.size() > 0) {
            String temp = "";
            for (SymptomEpidemic.SymptomSub symptomSub : epidemicDetail.symptomList) {
                temp += symptomSub.name + ",";
            }
            mTvSymptom.setText(temp.substring(0, temp.length() - 1));
        } else {
            mTvSymptom.setText(R.string.app_wu);
        }

        // Replaces a missing remark with an empty object, so the three reads below show a dash
        // instead of failing on null.
        if (epidemicDetail.remark == null) {
            epidemicDetail.remark = new EpidemicParams.Remark();
        }
        mTvOther.setText(TextUtils.isEmpty(epidemicDetail.remark.otherSymptom) ? getString(R.string.app_dash) : epidemicDetail.remark.otherSymptom);
        mTvBodyTemperature.setText(TextUtils.isEmpty(epidemicDetail.remark.animalHeat) ? getString(R.string.app_dash) : epidemicDetail.remark.animalHeat);
        mTvTemperature.setText(TextUtils.isEmpty(epidemicDetail.remark.temperature) ? getString(R.string.app_dash) : epidemicDetail.remark.temperature);
        mTvRemark.setText(TextUtils.isEmpty(epidemicDetail.supplyInquiry) ? getString(R.string.app_dash) : epidemicDetail.supplyInquiry);
        mLlRemark.setVisibility(TextUtils.isEmpty(epidemicDetail.supplyInquiry) ? View.GONE : View.VISIBLE);

        // When photos exist the else branch only sets up the horizontal list; it leaves the
        // section's visibility as the layout declares.
        if (epidemicDetail.photo == null || epidemicDetail.photo.size() == 0) {
            mLlTongue.setVisibility(View.GONE);
        } else {
            mRecyclerTongue.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            EpidemicPicAdapter mAdapter = new EpidemicPicAdapter();
            mAdapter.setNewData(epidemicDetail.photo);
            mRecyclerTongue.setAdapter(mAdapter);
        }

        // The pulse block is made visible when either side has a value, and the missing side is
        // filled with a dash. When both are empty the block keeps its layout visibility.
        if (!TextUtils.isEmpty(epidemicDetail.leftMai)
                || !TextUtils.isEmpty(epidemicDetail.rightMai)
                ) {
            mLlPulse.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(epidemicDetail.leftMai)) {
                mTvLeft.setText(String.format(getString(R.string.consultation_pulse_left), epidemicDetail.leftMai));
            } else {
                mTvLeft.setText(String.format(getString(R.string.consultation_pulse_left), getString(R.string.app_dash)));
            }

            if (!TextUtils.isEmpty(epidemicDetail.rightMai)) {
                mTvRight.setText(String.format(getString(R.string.consultation_pulse_right), epidemicDetail.rightMai));
            } else {
                mTvRight.setText(String.format(getString(R.string.consultation_pulse_right), getString(R.string.app_dash)));
            }
        }

        mTvResult.setText(epidemicDetail.diagnose);
        mTvSuggest.setText(epidemicDetail.doctorRemark);

        // The prescription block is used only when both order and its prescription are present;
        // otherwise the else branch shows the "no prescription" text and hides the herb and pay
        // views.
        if (epidemicDetail.order != null && epidemicDetail.order.prescription != null) {
            mTvNo.setVisibility(View.GONE);
            mLlHerb.setVisibility(View.VISIBLE);
            EpidemicHerb epidemicHerb = epidemicDetail.order.prescription;
            String component = "";
            // Clinic codes containing "USA" list herb names only, each followed by a space, and
            // show the notice link. Other codes list name, dose and unit, so a herb with dose 10
            // and unit g becomes "name 10g" plus two spaces. The herbList must be non-null in
            // either branch.
            if (!TextUtils.isEmpty(epidemicDetail.clinicCode) && epidemicDetail.clinicCode.contains("USA")) {
                mTvPhone.setVisibility(View.GONE);
                mTvNotice.setVisibility(View.VISIBLE);
                RxView.clicks(mTvNotice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(EpidemicConsultationDetailActivity.this, ArticleActivity.class);
                        intent.putExtra("url", "https://www.clinic-app.example/appweb/#/article?id=893");
                        startActivity(intent);
                    }
                });

                for (EpidemicHerb.Herb herb : epidemicHerb.herbList) {
                    component += herb.name + " ";
                }
            } else {
                mTvPhone.setVisibility(View.GONE);
                mTvNotice.setVisibility(View.GONE);
                for (EpidemicHerb.Herb herb : epidemicHerb.herbList) {
                    component += herb.name + " " + herb.dose + herb.unit + "  ";
                }
            }

            mBtnPay.setVisibility(View.VISIBLE);
            mBtnPayTip.setVisibility(View.VISIBLE);
            mTvComponent.setText(component);
            // Total count followed by the herb unit string, and cook time followed by the minute
            // string.
            mTvSum.setText(epidemicHerb.totalDrug + getString(R.string.type_herb_unit));
            mTvMakeTime.setText(epidemicHerb.cookMedicineTime + getString(R.string.app_minute));

            mTvTakeTime.setText(getTakeTime(epidemicHerb.period));

            // The format string takes runDays then stopDays in that order.
            String rule = String.format(getString(R.string.med_edit_continuity_space), epidemicHerb.runDays, epidemicHerb.stopDays);
            mTvRule.setText(rule);

            // throttleFirst drops any further taps within one second, so a quick double tap opens
            // the order detail once.
            RxView.clicks(mBtnPay).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(EpidemicConsultationDetailActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", epidemicDetail.order.id);
                    startActivity(intent);
                }
            });

            // Any status other than "2" hides the pay button and changes the tip to the "bought"
            // text. status must be non-null because equals is called on it.
            if (!epidemicHerb.status.equals("2")) {
                mBtnPay.setVisibility(View.GONE);
                mBtnPayTip.setText(R.string.app_bought);
            }
            RxView.clicks(mTvNotice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(EpidemicConsultationDetailActivity.this, ArticleActivity.class);
                    intent.putExtra("url", "https://www.clinic-app.example/appweb/#/article?id=893");
                    startActivity(intent);
                }
            });
        } else {
            mTvNo.setVisibility(View.VISIBLE);
            mLlHerb.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
            mBtnPayTip.setVisibility(View.GONE);
        }

        //反馈部分
        if (epidemicDetail.feedback == null) {
            mLlEvaluate.setVisibility(View.GONE);
        } else {
            mLlEvaluate.setVisibility(View.VISIBLE);
            EpidemicFeedback feedback = epidemicDetail.feedback;
            mTvMedTake.setText(TextUtils.isEmpty(feedback.remark) ? getString(R.string.app_dash) : feedback.remark);
            mTvOtherFeedback.setText(TextUtils.isEmpty(feedback.otherSymptom) ? getString(R.string.app_dash) : feedback.otherSymptom);
            mTvBodyTemperatureFeedback.setText(TextUtils.isEmpty(feedback.animalHeat) ? getString(R.string.app_dash) : feedback.animalHeat);
            mTvTemperatureFeedback.setText(TextUtils.isEmpty(feedback.temperature) ? getString(R.string.app_dash) : feedback.temperature);

            // Each symptom from the consultation's own symptomList becomes one line, built from
            // its name and a status label. Codes 3, 4 and 5 map to three status strings, and any
            // other code gives an empty label.
            String symptom = getString(R.string.order_evaluate_symptom_1);
            List<String> list = new ArrayList<>();
            if (epidemicDetail.symptomList != null && epidemicDetail.symptomList.size() > 0) {
                for (SymptomEpidemic.SymptomSub symptomSub : epidemicDetail.symptomList) {
                    String status = "";
                    switch (symptomSub.status) {
                        case 3:
                            status = getString(R.string.consultation_epidemic_feedback_status_2);
                            break;
                        case 4:
                            status = getString(R.string.consultation_epidemic_feedback_status_3);
                            break;
                        case 5:
                            status = getString(R.string.consultation_epidemic_feedback_status_1);
                            break;
                        default:
                            status = "";
                    }
                    list.add(String.format(symptom, symptomSub.name, status));
                }
            }

            //加载症状反馈列表
            BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_symptom_feedback_content, item);
                }
            };
            // Centered "none" text that the adapter shows in place of rows when the list is empty.
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setText(getString(R.string.app_wu));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            tv.setLayoutParams(lp);
            adapter.setNewData(list);
            adapter.setEmptyView(tv);
            mRecyclerSymptomFeedback.setAdapter(adapter);
            mRecyclerSymptomFeedback.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Maps period 1, 2 or 3 to its take-time string; any other value, including 0, returns an
     * empty string, so the field shows blank.
     */
    private String getTakeTime(int value) {
        String takeTime = "";
        switch (value) {
            case 1:
                takeTime = getString(R.string.med_edit_take_time_1_space);
                break;
            case 2:
                takeTime = getString(R.string.med_edit_take_time_2_space);
                break;
            case 3:
                takeTime = getString(R.string.med_edit_take_time_3_space);
                break;
        }
        return takeTime;
    }

    /**
     * Delivered on the main thread, since finish() is called directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        finish();
    }

}

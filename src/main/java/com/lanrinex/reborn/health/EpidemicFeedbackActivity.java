/*
 * Collects a patient's follow-up on an epidemic consultation and sends it to the server. init
 * reads registerId from the launching intent, wires throttled back and submit buttons, and tracks
 * the medication answer in feedback. It also loads the consultation record, whose symptom list
 * fills the adapter, and getDetail requests the record again to show its creation date. Each
 * symptom row writes its chosen status straight into its list item, and submit reads those same
 * items back from the adapter along with the text fields. A successful submit posts FeedbackEvent
 * on the default EventBus and closes the screen.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.EpidemicDetail;
import com.lanrinex.reborn.bean.EpidemicFeedback;
import com.lanrinex.reborn.bean.EpidemicFeedbackId;
import com.lanrinex.reborn.bean.SymptomEpidemic;
import com.lanrinex.reborn.event.FeedbackEvent;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 问诊反馈
 **/
public class EpidemicFeedbackActivity extends BaseActivity {
    /**
     * No presenter is used; the requests below go through mRemoteApi with mAccessSession directly.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_epidemic_feedback;
    }

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.radio_med)
    RadioGroup mRadioMed;
    @BindView(R.id.ll_symptom)
    LinearLayout mLlSymptom;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.et_symptom)
    EditText mEtSymptom;
    @BindView(R.id.et_body_temperature)
    EditText mEtBodyTemperature;
    @BindView(R.id.et_temperature)
    EditText mEtTemperature;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Holds the server's symptom items. Rows change the items' status, and submit sends the
     * adapter's list as it stands.
     */
    private BaseQuickAdapter<SymptomEpidemic.SymptomSub, BaseViewHolder> mEpidemicStatusAdapter;
    private String registerId;
    /**
     * Text of the selected medication option, which is sent as the remark.
     */
    private String feedback;

    @Override
    protected void init() {
        // Set before the listener is attached, so submitting without touching the group still
        // sends option 1's text.
        feedback = getString(R.string.consultation_epidemic_feedback_med_1);
        // Null if the intent has no registerId extra. Both requests and the submitted feedback use
        // this value.
        registerId = getIntent().getStringExtra("registerId");
        // throttleFirst passes only the first click in each one-second window. Taps at 0 ms and
        // 400 ms close the screen once; a tap at 1100 ms would pass again.
        RxView.clicks(mTvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        // The same throttle keeps a quick double tap from sending two feedback requests.
        RxView.clicks(mTvSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submit();
                    }
                });
        mRadioMed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including -1 when the check is cleared, leaves feedback unchanged.
                switch (checkedId) {
                    case R.id.rb_1:
                        feedback = getString(R.string.consultation_epidemic_feedback_med_1);
                        break;
                    case R.id.rb_2:
                        feedback = getString(R.string.consultation_epidemic_feedback_med_2);
                        break;
                    case R.id.rb_3:
                        feedback = getString(R.string.consultation_epidemic_feedback_med_3);
                        break;
                    case R.id.rb_4:
                        feedback = getString(R.string.consultation_epidemic_feedback_med_4);
                        break;
                }
            }
        });
        if (mEpidemicStatusAdapter == null) {
            mEpidemicStatusAdapter = new BaseQuickAdapter<SymptomEpidemic.SymptomSub, BaseViewHolder>(R.layout.item_epidemic_symptom_status) {
                @Override
                protected void convert(BaseViewHolder helper, SymptomEpidemic.SymptomSub item) {
                    helper.setText(R.id.tv_symptom_name, item.name);
                    RadioGroup group = helper.getView(R.id.radio_symptom_status);
                    // A fresh listener is set on each bind and captures the item shown at that
                    // moment, so a recycled row writes to its current item.
                    group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // rb_status_batter stores 5, rb_status_worse stores 4 and
                            // rb_status_no_change stores 3; any other id leaves the status as it
                            // was.
                            switch (checkedId) {
                                case R.id.rb_status_batter:
                                    item.status = 5;
                                    break;
                                case R.id.rb_status_worse:
                                    item.status = 4;
                                    break;
                                case R.id.rb_status_no_change:
                                    item.status = 3;
                                    break;
                            }
                        }
                    });
                }
            };
        }
        // Turned off so the list does not scroll on its own inside a scrolling parent.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mEpidemicStatusAdapter);
        mRemoteApi.getPneumoniaInquiry(mAccessSession, registerId)
                .compose(RxHttpResponseCompose.<EpidemicDetail>compose())
                .subscribe(new ProgressDialogSubscriber<EpidemicDetail>(this) {
                    @Override
                    public void onNext(EpidemicDetail data) {
                        super.onNext(data);
                        // A null or empty list hides the whole symptom section and leaves the
                        // adapter empty, so submit then sends no symptom entries.
                        if (null == data.symptomList || data.symptomList.size() <= 0) {
                            mLlSymptom.setVisibility(View.GONE);
                        } else {
                            // Every item starts at 5, so a row the user never answers is submitted
                            // with that code.
                            for (SymptomEpidemic.SymptomSub sub : data.symptomList) {
                                sub.status = 5;
                            }
                            // The server's list becomes the adapter's data, so the status changes
                            // made in the rows land in the objects that submit reads.
                            mEpidemicStatusAdapter.setNewData(data.symptomList);
                        }

                    }
                });
        getDetail();
    }

    /**
     * Requests the record by registerId and shows the consultation date line: the label, three
     * spaces, then createTime as formatted by Time4App.
     */
    private void getDetail() {
        mRemoteApi.getPneumoniaInquiry(mAccessSession, registerId)
                .compose(RxHttpResponseCompose.<EpidemicDetail>compose())
                .subscribe(new ProgressDialogSubscriber<EpidemicDetail>(this) {
                    @Override
                    public void onNext(EpidemicDetail epidemicDetail) {
                        super.onNext(epidemicDetail);
                        Time4App time4App = new Time4App();
                        time4App.setTimeStampByServerStr(epidemicDetail.createTime);
                        mTvDate.setText(getString(R.string.order_consultation_time) + "   " + time4App.toYYMMDDStrNoZero());

                    }

                });
    }

    private void submit() {
        EpidemicFeedback epidemicFeedback = new EpidemicFeedback();
        epidemicFeedback.registerId = registerId;
        epidemicFeedback.remark = feedback;
        epidemicFeedback.access_session = mAccessSession;
        epidemicFeedback.symptomList = mEpidemicStatusAdapter.getData();
        // Each text field is trimmed, so an empty field is sent as an empty string rather than
        // null.
        epidemicFeedback.otherSymptom = mEtSymptom.getText().toString().trim();
        epidemicFeedback.animalHeat = mEtBodyTemperature.getText().toString().trim();
        epidemicFeedback.temperature = mEtTemperature.getText().toString().trim();
        mRemoteApi.submitEpidemicFeedback(epidemicFeedback)
                .compose(RxHttpResponseCompose.<EpidemicFeedbackId>compose())
                .subscribe(new ProgressDialogSubscriber<EpidemicFeedbackId>(this) {
                    @Override
                    public void onNext(EpidemicFeedbackId epidemicFeedbackId) {
                        super.onNext(epidemicFeedbackId);
                        // Posted before finishing, so any screen subscribed to FeedbackEvent can
                        // react to the new feedback.
                        EventBus.getDefault().post(new FeedbackEvent());
                        EpidemicFeedbackActivity.this.finish();
                    }
                });
    }

}

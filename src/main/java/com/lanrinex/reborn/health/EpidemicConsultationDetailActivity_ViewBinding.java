/*
 * Binds every view of the epidemic consultation detail screen to its field on the activity, and
 * releases them again. The constructor looks up each id under a root view, casts it to the field's
 * type and stores it on the target. unbind later nulls the same fields and its own target
 * reference. The lookup list and the clear list cover the same 42 fields, so a field added to one
 * must be added to the other. Binding must happen after the layout is inflated, and unbind may run
 * only once.
 */
package com.lanrinex.reborn.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class EpidemicConsultationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It stays non-null from construction until unbind, and
     * unbind uses null here to detect a repeated call.
     */
    private EpidemicConsultationDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so each id is looked up across the whole
     * window rather than only the content layout.
     */
    @UiThread
    public EpidemicConsultationDetailActivity_ViewBinding(EpidemicConsultationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so binding can run against a view other than the window; every id
     * listed below must exist somewhere under source.
     */
    @UiThread
    public EpidemicConsultationDetailActivity_ViewBinding(EpidemicConsultationDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view cannot be cast
        // to the requested type. The quoted field name goes into that message so the failing
        // binding can be identified.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        target.mTvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'mTvDisease'", TextView.class);
        target.mTvClinic = Utils.findRequiredViewAsType(source, R.id.tv_clinic, "field 'mTvClinic'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'mTvSymptom'", TextView.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
        target.mTvBodyTemperature = Utils.findRequiredViewAsType(source, R.id.tv_body_temperature, "field 'mTvBodyTemperature'", TextView.class);
        target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
        target.mLlInquiry = Utils.findRequiredViewAsType(source, R.id.ll_inquiry, "field 'mLlInquiry'", LinearLayout.class);
        // Both RecyclerView fields use the support-library class imported above, so the layout's
        // widget must be that class or a subclass of it for the cast to succeed.
        target.mRecyclerTongue = Utils.findRequiredViewAsType(source, R.id.recycler_tongue, "field 'mRecyclerTongue'", RecyclerView.class);
        target.mLlTongue = Utils.findRequiredViewAsType(source, R.id.ll_tongue, "field 'mLlTongue'", LinearLayout.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
        target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
        target.mTvComponent = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'mTvComponent'", TextView.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        target.mTvMakeTime = Utils.findRequiredViewAsType(source, R.id.tv_make_time, "field 'mTvMakeTime'", TextView.class);
        target.mTvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'mTvTakeTime'", TextView.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        target.mLlHerb = Utils.findRequiredViewAsType(source, R.id.ll_herb, "field 'mLlHerb'", LinearLayout.class);
        target.mLlSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'mLlSuggest'", LinearLayout.class);
        target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
        // btn_pay_tip is stored as a TextView. The cast succeeds for a TextView or any subclass
        // such as Button, and the field type limits what the activity can call on it.
        target.mBtnPayTip = Utils.findRequiredViewAsType(source, R.id.btn_pay_tip, "field 'mBtnPayTip'", TextView.class);
        target.mTvMedTake = Utils.findRequiredViewAsType(source, R.id.tv_med_take, "field 'mTvMedTake'", TextView.class);
        target.mRecyclerSymptomFeedback = Utils.findRequiredViewAsType(source, R.id.recycler_symptom_feedback, "field 'mRecyclerSymptomFeedback'", RecyclerView.class);
        target.mTvOtherFeedback = Utils.findRequiredViewAsType(source, R.id.tv_other_feedback, "field 'mTvOtherFeedback'", TextView.class);
        target.mTvBodyTemperatureFeedback = Utils.findRequiredViewAsType(source, R.id.tv_body_temperature_feedback, "field 'mTvBodyTemperatureFeedback'", TextView.class);
        target.mTvTemperatureFeedback = Utils.findRequiredViewAsType(source, R.id.tv_temperature_feedback, "field 'mTvTemperatureFeedback'", TextView.class);
        target.mLlEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'mLlEvaluate'", LinearLayout.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mLlPulse = Utils.findRequiredViewAsType(source, R.id.ll_pulse, "field 'mLlPulse'", LinearLayout.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    }

    /**
     * Clears the bindings exactly once; a second call throws instead of doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        EpidemicConsultationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks this binding as used, and this object no longer keeps
        // the activity reachable.
        this.target = null;

        // Nulling each field stops the activity from referencing its view tree. Activity code that
        // touches these fields after unbind sees null.
        target.mIvBack = null;
        target.mIvPortrait = null;
        target.mTvName = null;
        target.mTvGender = null;
        target.mTvBirthday = null;
        target.mTvVip = null;
        target.mTvDisease = null;
        target.mTvClinic = null;
        target.mTvDate = null;
        target.mTvSymptom = null;
        target.mTvOther = null;
        target.mTvBodyTemperature = null;
        target.mTvTemperature = null;
        target.mLlInquiry = null;
        target.mRecyclerTongue = null;
        target.mLlTongue = null;
        target.mTvResult = null;
        target.mTvSuggest = null;
        target.mLlResult = null;
        target.mTvComponent = null;
        target.mTvSum = null;
        target.mTvMakeTime = null;
        target.mTvTakeTime = null;
        target.mTvRule = null;
        target.mLlHerb = null;
        target.mLlSuggest = null;
        target.mBtnPay = null;
        target.mTvNo = null;
        target.mBtnPayTip = null;
        target.mTvMedTake = null;
        target.mRecyclerSymptomFeedback = null;
        target.mTvOtherFeedback = null;
        target.mTvBodyTemperatureFeedback = null;
        target.mTvTemperatureFeedback = null;
        target.mLlEvaluate = null;
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mLlPulse = null;
        target.mTvPhone = null;
        target.mTvNotice = null;
        target.mTvRemark = null;
        target.mLlRemark = null;
    }
}

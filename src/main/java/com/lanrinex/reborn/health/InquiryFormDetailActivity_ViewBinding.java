/*
 * Looks up the detail screen's views by resource id and stores each one in a field of the
 * InquiryFormDetailActivity it was built for, using Butter Knife's Utils helpers. A constructor
 * performs every lookup at once. unbind later sets the same fields back to null and drops the
 * activity reference. The activity must stay bound between those two calls, and unbind may run
 * only once per instance.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

/**
 * Butter Knife Unbinder for InquiryFormDetailActivity. The activity's view fields must be
 * reachable from this package, because this class writes them directly rather than through
 * setters.
 */
public class InquiryFormDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. It is non-null from construction until unbind, and
     * unbind uses null here as its marker that the views are already cleared.
     */
    private InquiryFormDetailActivity target;

    /**
     * Searches the window's decor view, which holds the whole activity layout. The content view
     * must already be set, or the required lookups below will not find their ids.
     */
    public InquiryFormDetailActivity_ViewBinding(InquiryFormDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the target's view fields from source, one lookup per field. The lookups run in order
     * and any one can throw, so a failure part-way leaves the earlier fields set and the later
     * ones null.
     */
    public InquiryFormDetailActivity_ViewBinding(InquiryFormDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType searches source for the id and casts the result to the given
        // class. If the id is missing or the view has another type, Butter Knife throws
        // IllegalStateException, and the quoted field description names the field in that message.
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        target.mTvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'mTvDisease'", TextView.class);
        target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
        target.mTvClinic = Utils.findRequiredViewAsType(source, R.id.tv_clinic, "field 'mTvClinic'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvInquiryTip = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_tip, "field 'mTvInquiryTip'", TextView.class);
        target.mTvFaceTip = Utils.findRequiredViewAsType(source, R.id.tv_face_tip, "field 'mTvFaceTip'", TextView.class);
        // Each of the face, tongue, body, blood and urine sections binds the same three views: a
        // tip TextView, a RecyclerView and a LinearLayout wrapping them. The layout must supply
        // all three ids for every section.
        target.mRecyclerFace = Utils.findRequiredViewAsType(source, R.id.recycler_face, "field 'mRecyclerFace'", RecyclerView.class);
        target.mLlFace = Utils.findRequiredViewAsType(source, R.id.ll_face, "field 'mLlFace'", LinearLayout.class);
        target.mTvTongueTip = Utils.findRequiredViewAsType(source, R.id.tv_tongue_tip, "field 'mTvTongueTip'", TextView.class);
        target.mRecyclerTongue = Utils.findRequiredViewAsType(source, R.id.recycler_tongue, "field 'mRecyclerTongue'", RecyclerView.class);
        target.mLlTongue = Utils.findRequiredViewAsType(source, R.id.ll_tongue, "field 'mLlTongue'", LinearLayout.class);
        target.mTvBodyTip = Utils.findRequiredViewAsType(source, R.id.tv_body_tip, "field 'mTvBodyTip'", TextView.class);
        target.mRecyclerBody = Utils.findRequiredViewAsType(source, R.id.recycler_body, "field 'mRecyclerBody'", RecyclerView.class);
        target.mLlBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mLlBody'", LinearLayout.class);
        target.mTvBloodTip = Utils.findRequiredViewAsType(source, R.id.tv_blood_tip, "field 'mTvBloodTip'", TextView.class);
        target.mRecyclerBlood = Utils.findRequiredViewAsType(source, R.id.recycler_blood, "field 'mRecyclerBlood'", RecyclerView.class);
        target.mLlBlood = Utils.findRequiredViewAsType(source, R.id.ll_blood, "field 'mLlBlood'", LinearLayout.class);
        target.mTvUrineTip = Utils.findRequiredViewAsType(source, R.id.tv_urine_tip, "field 'mTvUrineTip'", TextView.class);
        target.mRecyclerUrine = Utils.findRequiredViewAsType(source, R.id.recycler_urine, "field 'mRecyclerUrine'", RecyclerView.class);
        target.mLlUrine = Utils.findRequiredViewAsType(source, R.id.ll_urine, "field 'mLlUrine'", LinearLayout.class);
        target.mTvDiagnosisTip = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_tip, "field 'mTvDiagnosisTip'", TextView.class);
        target.mTvPrescriptionTip = Utils.findRequiredViewAsType(source, R.id.tv_prescription_tip, "field 'mTvPrescriptionTip'", TextView.class);
        // Bound as Button, so the view with this id in the layout must be a Button or a subclass
        // of it, or the cast check fails.
        target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        target.mRecyclerPrescription = Utils.findRequiredViewAsType(source, R.id.recycler_prescription, "field 'mRecyclerPrescription'", RecyclerView.class);
        target.mLlInquiry = Utils.findRequiredViewAsType(source, R.id.ll_inquiry, "field 'mLlInquiry'", LinearLayout.class);
        target.mLlDiagnosis = Utils.findRequiredViewAsType(source, R.id.ll_diagnosis, "field 'mLlDiagnosis'", LinearLayout.class);
        target.mLlPrescription = Utils.findRequiredViewAsType(source, R.id.ll_prescription, "field 'mLlPrescription'", LinearLayout.class);
        target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
        target.mRecyclerOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'mRecyclerOther'", RecyclerView.class);
        target.mTvOtherTip = Utils.findRequiredViewAsType(source, R.id.tv_other_tip, "field 'mTvOtherTip'", TextView.class);
        target.mTvPulseTip = Utils.findRequiredViewAsType(source, R.id.tv_pulse_tip, "field 'mTvPulseTip'", TextView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mLlPulse = Utils.findRequiredViewAsType(source, R.id.ll_pulse, "field 'mLlPulse'", LinearLayout.class);
        target.mTvInquirySymptom = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_symptom, "field 'mTvInquirySymptom'", TextView.class);
        target.mTvInquiryPulse = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_pulse, "field 'mTvInquiryPulse'", TextView.class);
        target.mTvInquiryTongue = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_tongue, "field 'mTvInquiryTongue'", TextView.class);
        target.mTvInquiryOther = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_other, "field 'mTvInquiryOther'", TextView.class);
        target.mTvSixChannels = Utils.findRequiredViewAsType(source, R.id.tv_six_channels, "field 'mTvSixChannels'", TextView.class);
        target.mTvVisceraTriJiao = Utils.findRequiredViewAsType(source, R.id.tv_viscera_tri_jiao, "field 'mTvVisceraTriJiao'", TextView.class);
        target.mTvQiBloodAndBodyFluid = Utils.findRequiredViewAsType(source, R.id.tv_qi_blood_and_body_fluid, "field 'mTvQiBloodAndBodyFluid'", TextView.class);
        target.mTvEvilNature = Utils.findRequiredViewAsType(source, R.id.tv_evil_nature, "field 'mTvEvilNature'", TextView.class);
        target.mTvDiagnosisOther = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_other, "field 'mTvDiagnosisOther'", TextView.class);
        target.mTvPulseLeft = Utils.findRequiredViewAsType(source, R.id.tv_pulse_left, "field 'mTvPulseLeft'", TextView.class);
        // The two pulse sides are bound as RelativeLayout containers, so a layout that changes
        // either of them to another ViewGroup type breaks the cast here.
        target.mRlPulseLeft = Utils.findRequiredViewAsType(source, R.id.rl_pulse_left, "field 'mRlPulseLeft'", RelativeLayout.class);
        // findRequiredView applies no cast, so any View type satisfies this field, but the id is
        // still required.
        target.mViewPulse = Utils.findRequiredView(source, R.id.view_pulse, "field 'mViewPulse'");
        target.mTvPulseRight = Utils.findRequiredViewAsType(source, R.id.tv_pulse_right, "field 'mTvPulseRight'", TextView.class);
        target.mRlPulseRight = Utils.findRequiredViewAsType(source, R.id.rl_pulse_right, "field 'mRlPulseRight'", RelativeLayout.class);
        // Last lookup. A field added to the activity needs a matching line here and a matching
        // null assignment in unbind.
        target.mLlPulseHand = Utils.findRequiredViewAsType(source, R.id.ll_pulse_hand, "field 'mLlPulseHand'", LinearLayout.class);
    }

    /**
     * Releases the activity's view references. Call it once the views are no longer used, for
     * example when the activity is destroyed.
     */
    @Override
    public void unbind() {
        // Copied to a local variable so the field can be cleared before the individual views are
        // nulled.
        InquiryFormDetailActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing,
        // which exposes double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard above rejects any later call even though the
        // activity's fields are reset afterwards.
        this.target = null;

        // After this point every bound field is null, and any code in the activity that still
        // touches these views will throw NullPointerException instead of working on a stale view
        // hierarchy.
        target.mIvPortrait = null;
        target.mTvName = null;
        target.mTvGender = null;
        target.mTvBirthday = null;
        target.mTvVip = null;
        target.mTvDisease = null;
        target.mTvDoctor = null;
        target.mTvClinic = null;
        target.mTvDate = null;
        target.mTvInquiryTip = null;
        target.mTvFaceTip = null;
        target.mRecyclerFace = null;
        target.mLlFace = null;
        target.mTvTongueTip = null;
        target.mRecyclerTongue = null;
        target.mLlTongue = null;
        target.mTvBodyTip = null;
        target.mRecyclerBody = null;
        target.mLlBody = null;
        target.mTvBloodTip = null;
        target.mRecyclerBlood = null;
        target.mLlBlood = null;
        target.mTvUrineTip = null;
        target.mRecyclerUrine = null;
        target.mLlUrine = null;
        target.mTvDiagnosisTip = null;
        target.mTvPrescriptionTip = null;
        target.mBtnPay = null;
        target.mRecyclerPrescription = null;
        target.mLlInquiry = null;
        target.mLlDiagnosis = null;
        target.mLlPrescription = null;
        target.mLlOther = null;
        target.mRecyclerOther = null;
        target.mTvOtherTip = null;
        target.mTvPulseTip = null;
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mLlPulse = null;
        target.mTvInquirySymptom = null;
        target.mTvInquiryPulse = null;
        target.mTvInquiryTongue = null;
        target.mTvInquiryOther = null;
        target.mTvSixChannels = null;
        target.mTvVisceraTriJiao = null;
        target.mTvQiBloodAndBodyFluid = null;
        target.mTvEvilNature = null;
        target.mTvDiagnosisOther = null;
        target.mTvPulseLeft = null;
        target.mRlPulseLeft = null;
        target.mViewPulse = null;
        target.mTvPulseRight = null;
        target.mRlPulseRight = null;
        // Ends the same list as the constructor. Both lists must name the same fields, or a view
        // bound there stays referenced after unbind.
        target.mLlPulseHand = null;
    }
}

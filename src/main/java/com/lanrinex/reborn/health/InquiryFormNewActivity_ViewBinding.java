/*
 * Binds the views of the inquiry form layout into the fields of an InquiryFormNewActivity and
 * releases them again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches a given root view. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws if an id is absent or the view has another type, so a
 * layout missing one of these ids fails at bind time rather than later. unbind may run once, after
 * which the activity's bound fields are null.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class InquiryFormNewActivity_ViewBinding implements Unbinder {
  private InquiryFormNewActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public InquiryFormNewActivity_ViewBinding(InquiryFormNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InquiryFormNewActivity_ViewBinding(InquiryFormNewActivity target, View source) {
    // Kept only so unbind can reach the activity again; unbind clears it.
    this.target = target;

    target.mIvBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back_1, "field 'mIvBack1'", ImageView.class);
    target.mIvDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'mIvDoctor'", ImageView.class);
    target.mTvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'mTvSymptom'", TextView.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
    target.mTvInquiryTip1 = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_tip_1, "field 'mTvInquiryTip1'", TextView.class);
    target.mTvInquiryTip2 = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_tip_2, "field 'mTvInquiryTip2'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    target.mTvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'mTvFace'", TextView.class);
    target.mRlFace = Utils.findRequiredViewAsType(source, R.id.rl_face, "field 'mRlFace'", RelativeLayout.class);
    target.mTvTongue = Utils.findRequiredViewAsType(source, R.id.tv_tongue, "field 'mTvTongue'", TextView.class);
    target.mRlTongue = Utils.findRequiredViewAsType(source, R.id.rl_tongue, "field 'mRlTongue'", RelativeLayout.class);
    target.mTvMai = Utils.findRequiredViewAsType(source, R.id.tv_mai, "field 'mTvMai'", TextView.class);
    target.mRlPulse = Utils.findRequiredViewAsType(source, R.id.rl_pulse, "field 'mRlPulse'", RelativeLayout.class);
    target.mTvShu = Utils.findRequiredViewAsType(source, R.id.tv_shu, "field 'mTvShu'", TextView.class);
    target.mRlShu = Utils.findRequiredViewAsType(source, R.id.rl_shu, "field 'mRlShu'", RelativeLayout.class);
    target.mTvBu = Utils.findRequiredViewAsType(source, R.id.tv_bu, "field 'mTvBu'", TextView.class);
    target.mRlBu = Utils.findRequiredViewAsType(source, R.id.rl_bu, "field 'mRlBu'", RelativeLayout.class);
    target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
    // The commit button is bound as a TextView, so any view in the layout that extends TextView
    // satisfies this lookup.
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryFormNewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.mIvBack1 = null;
    target.mIvDoctor = null;
    target.mTvSymptom = null;
    target.mTvDoctor = null;
    target.mTvInquiryTip1 = null;
    target.mTvInquiryTip2 = null;
    target.mRlInfo = null;
    target.mTvFace = null;
    target.mRlFace = null;
    target.mTvTongue = null;
    target.mRlTongue = null;
    target.mTvMai = null;
    target.mRlPulse = null;
    target.mTvShu = null;
    target.mRlShu = null;
    target.mTvBu = null;
    target.mRlBu = null;
    target.mTvSuggest = null;
    target.mBtnCommit = null;
  }
}

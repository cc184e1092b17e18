/*
 * Binds the child views of a PlanView layout to the PlanView's fields by resource id, and releases
 * them again, following ButterKnife's Unbinder contract. The constructor looks up every id under a
 * source view and writes each result straight into the target's fields, so the layout must already
 * be inflated under that source when it runs. unbind() later clears the same fields and can
 * succeed only once per binding object; a second call throws.
 */
package com.lanrinex.reborn.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

/**
 * All 52 ids looked up in the constructor are required, so a layout variant that leaves out any
 * one of them cannot be bound by this class.
 */
public class PlanView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); whether it is null is the only record of
   * whether unbinding has already happened.
   */
  private PlanView target;

  /**
   * For when the PlanView itself is the root that contains the bound ids: the same object is both
   * the one filled and the one searched.
   */
  public PlanView_ViewBinding(PlanView target) {
    this(target, target);
  }

  /**
   * Searches beneath source, which may differ from target. A missing id, or a view of a different
   * class than requested, makes that lookup throw; the fields assigned before it stay set and the
   * rest are left untouched.
   */
  public PlanView_ViewBinding(PlanView target, View source) {
    this.target = target;

    // Rows one to seven follow one pattern: TextViews tv_n_1 and tv_n_2 plus LinearLayout lln.
    // Renaming an id in the layout means changing both the R.id reference and the description
    // string, which only appears in the error message.
    target.mTv11 = Utils.findRequiredViewAsType(source, R.id.tv_1_1, "field 'mTv11'", TextView.class);
    target.mTv12 = Utils.findRequiredViewAsType(source, R.id.tv_1_2, "field 'mTv12'", TextView.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
    target.mTv21 = Utils.findRequiredViewAsType(source, R.id.tv_2_1, "field 'mTv21'", TextView.class);
    target.mTv22 = Utils.findRequiredViewAsType(source, R.id.tv_2_2, "field 'mTv22'", TextView.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'mLl2'", LinearLayout.class);
    target.mTv31 = Utils.findRequiredViewAsType(source, R.id.tv_3_1, "field 'mTv31'", TextView.class);
    target.mTv32 = Utils.findRequiredViewAsType(source, R.id.tv_3_2, "field 'mTv32'", TextView.class);
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'mLl3'", LinearLayout.class);
    target.mTv41 = Utils.findRequiredViewAsType(source, R.id.tv_4_1, "field 'mTv41'", TextView.class);
    target.mTv42 = Utils.findRequiredViewAsType(source, R.id.tv_4_2, "field 'mTv42'", TextView.class);
    target.mLl4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'mLl4'", LinearLayout.class);
    target.mTv51 = Utils.findRequiredViewAsType(source, R.id.tv_5_1, "field 'mTv51'", TextView.class);
    target.mTv52 = Utils.findRequiredViewAsType(source, R.id.tv_5_2, "field 'mTv52'", TextView.class);
    target.mLl5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'mLl5'", LinearLayout.class);
    target.mTv61 = Utils.findRequiredViewAsType(source, R.id.tv_6_1, "field 'mTv61'", TextView.class);
    target.mTv62 = Utils.findRequiredViewAsType(source, R.id.tv_6_2, "field 'mTv62'", TextView.class);
    target.mLl6 = Utils.findRequiredViewAsType(source, R.id.ll6, "field 'mLl6'", LinearLayout.class);
    target.mTv71 = Utils.findRequiredViewAsType(source, R.id.tv_7_1, "field 'mTv71'", TextView.class);
    target.mTv72 = Utils.findRequiredViewAsType(source, R.id.tv_7_2, "field 'mTv72'", TextView.class);
    target.mLl7 = Utils.findRequiredViewAsType(source, R.id.ll7, "field 'mLl7'", LinearLayout.class);
    // From here, seven sections each pair an ImageView iv_n with a RelativeLayout, from rl_measure
    // through rl_pace; some sections also bind extra TextViews or step views.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mTvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'mTvMeasure'", TextView.class);
    target.mTvMeasureComplete = Utils.findRequiredViewAsType(source, R.id.tv_measure_complete, "field 'mTvMeasureComplete'", TextView.class);
    target.mRlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'mRlMeasure'", RelativeLayout.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    // The five rating icons are bound one by one, so a sixth would need a new line here, a
    // matching line in unbind(), and a field in PlanView.
    target.mIvRating1 = Utils.findRequiredViewAsType(source, R.id.iv_rating_1, "field 'mIvRating1'", ImageView.class);
    target.mIvRating2 = Utils.findRequiredViewAsType(source, R.id.iv_rating_2, "field 'mIvRating2'", ImageView.class);
    target.mIvRating3 = Utils.findRequiredViewAsType(source, R.id.iv_rating_3, "field 'mIvRating3'", ImageView.class);
    target.mIvRating4 = Utils.findRequiredViewAsType(source, R.id.iv_rating_4, "field 'mIvRating4'", ImageView.class);
    target.mIvRating5 = Utils.findRequiredViewAsType(source, R.id.iv_rating_5, "field 'mIvRating5'", ImageView.class);
    target.mRlTake = Utils.findRequiredViewAsType(source, R.id.rl_take, "field 'mRlTake'", RelativeLayout.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    // Step views use findRequiredView with no class argument, so the lookup checks only that the
    // view is present, not its type.
    target.mStepBio = Utils.findRequiredView(source, R.id.step_bio, "field 'mStepBio'");
    target.mRlBioTest = Utils.findRequiredViewAsType(source, R.id.rl_bio_test, "field 'mRlBioTest'", RelativeLayout.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'mIv4'", ImageView.class);
    target.mTvMedTake = Utils.findRequiredViewAsType(source, R.id.tv_med_take, "field 'mTvMedTake'", TextView.class);
    target.mRlMedTake = Utils.findRequiredViewAsType(source, R.id.rl_med_take, "field 'mRlMedTake'", RelativeLayout.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'mIv5'", ImageView.class);
    // The finger section binds two step views, the blood pressure section one.
    target.mStepFinger1 = Utils.findRequiredView(source, R.id.step_finger_1, "field 'mStepFinger1'");
    target.mStepFinger2 = Utils.findRequiredView(source, R.id.step_finger_2, "field 'mStepFinger2'");
    target.mRlFingerBlood = Utils.findRequiredViewAsType(source, R.id.rl_finger_blood, "field 'mRlFingerBlood'", RelativeLayout.class);
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'mIv6'", ImageView.class);
    target.mStepBloodPressure = Utils.findRequiredView(source, R.id.step_blood_pressure, "field 'mStepBloodPressure'");
    target.mRlBloodPressure = Utils.findRequiredViewAsType(source, R.id.rl_blood_pressure, "field 'mRlBloodPressure'", RelativeLayout.class);
    target.mIv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'mIv7'", ImageView.class);
    // The pace section has five step views, step_pace_1 to step_pace_5, the most of any section.
    target.mStepPace1 = Utils.findRequiredView(source, R.id.step_pace_1, "field 'mStepPace1'");
    target.mStepPace2 = Utils.findRequiredView(source, R.id.step_pace_2, "field 'mStepPace2'");
    target.mStepPace3 = Utils.findRequiredView(source, R.id.step_pace_3, "field 'mStepPace3'");
    target.mStepPace4 = Utils.findRequiredView(source, R.id.step_pace_4, "field 'mStepPace4'");
    target.mStepPace5 = Utils.findRequiredView(source, R.id.step_pace_5, "field 'mStepPace5'");
    // Last lookup. Every field of the target is filled only after this line, so PlanView code that
    // reads these fields must run after the constructor returns.
    target.mRlPace = Utils.findRequiredViewAsType(source, R.id.rl_pace, "field 'mRlPace'", RelativeLayout.class);
  }

  /**
   * Copies the target to a local and clears the field before touching any view, so a repeated call
   * finds null and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    PlanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is set back to null here, so the PlanView stops holding
    // its child views. A field added to the constructor without a matching line here would keep
    // its view referenced after unbinding.
    target.mTv11 = null;
    target.mTv12 = null;
    target.mLl1 = null;
    target.mTv21 = null;
    target.mTv22 = null;
    target.mLl2 = null;
    target.mTv31 = null;
    target.mTv32 = null;
    target.mLl3 = null;
    target.mTv41 = null;
    target.mTv42 = null;
    target.mLl4 = null;
    target.mTv51 = null;
    target.mTv52 = null;
    target.mLl5 = null;
    target.mTv61 = null;
    target.mTv62 = null;
    target.mLl6 = null;
    target.mTv71 = null;
    target.mTv72 = null;
    target.mLl7 = null;
    target.mIv1 = null;
    target.mTvMeasure = null;
    target.mTvMeasureComplete = null;
    target.mRlMeasure = null;
    target.mIv2 = null;
    target.mIvRating1 = null;
    target.mIvRating2 = null;
    target.mIvRating3 = null;
    target.mIvRating4 = null;
    target.mIvRating5 = null;
    target.mRlTake = null;
    target.mIv3 = null;
    target.mStepBio = null;
    target.mRlBioTest = null;
    target.mIv4 = null;
    target.mTvMedTake = null;
    target.mRlMedTake = null;
    target.mIv5 = null;
    target.mStepFinger1 = null;
    target.mStepFinger2 = null;
    target.mRlFingerBlood = null;
    target.mIv6 = null;
    target.mStepBloodPressure = null;
    target.mRlBloodPressure = null;
    target.mIv7 = null;
    target.mStepPace1 = null;
    target.mStepPace2 = null;
    target.mStepPace3 = null;
    target.mStepPace4 = null;
    target.mStepPace5 = null;
    target.mRlPace = null;
  }
}

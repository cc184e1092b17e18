/*
 * Looks up each view of the self-report activity by its id in the source view and stores it in the
 * matching field, then clears those fields again on unbind; one binding object belongs to one
 * activity instance.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

/** Binds PatientSelfReportActivity's fields to views by layout id, as ButterKnife's generated bindings do. */
public class PatientSelfReportActivity_ViewBinding implements Unbinder {
  private PatientSelfReportActivity target;

  public PatientSelfReportActivity_ViewBinding(PatientSelfReportActivity target) {
    // With no source view given, the lookups run over the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PatientSelfReportActivity_ViewBinding(PatientSelfReportActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception whose text includes the quoted field description when the id
    // is missing from source or the view has another type, so a layout change shows up here rather
    // than as a null later on.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mIvPrevious = Utils.findRequiredViewAsType(source, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLlTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTip'", LinearLayout.class);
    target.mRlSymptomInput = Utils.findRequiredViewAsType(source, R.id.rl_symptom_input, "field 'mRlSymptomInput'", RelativeLayout.class);
    target.mTvMaxSymptom = Utils.findRequiredViewAsType(source, R.id.tv_max_symptom, "field 'mTvMaxSymptom'", TextView.class);
    target.mEtSymptom = Utils.findRequiredViewAsType(source, R.id.et_symptom, "field 'mEtSymptom'", EditText.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    PatientSelfReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the fields must
    // not be used after this.
    target.mTvBack = null;
    target.mRecyclerView = null;
    target.mTvNext = null;
    target.mIvPrevious = null;
    target.mTvSubmit = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mScrollView = null;
    target.mLlTip = null;
    target.mRlSymptomInput = null;
    target.mTvMaxSymptom = null;
    target.mEtSymptom = null;
    target.mIvAvatar = null;
  }
}

/*
 * Connects eighteen views of a MedEditActivity layout to the activity's fields, including an
 * ShSwitchView for the notify row, and releases them again. The second constructor resolves each
 * resource id under the supplied root and casts the result to the field's type. The first
 * constructor passes the window's decor view as that root. unbind takes the target, clears the
 * stored reference, then nulls each field, so it works exactly once.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.lanrinex.reborn.R;

public class MedEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings are gone.
   */
  private MedEditActivity target;

  public MedEditActivity_ViewBinding(MedEditActivity target) {
    // Using the decor view means ids are looked up across the whole window, not one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  public MedEditActivity_ViewBinding(MedEditActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class makes construction fail,
    // naming the field from the quoted string.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTvTittle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvMedType = Utils.findRequiredViewAsType(source, R.id.iv_med_type, "field 'mIvMedType'", ImageView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mLlMedPic = Utils.findRequiredViewAsType(source, R.id.ll_med_pic, "field 'mLlMedPic'", LinearLayout.class);
    target.mTvMed = Utils.findRequiredViewAsType(source, R.id.tv_med, "field 'mTvMed'", TextView.class);
    target.mTvActualUse = Utils.findRequiredViewAsType(source, R.id.tv_actual_use, "field 'mTvActualUse'", TextView.class);
    // Several rows come in pairs: a TextView for the value and the RelativeLayout that contains
    // it, bound separately.
    target.mRlActualUse = Utils.findRequiredViewAsType(source, R.id.rl_actual_use, "field 'mRlActualUse'", RelativeLayout.class);
    target.mTvDocAdvice = Utils.findRequiredViewAsType(source, R.id.tv_doc_advice, "field 'mTvDocAdvice'", TextView.class);
    target.mRlDocAdvice = Utils.findRequiredViewAsType(source, R.id.rl_doc_advice, "field 'mRlDocAdvice'", RelativeLayout.class);
    target.mTvMedTime = Utils.findRequiredViewAsType(source, R.id.tv_med_time, "field 'mTvMedTime'", TextView.class);
    target.mRlMedTime = Utils.findRequiredViewAsType(source, R.id.rl_med_time, "field 'mRlMedTime'", RelativeLayout.class);
    // The switch is a third-party view class, so the layout must declare exactly this type under
    // shSwitchView.
    target.mShSwitchView = Utils.findRequiredViewAsType(source, R.id.shSwitchView, "field 'mShSwitchView'", ShSwitchView.class);
    target.mRlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'mRlNotify'", RelativeLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    MedEditActivity target = this.target;
    // A second unbind throws IllegalStateException instead of nulling fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling in the same set as the constructor filled keeps no stale view reference on the
    // activity.
    target.mIvBack = null;
    target.mTvTittle = null;
    target.mTvRight = null;
    target.mTvTip = null;
    target.mIvMedType = null;
    target.mTvPeriod = null;
    target.mLlMedPic = null;
    target.mTvMed = null;
    target.mTvActualUse = null;
    target.mRlActualUse = null;
    target.mTvDocAdvice = null;
    target.mRlDocAdvice = null;
    target.mTvMedTime = null;
    target.mRlMedTime = null;
    target.mShSwitchView = null;
    target.mRlNotify = null;
    target.mTvDelete = null;
    target.mTvCommit = null;
  }
}

/*
 * Connects the view fields of BloodPreInputActivity to the views in its layout and clears them
 * again. The constructor looks up each id under the given root and assigns the view to the field
 * as its declared type. unbind sets every field to null and detaches the target, so it can succeed
 * only once.
 */
package com.lanrinex.reborn.health;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class BloodPreInputActivity_ViewBinding implements Unbinder {
  private BloodPreInputActivity target;

  /**
   * Without an explicit root, lookups start from the window's decor view, so the activity's layout
   * must already be set.
   */
  public BloodPreInputActivity_ViewBinding(BloodPreInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPreInputActivity_ViewBinding(BloodPreInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'mIvBack'", TextView.class);
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTvTittle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_smart_pre, "field 'mTvRight'", TextView.class);
    target.mLlPickTittle = Utils.findRequiredViewAsType(source, R.id.ll_pick_tittle, "field 'mLlPickTittle'", ConstraintLayout.class);
    target.mFlPicker = Utils.findRequiredViewAsType(source, R.id.fl_picker, "field 'mFlPicker'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlMeasureTime = Utils.findRequiredViewAsType(source, R.id.rl_measure_time, "field 'mRlMeasureTime'", RelativeLayout.class);
    target.mTvRemarksTittle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_tittle, "field 'mTvRemarksTittle'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mRlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'mRlRemarks'", RelativeLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    // mView is a plain View, so only the presence of the id is checked, not its type.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    BloodPreInputActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTittle = null;
    target.mTvRight = null;
    target.mLlPickTittle = null;
    target.mFlPicker = null;
    target.mTvTime = null;
    target.mRlMeasureTime = null;
    target.mTvRemarksTittle = null;
    target.mTvRemarks = null;
    target.mRlRemarks = null;
    target.mBtnCommit = null;
    target.mBtnDelete = null;
    target.mView = null;
  }
}

/*
 * Butter Knife binding for PreResultActivity: the constructor looks up each annotated view in a
 * root view and assigns it to the matching field, and unbind clears those fields again.
 * findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
 * type. So every listed id must exist in activity_pre_result with a compatible class.
 */
package com.lanrinex.reborn.view.measure;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class PreResultActivity_ViewBinding implements Unbinder {
  private PreResultActivity target;

  public PreResultActivity_ViewBinding(PreResultActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PreResultActivity_ViewBinding(PreResultActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if the lookup or the cast fails.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'mIvBack'", TextView.class);
    target.mIvEmj = Utils.findRequiredViewAsType(source, R.id.iv_emj, "field 'mIvEmj'", ImageView.class);
    target.mTvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'mTvPre'", AppCompatTextView.class);
    target.mTvHeart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'mTvHeart'", AppCompatTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlMeasureTime = Utils.findRequiredViewAsType(source, R.id.rl_measure_time, "field 'mRlMeasureTime'", RelativeLayout.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mRlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'mRlRemarks'", RelativeLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    // mView is bound as a plain View, with no type cast.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    PreResultActivity target = this.target;
    // A second unbind throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.mIvBack = null;
    target.mIvEmj = null;
    target.mTvPre = null;
    target.mTvHeart = null;
    target.mTvTime = null;
    target.mRlMeasureTime = null;
    target.mTvRemarks = null;
    target.mRlRemarks = null;
    target.mBtnCommit = null;
    target.mBtnDelete = null;
    target.mView = null;
  }
}

/*
 * Fills the activity's nine annotated view fields by looking up each id under a source view.
 * findRequiredViewAsType fails if a view is missing or of another type. unbind sets every field
 * back to null.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.widget.AutoScrollRecyclerView;

public class MeasureFlowActivity_ViewBinding implements Unbinder {
  private MeasureFlowActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set before this
   * binding is created.
   */
  public MeasureFlowActivity_ViewBinding(MeasureFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureFlowActivity_ViewBinding(MeasureFlowActivity target, View source) {
    this.target = target;

    target.mTvHand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'mTvHand'", TextView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mTvCun = Utils.findRequiredViewAsType(source, R.id.tv_cun, "field 'mTvCun'", TextView.class);
    target.mTvGuan = Utils.findRequiredViewAsType(source, R.id.tv_guan, "field 'mTvGuan'", TextView.class);
    target.mTvChi = Utils.findRequiredViewAsType(source, R.id.tv_chi, "field 'mTvChi'", TextView.class);
    target.mAsrCun = Utils.findRequiredViewAsType(source, R.id.asr_cun, "field 'mAsrCun'", AutoScrollRecyclerView.class);
    target.mAsrGuan = Utils.findRequiredViewAsType(source, R.id.asr_guan, "field 'mAsrGuan'", AutoScrollRecyclerView.class);
    target.mAsrChi = Utils.findRequiredViewAsType(source, R.id.asr_chi, "field 'mAsrChi'", AutoScrollRecyclerView.class);
    target.mIvHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'mIvHand'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeasureFlowActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHand = null;
    target.mIvCancel = null;
    target.mTvCun = null;
    target.mTvGuan = null;
    target.mTvChi = null;
    target.mAsrCun = null;
    target.mAsrGuan = null;
    target.mAsrChi = null;
    target.mIvHand = null;
  }
}

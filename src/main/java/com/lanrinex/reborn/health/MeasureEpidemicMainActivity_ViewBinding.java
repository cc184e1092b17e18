/*
 * Wires twelve views of a MeasureEpidemicMainActivity layout into that activity's fields and later
 * clears them. The two-argument constructor looks up each view by resource id under the given root
 * and casts it to the field's type. The one-argument constructor uses the activity window's decor
 * view as that root. unbind nulls every field once; the target reference is cleared first, so a
 * second call throws.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MeasureEpidemicMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; a null value means unbind has already run.
   */
  private MeasureEpidemicMainActivity target;

  public MeasureEpidemicMainActivity_ViewBinding(MeasureEpidemicMainActivity target) {
    // Searches the whole window, so every id below must be present somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureEpidemicMainActivity_ViewBinding(MeasureEpidemicMainActivity target, View source) {
    this.target = target;

    // Each required lookup fails when the id is absent, so a layout missing any of these views
    // cannot be bound at all; the quoted string names the field in that failure.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_1, "field 'mIvBack'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvDisconnect = Utils.findRequiredViewAsType(source, R.id.tv_disconnect, "field 'mTvDisconnect'", TextView.class);
    target.mllHand = Utils.findRequiredViewAsType(source, R.id.ll_hand, "field 'mllHand'", LinearLayout.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // The dashed view is fetched without a type cast, unlike its neighbours.
    target.mViewDash = Utils.findRequiredView(source, R.id.view_dash, "field 'mViewDash'");
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasureEpidemicMainActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently succeed on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be released while the activity object may
    // still be held.
    target.mIvBack = null;
    target.mIvLogo = null;
    target.mTvTip = null;
    target.mTvDisconnect = null;
    target.mllHand = null;
    target.mTvLeft = null;
    target.mViewDash = null;
    target.mTvRight = null;
    target.mLlSelect = null;
    target.mTvScan = null;
    target.mTvConfirm = null;
    target.mTvSubmit = null;
  }
}

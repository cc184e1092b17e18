/*
 * Uses ButterKnife to look up six views of a WxShareView by ID, store them in its fields, and set
 * those fields back to null on unbind.
 */
package com.lanrinex.reborn.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class WxShareView_ViewBinding implements Unbinder {
  private WxShareView target;

  /**
   * Passes the target in as both the owner of the fields and the root view to search, so the IDs
   * must be inside the WxShareView itself.
   */
  public WxShareView_ViewBinding(WxShareView target) {
    this(target, target);
  }

  public WxShareView_ViewBinding(WxShareView target, View source) {
    this.target = target;

    // Throws if an ID is missing or the view has another type. The quoted field name appears in
    // that error.
    target.mLlWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
    target.mLlWxCircle = Utils.findRequiredViewAsType(source, R.id.ll_wx_circle, "field 'mLlWxCircle'", LinearLayout.class);
    target.mLlWxFav = Utils.findRequiredViewAsType(source, R.id.ll_wx_fav,"field 'mLlWxFav'", LinearLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mLlBord = Utils.findRequiredViewAsType(source, R.id.ll_bord, "field 'mLlBord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WxShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.mLlWx = null;
    target.mLlWxCircle = null;
    target.mLlWxFav = null;
    target.mTvCancel = null;
    target.mRlBg = null;
    target.mLlBord = null;
  }
}

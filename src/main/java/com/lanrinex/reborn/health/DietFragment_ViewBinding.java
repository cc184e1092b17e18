/*
 * ButterKnife binding for DietFragment. The constructor looks up each of the seven view ids in
 * source, casts it and stores it in the fragment's field; a missing id or wrong type throws.
 * unbind nulls the same fields and may run only once.
 */
package com.lanrinex.reborn.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class DietFragment_ViewBinding implements Unbinder {
  private DietFragment target;

  public DietFragment_ViewBinding(DietFragment target, View source) {
    this.target = target;

    target.mBl = Utils.findRequiredViewAsType(source, R.id.bl, "field 'mBl'", BannerLayout.class);
    target.mLvDiet1 = Utils.findRequiredViewAsType(source, R.id.lv_diet_1, "field 'mLvDiet1'", LinearLayout.class);
    target.mLvDiet2 = Utils.findRequiredViewAsType(source, R.id.lv_diet_2, "field 'mLvDiet2'", LinearLayout.class);
    target.mLvDiet3 = Utils.findRequiredViewAsType(source, R.id.lv_diet_3, "field 'mLvDiet3'", LinearLayout.class);
    target.mTvDiet3 = Utils.findRequiredViewAsType(source, R.id.tv_diet_3, "field 'mTvDiet3'", TextView.class);
    target.mRvDiet = Utils.findRequiredViewAsType(source, R.id.rv_diet, "field 'mRvDiet'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DietFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBl = null;
    target.mLvDiet1 = null;
    target.mLvDiet2 = null;
    target.mLvDiet3 = null;
    target.mTvDiet3 = null;
    target.mRvDiet = null;
    target.mSwipe = null;
  }
}

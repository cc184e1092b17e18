/*
 * Connects each @BindView field of MallFragment to its view in the inflated layout and clears them
 * all again on unbind.
 */
package com.lanrinex.reborn.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.lanrinex.reborn.R;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * Each lookup fails with an error naming the field if the id is missing or the view has another
   * type, so the layout must contain all nine views.
   */
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.mBl = Utils.findRequiredViewAsType(source, R.id.bl, "field 'mBl'", BannerLayout.class);
    target.mLvMall1 = Utils.findRequiredViewAsType(source, R.id.lv_mall_1, "field 'mLvMall1'", LinearLayout.class);
    target.mLvMall2 = Utils.findRequiredViewAsType(source, R.id.lv_mall_2, "field 'mLvMall2'", LinearLayout.class);
    target.mTvMall1 = Utils.findRequiredViewAsType(source, R.id.tv_mall_1, "field 'mTvMall1'", TextView.class);
    target.mTvMall2 = Utils.findRequiredViewAsType(source, R.id.tv_mall_2, "field 'mTvMall2'", TextView.class);
    target.mLvMall3 = Utils.findRequiredViewAsType(source, R.id.lv_mall_3, "field 'mLvMall3'", LinearLayout.class);
    target.mLvCart = Utils.findRequiredViewAsType(source, R.id.lv_cart, "field 'mLvCart'", BGABadgeLinearLayout.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // unbind may run only once. The target is set to null before the fields are cleared, so a
    // second call throws. Clearing the fields lets the views be released while the fragment object
    // stays alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBl = null;
    target.mLvMall1 = null;
    target.mLvMall2 = null;
    target.mTvMall1 = null;
    target.mTvMall2 = null;
    target.mLvMall3 = null;
    target.mLvCart = null;
    target.mRvGoods = null;
    target.mSwipe = null;
  }
}

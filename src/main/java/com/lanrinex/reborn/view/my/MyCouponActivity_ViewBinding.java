/*
 * Binds MyCouponActivity's TabLayout and ViewPager fields to the views with ids tab_coupon and
 * vp_coupon, found under the activity's decor view or under a given root. Both fields are cleared
 * on unbind. findRequiredViewAsType fails when a view is missing or of another type. A second
 * unbind throws IllegalStateException.
 */
package com.lanrinex.reborn.view.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.mTabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'mTabCoupon'", TabLayout.class);
    target.mVpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'mVpCoupon'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabCoupon = null;
    target.mVpCoupon = null;
  }
}

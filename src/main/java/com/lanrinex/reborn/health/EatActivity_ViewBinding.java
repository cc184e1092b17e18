/*
 * Binds EatActivity's tab layout and view pager by id, searching either the window decor view or a
 * given root, and nulls both fields on unbind, which throws if called a second time.
 */
package com.lanrinex.reborn.health;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class EatActivity_ViewBinding implements Unbinder {
  private EatActivity target;

  public EatActivity_ViewBinding(EatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EatActivity_ViewBinding(EatActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a mismatched view type makes binding fail.
    target.mTabEat = Utils.findRequiredViewAsType(source, R.id.tab_eat, "field 'mTabEat'", TabLayout.class);
    target.mVpEat = Utils.findRequiredViewAsType(source, R.id.vp_eat, "field 'mVpEat'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabEat = null;
    target.mVpEat = null;
  }
}

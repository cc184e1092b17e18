/*
 * ButterKnife binder that copies seven views from a root view into MainActivity's @BindView fields
 * and clears them again on unbind.
 */
package com.lanrinex.reborn.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.widget.WarningView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Convenience constructor that binds against the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // from the layout or the view has another type. The layout must therefore contain all seven
    // ids.
    target.mTvFeedback1 = Utils.findRequiredViewAsType(source, R.id.tv_feedback_1, "field 'mTvFeedback1'", TextView.class);
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WarningView.class);
    target.mRlEpidemicFeedback = Utils.findRequiredViewAsType(source, R.id.rl_epidemic_feedback, "field 'mRlEpidemicFeedback'", RelativeLayout.class);
    target.mTvFeedback2 = Utils.findRequiredViewAsType(source, R.id.tv_feedback_2, "field 'mTvFeedback2'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mTabMine'", BGABadgeLinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. Clearing target first makes any later call fail fast, and nulling
    // the fields drops the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedback1 = null;
    target.mWv = null;
    target.mRlEpidemicFeedback = null;
    target.mTvFeedback2 = null;
    target.mTab = null;
    target.mViewpager = null;
    target.mTabMine = null;
  }
}

/*
 * Connects HotFragment's view fields to the views of its inflated layout and clears them again
 * later. The constructor looks up each id in source and casts the view; findRequiredViewAsType
 * throws if a view is missing or has another type. unbind sets every field to null and drops the
 * fragment, so it can run only once.
 */
package com.lanrinex.reborn.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mBl = Utils.findRequiredViewAsType(source, R.id.bl, "field 'mBl'", BannerLayout.class);
    target.mRvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRvInfo'", RecyclerView.class);
    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
    target.mtvEveryoneWatch = Utils.findRequiredViewAsType(source, R.id.tv_everyone_watch, "field 'mtvEveryoneWatch'", TextView.class);
    target.mtvHealthyCareExercises = Utils.findRequiredViewAsType(source, R.id.tv_healthy_care_exercises, "field 'mtvHealthyCareExercises'", TextView.class);
    target.mRvExercise = Utils.findRequiredViewAsType(source, R.id.rv_exercise, "field 'mRvExercise'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mBl = null;
    target.mRvInfo = null;
    target.mRvArticle = null;
    target.mtvEveryoneWatch = null;
    target.mtvHealthyCareExercises = null;
    target.mRvExercise = null;
  }
}

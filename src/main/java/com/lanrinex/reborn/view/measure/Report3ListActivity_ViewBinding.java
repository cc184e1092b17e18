/*
 * Butter Knife binding for Report3ListActivity: the constructor assigns the recycler, swipe layout
 * and submit text view from a root view and throws if an id is missing or has the wrong type.
 * unbind nulls the three fields.
 */
package com.lanrinex.reborn.view.measure;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class Report3ListActivity_ViewBinding implements Unbinder {
  private Report3ListActivity target;

  public Report3ListActivity_ViewBinding(Report3ListActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Report3ListActivity_ViewBinding(Report3ListActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    Report3ListActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
    target.mTvSubmit = null;
  }
}

/*
 * Binds the fragment's swipe-refresh layout and list view to their fields and clears them again on
 * unbind.
 */
package com.lanrinex.reborn.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

/** Binds RecyclerFragment's fields to views by layout id, as ButterKnife's generated bindings do. */
public class RecyclerFragment_ViewBinding implements Unbinder {
  private RecyclerFragment target;

  /**
   * There is no one-argument constructor, so the caller must pass source, the inflated root view
   * in which both ids must be found.
   */
  public RecyclerFragment_ViewBinding(RecyclerFragment target, View source) {
    this.target = target;

    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecyclerFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mRecyclerView = null;
  }
}

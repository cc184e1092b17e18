/*
 * Binds the three-meal activity's list view to mRecycler and clears it again on unbind.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

/** Binds ThreeMealActivity's fields to views by layout id, as ButterKnife's generated bindings do. */
public class ThreeMealActivity_ViewBinding implements Unbinder {
  private ThreeMealActivity target;

  public ThreeMealActivity_ViewBinding(ThreeMealActivity target) {
    // Uses the window's decor view as the source, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ThreeMealActivity_ViewBinding(ThreeMealActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThreeMealActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}

/*
 * ButterKnife-style binding that assigns the activity's RecyclerView field from the layout and
 * clears it again on unbind.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class EpidemicHerbActivity_ViewBinding implements Unbinder {
  private EpidemicHerbActivity target;

  public EpidemicHerbActivity_ViewBinding(EpidemicHerbActivity target) {
    // The window's decor view is the root searched for bound views.
    this(target, target.getWindow().getDecorView());
  }

  public EpidemicHerbActivity_ViewBinding(EpidemicHerbActivity target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with id recycler.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EpidemicHerbActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}

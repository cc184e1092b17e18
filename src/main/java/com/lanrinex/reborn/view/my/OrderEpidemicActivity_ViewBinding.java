/*
 * Binds OrderEpidemicActivity's RecyclerView field to the view with id recycler, found under the
 * decor view or a given root, and nulls the field on unbind. A missing or wrongly typed view makes
 * binding fail. A second unbind throws IllegalStateException.
 */
package com.lanrinex.reborn.view.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class OrderEpidemicActivity_ViewBinding implements Unbinder {
  private OrderEpidemicActivity target;

  public OrderEpidemicActivity_ViewBinding(OrderEpidemicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEpidemicActivity_ViewBinding(OrderEpidemicActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderEpidemicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}

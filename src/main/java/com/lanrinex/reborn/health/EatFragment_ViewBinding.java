package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

/** Binds EatFragment's fields to views by layout id, as ButterKnife's generated bindings do. */
public class EatFragment_ViewBinding implements Unbinder {
  private EatFragment target;

  public EatFragment_ViewBinding(EatFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}

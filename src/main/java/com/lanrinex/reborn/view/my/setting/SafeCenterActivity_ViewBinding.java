/*
 * Connects SafeCenterActivity's annotated field to its view in the layout, and clears it again on
 * unbind.
 */
package com.lanrinex.reborn.view.my.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  private SafeCenterActivity target;

  public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
    // With no explicit source view, lookups run against the activity window's decor view, so the
    // whole inflated layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SafeCenterActivity_ViewBinding(SafeCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another class, rather than leaving the field null.
    target.mRlAccountCancellation = Utils.findRequiredViewAsType(source, R.id.rl_account_cancellation, "field 'mRlAccountCancellation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SafeCenterActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAccountCancellation = null;
  }
}

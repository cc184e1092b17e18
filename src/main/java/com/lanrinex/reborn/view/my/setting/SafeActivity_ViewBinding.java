/*
 * Binds SafeActivity's account-bind and safety rows from the layout and clears them on unbind.
 */
package com.lanrinex.reborn.view.my.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  public SafeActivity_ViewBinding(SafeActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SafeActivity_ViewBinding(SafeActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or is not a RelativeLayout.
    target.mRlAccountBind = Utils.findRequiredViewAsType(source, R.id.rl_account_bind, "field 'mRlAccountBind'", RelativeLayout.class);
    target.mRlSafe = Utils.findRequiredViewAsType(source, R.id.rl_safe, "field 'mRlSafe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAccountBind = null;
    target.mRlSafe = null;
  }
}

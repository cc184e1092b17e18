/*
 * Binds VersionActivity's three views by resource id and clears them on unbind. Lookups fail at
 * once if an id is missing or has the wrong type.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  public VersionActivity_ViewBinding(VersionActivity target) {
    // The window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VersionActivity_ViewBinding(VersionActivity target, View source) {
    this.target = target;

    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'mTextView6'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mTvNewversion = Utils.findRequiredViewAsType(source, R.id.tv_newversion, "field 'mTvNewversion'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionActivity target = this.target;
    // A second unbind() is rejected, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView6 = null;
    target.mButton = null;
    target.mTvNewversion = null;
  }
}

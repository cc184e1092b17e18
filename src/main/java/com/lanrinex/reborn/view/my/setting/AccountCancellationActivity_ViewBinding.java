/*
 * Binds AccountCancellationActivity's apply button to its mBtnApply field and clears that field
 * again on unbind.
 */
package com.lanrinex.reborn.view.my.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if btn_apply is missing or is not a Button.
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'mBtnApply'", Button.class);
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnApply = null;
  }
}

/*
 * Binds the five @BindView fields of AddressContactActivity to their views and clears them again.
 * The one-argument constructor looks them up under the activity's decor view; the two-argument one
 * searches any given root. Each lookup fails at once if a view is missing or is of another type.
 * unbind may be called only once.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class AddressContactActivity_ViewBinding implements Unbinder {
  private AddressContactActivity target;

  public AddressContactActivity_ViewBinding(AddressContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressContactActivity_ViewBinding(AddressContactActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvMobilePrefix = Utils.findRequiredViewAsType(source, R.id.tv_mobile_prefix, "field 'mTvMobilePrefix'", TextView.class);
    target.mLlMobilePrefix = Utils.findRequiredViewAsType(source, R.id.ll_mobile_prefix, "field 'mLlMobilePrefix'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressContactActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtTel = null;
    target.mTvRight = null;
    target.mTvMobilePrefix = null;
    target.mLlMobilePrefix = null;
  }
}

/*
 * Connects each view field of SupplyUserInfoActivity to its view in the layout by id, and clears
 * those fields again on unbind. Both constructors fill every field, the one-argument form
 * searching the activity's decor view. unbind nulls the fields and refuses a second call.
 */
package com.lanrinex.reborn.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class SupplyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that null to detect a repeated call.
   */
  private SupplyUserInfoActivity target;

  @UiThread
  public SupplyUserInfoActivity_ViewBinding(SupplyUserInfoActivity target) {
    // Searches the whole window, so every bound id must exist somewhere under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyUserInfoActivity_ViewBinding(SupplyUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type. A layout change that breaks a binding therefore fails here, while binding.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mRlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'mRlGender'", RelativeLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mTvHabitualResidence = Utils.findRequiredViewAsType(source, R.id.tv_habitual_residence, "field 'mTvHabitualResidence'", TextView.class);
    target.mRlHabitualResidence = Utils.findRequiredViewAsType(source, R.id.rl_habitual_residence, "field 'mRlHabitualResidence'", RelativeLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mTvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'mTvAllergy'", TextView.class);
    target.mRlAllergy = Utils.findRequiredViewAsType(source, R.id.rl_allergy, "field 'mRlAllergy'", RelativeLayout.class);
    target.mTvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'mTvDefaultAddress'", TextView.class);
    target.mRlDefaultAddress = Utils.findRequiredViewAsType(source, R.id.rl_default_address, "field 'mRlDefaultAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyUserInfoActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // the activity would hit null.
    target.mTvName = null;
    target.mRlName = null;
    target.mTvGender = null;
    target.mRlGender = null;
    target.mTvBirthday = null;
    target.mRlBirthday = null;
    target.mTvHabitualResidence = null;
    target.mRlHabitualResidence = null;
    target.mBtnCommit = null;
    target.mTvAllergy = null;
    target.mRlAllergy = null;
    target.mTvDefaultAddress = null;
    target.mRlDefaultAddress = null;
  }
}

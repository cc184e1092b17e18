/*
 * Binds the six views of SymptomActivity's layout into its fields by id and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of another type fails while this
 * object is being constructed. unbind may run only once.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class SymptomActivity_ViewBinding implements Unbinder {
  private SymptomActivity target;

  /**
   * Searches from the activity window's decor view, so the content view must already be set for
   * these lookups to succeed.
   */
  public SymptomActivity_ViewBinding(SymptomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SymptomActivity_ViewBinding(SymptomActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'mIvBack'", ImageView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mTvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'mTvDisease'", TextView.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
    target.mEtSymptom = Utils.findRequiredViewAsType(source, R.id.et_symptom, "field 'mEtSymptom'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SymptomActivity target = this.target;
    // target is nulled first, so a second unbind call stops here with an exception and the fields
    // are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvPortrait = null;
    target.mTvDisease = null;
    target.mTvDoctor = null;
    target.mEtSymptom = null;
    target.mBtnSave = null;
  }
}

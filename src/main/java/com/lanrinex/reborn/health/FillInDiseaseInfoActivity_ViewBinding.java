/*
 * Binds the eight views of FillInDiseaseInfoActivity to their layout ids and clears them again on
 * unbind.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class FillInDiseaseInfoActivity_ViewBinding implements Unbinder {
  private FillInDiseaseInfoActivity target;

  /**
   * With no explicit root, the activity window's decor view is searched, which holds the whole
   * content layout.
   */
  public FillInDiseaseInfoActivity_ViewBinding(FillInDiseaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillInDiseaseInfoActivity_ViewBinding(FillInDiseaseInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or has the wrong widget type,
    // naming the field in its message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_1, "field 'mIvBack'", ImageView.class);
    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'mTvOrg'", TextView.class);
    target.mRlOrg = Utils.findRequiredViewAsType(source, R.id.rl_org, "field 'mRlOrg'", RelativeLayout.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
    target.mRlDoctor = Utils.findRequiredViewAsType(source, R.id.rl_doctor, "field 'mRlDoctor'", RelativeLayout.class);
    target.mTvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'mTvSymptom'", TextView.class);
    target.mRlSymptom = Utils.findRequiredViewAsType(source, R.id.rl_symptom, "field 'mRlSymptom'", RelativeLayout.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    FillInDiseaseInfoActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the binder's references to the views.
    target.mIvBack = null;
    target.mTvOrg = null;
    target.mRlOrg = null;
    target.mTvDoctor = null;
    target.mRlDoctor = null;
    target.mTvSymptom = null;
    target.mRlSymptom = null;
    target.mBtnCommit = null;
  }
}

/*
 * Binds the activity's annotated view fields. The constructor finds each view by id inside the
 * given root view and assigns it to the matching field. unbind releases the target and sets every
 * field back to null.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.widget.HorizontalProgressBar;

public class FirmwareVersionActivity_ViewBinding implements Unbinder {
  private FirmwareVersionActivity target;

  public FirmwareVersionActivity_ViewBinding(FirmwareVersionActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FirmwareVersionActivity_ViewBinding(FirmwareVersionActivity target, View source) {
    this.target = target;

    // A missing view or a wrong type makes the lookup fail, and its message names the field given
    // here.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    target.mLlUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mHp = Utils.findRequiredViewAsType(source, R.id.hp, "field 'mHp'", HorizontalProgressBar.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirmwareVersionActivity target = this.target;
    // A second unbind throws because the target was already cleared. The target is nulled before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDevice = null;
    target.mTvVersion = null;
    target.mTvTip = null;
    target.mBtn = null;
    target.mLlUpdate = null;
    target.mTvProgress = null;
    target.mHp = null;
    target.mLlProgress = null;
  }
}

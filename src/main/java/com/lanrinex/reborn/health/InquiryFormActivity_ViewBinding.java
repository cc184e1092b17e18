/*
 * Butter Knife binding for InquiryFormActivity. The constructor looks up each annotated view by id
 * in the source view, which defaults to the activity's decor view, and assigns it to the matching
 * field; unbind clears those fields again.
 */
package com.lanrinex.reborn.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class InquiryFormActivity_ViewBinding implements Unbinder {
  private InquiryFormActivity target;

  @UiThread
  public InquiryFormActivity_ViewBinding(InquiryFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryFormActivity_ViewBinding(InquiryFormActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // the layout must contain all seven views.
    target.mIfv = Utils.findRequiredViewAsType(source, R.id.ifv, "field 'mIfv'", InquiryFromView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRlDoctor = Utils.findRequiredViewAsType(source, R.id.rl_doctor, "field 'mRlDoctor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryFormActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfv = null;
    target.mBtnCommit = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvContent = null;
    target.mRlDoctor = null;
  }
}

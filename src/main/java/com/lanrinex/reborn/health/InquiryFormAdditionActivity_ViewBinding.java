/*
 * Looks up the eleven annotated views of InquiryFormAdditionActivity by id, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class InquiryFormAdditionActivity_ViewBinding implements Unbinder {
  private InquiryFormAdditionActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity content.
   */
  public InquiryFormAdditionActivity_ViewBinding(InquiryFormAdditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InquiryFormAdditionActivity_ViewBinding(InquiryFormAdditionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type. The
    // description string names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'mIvBack'", ImageView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mRecyclerBody = Utils.findRequiredViewAsType(source, R.id.recycler_body, "field 'mRecyclerBody'", RecyclerView.class);
    target.mRecyclerBlood = Utils.findRequiredViewAsType(source, R.id.recycler_blood, "field 'mRecyclerBlood'", RecyclerView.class);
    target.mRecyclerUrine = Utils.findRequiredViewAsType(source, R.id.recycler_urine, "field 'mRecyclerUrine'", RecyclerView.class);
    target.mRecyclerOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'mRecyclerOther'", RecyclerView.class);
    target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RelativeLayout.class);
    target.mRlBlood = Utils.findRequiredViewAsType(source, R.id.rl_blood, "field 'mRlBlood'", RelativeLayout.class);
    target.mRlUrine = Utils.findRequiredViewAsType(source, R.id.rl_urine, "field 'mRlUrine'", RelativeLayout.class);
    target.mRlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'mRlOther'", RelativeLayout.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running twice.
    InquiryFormAdditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvPortrait = null;
    target.mRecyclerBody = null;
    target.mRecyclerBlood = null;
    target.mRecyclerUrine = null;
    target.mRecyclerOther = null;
    target.mRlBody = null;
    target.mRlBlood = null;
    target.mRlUrine = null;
    target.mRlOther = null;
    target.mTvConfirm = null;
  }
}

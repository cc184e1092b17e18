/*
 * Butterknife binder that fills the photo list activity's five view fields by id from a root view,
 * by default the window's decor view, and clears them again in unbind.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class ConsultationPhotoListActivity_ViewBinding implements Unbinder {
  private ConsultationPhotoListActivity target;

  public ConsultationPhotoListActivity_ViewBinding(ConsultationPhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationPhotoListActivity_ViewBinding(ConsultationPhotoListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    ConsultationPhotoListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mRecycler = null;
    target.mBtnCommit = null;
  }
}

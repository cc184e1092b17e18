/*
 * Looks up the eight views of RepoDetailActivity by id and stores each in the matching field of
 * the activity. unbind then sets those fields back to null and drops the reference to the
 * activity.
 */
package com.lanrinex.reborn.view.input;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class RepoDetailActivity_ViewBinding implements Unbinder {
  private RepoDetailActivity target;

  public RepoDetailActivity_ViewBinding(RepoDetailActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RepoDetailActivity_ViewBinding(RepoDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and to be of the given type. The quoted field name
    // labels the error if it does not.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    target.mRecyclerData = Utils.findRequiredViewAsType(source, R.id.recycler_data, "field 'mRecyclerData'", RecyclerView.class);
    target.mRecyclerInfo = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'mRecyclerInfo'", RecyclerView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    RepoDetailActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerPic = null;
    target.mRecyclerData = null;
    target.mRecyclerInfo = null;
    target.mBtnDelete = null;
  }
}

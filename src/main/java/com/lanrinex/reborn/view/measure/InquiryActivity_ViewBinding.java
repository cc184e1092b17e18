/*
 * Finds a RecyclerView and two TextViews by id under a source view and assigns them to the fields
 * of an InquiryActivity, then sets them back to null on unbind. The one-argument constructor
 * searches the activity's window decor view.
 */
package com.lanrinex.reborn.view.measure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class InquiryActivity_ViewBinding implements Unbinder {

  private InquiryActivity target;

  public InquiryActivity_ViewBinding(InquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of the given class; Butter Knife's Utils throws otherwise, and
   * the quoted field name appears in that error.
   */
  public InquiryActivity_ViewBinding(InquiryActivity target, View source) {
    this.target = target;
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'",
            RecyclerView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvSubmit = Utils
        .findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryActivity target = this.target;
    // Unbinding works once: a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNo = null;
    target.mTvSubmit = null;
  }
}

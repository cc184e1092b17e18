/*
 * Implements ButterKnife's Unbinder for the disease detail activity. The constructor looks up each
 * view by id in a source view, using the window's decor view when no source is given, and assigns
 * it to the matching field of the target. unbind sets every one of those fields back to null and
 * may be called only once. Each lookup goes through findRequiredViewAsType, so a missing id or a
 * view of the wrong type fails at bind time with a message naming the field.
 */
package com.lanrinex.reborn.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class DiseaseDetailActivity_ViewBinding implements Unbinder {
  private DiseaseDetailActivity target;

  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target) {
    // With no explicit source, the whole window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target, View source) {
    this.target = target;

    // All fourteen views must exist in the layout with the expected types; the first failing
    // lookup stops the binding.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    target.mTvExpert = Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'mTvExpert'", TextView.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.mRecyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_video, "field 'mRecyclerVideo'", RecyclerView.class);
    target.mRecyclerExpert = Utils.findRequiredViewAsType(source, R.id.recycler_expert, "field 'mRecyclerExpert'", RecyclerView.class);
    target.mRecyclerFeedback = Utils.findRequiredViewAsType(source, R.id.recycler_feedback, "field 'mRecyclerFeedback'", RecyclerView.class);
    target.mBtnConsultation = Utils.findRequiredViewAsType(source, R.id.btn_consultation, "field 'mBtnConsultation'", Button.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiseaseDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared before the fields, so the
    // binding no longer references the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mIvBack = null;
    target.mIvBg = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvVideo = null;
    target.mTvExpert = null;
    target.mTvFeedback = null;
    target.mRecyclerVideo = null;
    target.mRecyclerExpert = null;
    target.mRecyclerFeedback = null;
    target.mBtnConsultation = null;
    target.mScroll = null;
    target.mSwipe = null;
  }
}

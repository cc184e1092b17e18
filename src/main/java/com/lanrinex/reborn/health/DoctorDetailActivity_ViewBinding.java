/*
 * Binds DoctorDetailActivity's view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches a given root. Each lookup requires the view to exist with the expected
 * type, so a layout that lacks one of these ids or uses a different view class fails when binding.
 * unbind nulls the target reference and every bound field.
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

import com.example.library.AutoFlowLayout;
import com.lanrinex.reborn.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; once it is null, the bindings count as cleared.
   */
  private DoctorDetailActivity target;

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window, not just the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the quoted
    // field name serves only to identify the failing field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mIvEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_evaluate, "field 'mIvEvaluate'", ImageView.class);
    target.mTvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'mTvArticle'", TextView.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", AutoFlowLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mBtnConsultation = Utils.findRequiredViewAsType(source, R.id.btn_consultation, "field 'mBtnConsultation'", Button.class);
    target.mIvArticle1 = Utils.findRequiredViewAsType(source, R.id.iv_article1, "field 'mIvArticle1'", ImageView.class);
    target.mIvArticle2 = Utils.findRequiredViewAsType(source, R.id.iv_article2, "field 'mIvArticle2'", ImageView.class);
    target.mIvArticle3 = Utils.findRequiredViewAsType(source, R.id.iv_article3, "field 'mIvArticle3'", ImageView.class);
    target.mLlArticleRight = Utils.findRequiredViewAsType(source, R.id.ll_article_right, "field 'mLlArticleRight'", LinearLayout.class);
    target.mLlArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'mLlArticle'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views once it is unbound.
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvCost = null;
    target.mTvDescription = null;
    target.mIvPortrait = null;
    target.mIvEvaluate = null;
    target.mTvArticle = null;
    target.mTvFeedback = null;
    target.mTvEvaluate = null;
    target.mFl = null;
    target.mRecycler = null;
    target.mBtnConsultation = null;
    target.mIvArticle1 = null;
    target.mIvArticle2 = null;
    target.mIvArticle3 = null;
    target.mLlArticleRight = null;
    target.mLlArticle = null;
    target.mScroll = null;
    target.mSwipe = null;
  }
}

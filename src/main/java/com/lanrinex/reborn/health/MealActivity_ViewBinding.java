/*
 * Connects MealActivity's view fields to its layout. The constructor finds each view by id under a
 * source view and assigns it, checking its type, and unbind clears every field so the activity no
 * longer holds the views. The one-argument constructor uses the window's decor view as the source,
 * so it must run after the content view has been set.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.CommentLayout;
import com.lanrinex.reborn.ui.CommentView;
import com.lanrinex.reborn.ui.ReadView;

public class MealActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private MealActivity target;

  public MealActivity_ViewBinding(MealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent, naming the field in the message. mView and spacer are
   * taken as plain View, and the rest are checked against their declared type.
   */
  public MealActivity_ViewBinding(MealActivity target, View source) {
    this.target = target;

    target.mIvSurface = Utils.findRequiredViewAsType(source, R.id.iv_surface, "field 'mIvSurface'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRecyclerTag = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'mRecyclerTag'", RecyclerView.class);
    target.mTvCookTime = Utils.findRequiredViewAsType(source, R.id.tv_cook_time, "field 'mTvCookTime'", TextView.class);
    target.mAppCompatRatingBar = Utils.findRequiredViewAsType(source, R.id.rt_cook_difficult, "field 'mAppCompatRatingBar'", AppCompatRatingBar.class);
    target.mTvNumOfPeople = Utils.findRequiredViewAsType(source, R.id.tv_num_of_people, "field 'mTvNumOfPeople'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRecyclerIngredients = Utils.findRequiredViewAsType(source, R.id.recycler_ingredients, "field 'mRecyclerIngredients'", RecyclerView.class);
    target.mTvCareful = Utils.findRequiredViewAsType(source, R.id.tv_careful, "field 'mTvCareful'", TextView.class);
    target.mTvTaboo = Utils.findRequiredViewAsType(source, R.id.tv_taboo, "field 'mTvTaboo'", TextView.class);
    target.mRecyclerStep = Utils.findRequiredViewAsType(source, R.id.recycler_step, "field 'mRecyclerStep'", RecyclerView.class);
    target.mNestedSv = Utils.findRequiredViewAsType(source, R.id.nested_sv, "field 'mNestedSv'", HomeNestedScrollView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mReadView = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'mReadView'", ReadView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'mCommentView'", CommentView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mCommentLayout'", CommentLayout.class);
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
  }

  @Override
  public void unbind() {
    MealActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding releases the activity.
    this.target = null;

    target.mIvSurface = null;
    target.mTvName = null;
    target.mRecyclerTag = null;
    target.mTvCookTime = null;
    target.mAppCompatRatingBar = null;
    target.mTvNumOfPeople = null;
    target.mIvBack = null;
    target.mRlTitle = null;
    target.mView = null;
    target.mRecyclerIngredients = null;
    target.mTvCareful = null;
    target.mTvTaboo = null;
    target.mRecyclerStep = null;
    target.mNestedSv = null;
    target.mIvShare = null;
    target.mRecycler = null;
    target.mReadView = null;
    target.mCommentView = null;
    target.mCommentLayout = null;
    target.spacer = null;
  }
}

/*
 * Butter Knife binding for ArticleActivity: it looks up each annotated view by id under a root
 * view and stores it in the activity's fields, and unbind later sets them all back to null. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.CommentLayout;
import com.lanrinex.reborn.ui.CommentView;
import com.lanrinex.reborn.ui.ReadView;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing or the view has
    // another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mReadView = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'mReadView'", ReadView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'mCommentView'", CommentView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mCommentLayout'", CommentLayout.class);
    // spacer is a plain View field, so the lookup needs no type cast.
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ArticleActivity's delayed runnable sees mWebView as null and skips its work.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mProgress = null;
    target.mWebView = null;
    target.mIvShare = null;
    target.mRecycler = null;
    target.mReadView = null;
    target.mCommentView = null;
    target.mCommentLayout = null;
    target.spacer = null;
    target.mScrollView = null;
  }
}

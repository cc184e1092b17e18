/*
 * Assigns each @BindView field of a CommentView by looking up its view id in a source view, and
 * sets them back to null on unbind. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, and names the field in the message. The divider uses findRequiredView
 * because its field is a plain View. ButterKnife.bind(this, view) in CommentView reaches the
 * two-argument constructor; since inflating with a root returns that root, the source there is the
 * CommentView itself.
 */
package com.lanrinex.reborn.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  /**
   * Looks up the views in the target's own hierarchy.
   */
  public CommentView_ViewBinding(CommentView target) {
    this(target, target);
  }

  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    target.mIvFinishM = Utils.findRequiredViewAsType(source, R.id.iv_finish_m, "field 'mIvFinishM'", ImageView.class);
    target.mTvTitleM = Utils.findRequiredViewAsType(source, R.id.tv_title_m, "field 'mTvTitleM'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvPortraitM = Utils.findRequiredViewAsType(source, R.id.iv_portrait_m, "field 'mIvPortraitM'", ImageView.class);
    target.mTvAuthorM = Utils.findRequiredViewAsType(source, R.id.tv_author_m, "field 'mTvAuthorM'", TextView.class);
    target.mTvTimeM = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'mTvTimeM'", TextView.class);
    target.mIvLikeM = Utils.findRequiredViewAsType(source, R.id.iv_like_m, "field 'mIvLikeM'", ImageView.class);
    target.mTvCollectionM = Utils.findRequiredViewAsType(source, R.id.tv_collection_m, "field 'mTvCollectionM'", TextView.class);
    target.mTvContentM = Utils.findRequiredViewAsType(source, R.id.tv_content_m, "field 'mTvContentM'", TextView.class);
    target.mRlCommentM = Utils.findRequiredViewAsType(source, R.id.rl_comment_m, "field 'mRlCommentM'", RelativeLayout.class);
    target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
    target.mTvCommentAll = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'mTvCommentAll'", TextView.class);
    target.mRecyclerReply = Utils.findRequiredViewAsType(source, R.id.recycler_reply, "field 'mRecyclerReply'", RecyclerView.class);
    target.mEtSendM = Utils.findRequiredViewAsType(source, R.id.et_send_m, "field 'mEtSendM'", EditText.class);
    target.mBtnSendM = Utils.findRequiredViewAsType(source, R.id.btn_send_m, "field 'mBtnSendM'", Button.class);
    target.mLlCommentsM = Utils.findRequiredViewAsType(source, R.id.ll_comments_m, "field 'mLlCommentsM'", LinearLayout.class);
    target.mRlCommentContainer = Utils.findRequiredViewAsType(source, R.id.rl_comment_container, "field 'mRlCommentContainer'", RelativeLayout.class);
  }

  /**
   * Works only once: the first call clears target, so any later call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFinishM = null;
    target.mTvTitleM = null;
    target.mRlTitle = null;
    target.mIvPortraitM = null;
    target.mTvAuthorM = null;
    target.mTvTimeM = null;
    target.mIvLikeM = null;
    target.mTvCollectionM = null;
    target.mTvContentM = null;
    target.mRlCommentM = null;
    target.mViewDivide = null;
    target.mTvCommentAll = null;
    target.mRecyclerReply = null;
    target.mEtSendM = null;
    target.mBtnSendM = null;
    target.mLlCommentsM = null;
    target.mRlCommentContainer = null;
  }
}

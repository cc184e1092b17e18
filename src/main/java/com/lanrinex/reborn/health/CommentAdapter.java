/*
 * Binds each Comment into an item_comment row and sends delete, like and unlike requests through
 * the API service obtained in the constructor. convert fills the portrait, author, time, like
 * count, reply labels and divider, and subscribes click streams on the row, its delete button and
 * its heart icon. Those clicks lead to deleteComment, praise or disPraise. On success these change
 * the Comment in place and call notifyItemRemoved or notifyItemChanged, so convert binds the row
 * again with the new state. Each request passes accessSession, so setAccessSession should be
 * called before the user can click.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Comment;
import com.lanrinex.reborn.bean.IDBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * CommentAdapter
 * comment list adapter
 */

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Session token sent with each delete, like and unlike request; it stays null until
     * setAccessSession is called.
     */
    private String accessSession;
    /**
     * Filled from the cached user info in the constructor only when logged in; convert compares it
     * with each item's uid.
     */
    private String uid = "";// current user id, the delete button is shown on the current user's own comments
    /**
     * One request map shared by every praise call; the same five keys are overwritten each time,
     * so entries from an earlier like are replaced rather than added to.
     */
    private HashMap<String, Object> params = new HashMap<>();
    // Comments whose like request has not finished yet.
    private final Set<Comment> pendingLikes = Collections.newSetFromMap(new IdentityHashMap<Comment, Boolean>());
    /**
     * True gives a 3dp content margin and reply labels; false gives 10dp and hides both reply
     * views.
     */
    private boolean isArticle;
    private APIService mAPIService;
    /**
     * Built once: a portrait placeholder plus GlideCircleTransform, shared by every row.
     */
    private RequestOptions mRequestOptions;
    /**
     * Gets row clicks from logged-in users only; may be null, in which case a click does nothing.
     */
    private OnCommentClickListener listener;
    /**
     * Notified after a delete succeeds, so the host can refresh its comment count.
     */
    private OnCommentCountChangedListener mCountChangedListener;


    /**
     * The null checks on mRequestOptions and mAPIService always pass here, since the fields have
     * no initializers. The uid is read from the "userInfoEntity" cache entry only when logged in,
     * so a logged-out user keeps uid "" and sees no delete buttons.
     */
    public CommentAdapter(boolean isArticle) {
        super(R.layout.item_comment);
        this.isArticle = isArticle;
        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions();
            mRequestOptions
                    .placeholder(R.drawable.default_image_portrait)
                    .transform(new GlideCircleTransform());
        }
        if (UserInfoUtil.isLogin()) {
            uid = ((UserInfoBean) ACache.get(App.instance).getAsObject("userInfoEntity")).getUid();
            LogUtil.w("CommentAdapter", uid);
        }
        if (mAPIService == null) {
            mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        }
    }

    public void setAccessSession(String accessSession) {
        this.accessSession = accessSession;
    }

    /**
     * Replaces the uid read in the constructor; rows that are already bound keep their
     * delete-button state until convert runs for them again.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOnCommentListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public void setOnCommentCountChangedListener(OnCommentCountChangedListener listener) {
        this.mCountChangedListener = listener;
    }

    /**
     * binds portrait, texts and click listeners of a comment item
     */
    @Override
    protected void convert(final BaseViewHolder helper, final Comment item) {
        // Loading through mRequestOptions shows the placeholder until the image arrives and crops
        // the portrait to a circle.
        ImageView ivPortrait = helper.getView(R.id.iv_portrait);
        Glide.with(mContext).load(item.getPortraitUrl()).apply(mRequestOptions).into(ivPortrait);
        helper.setText(R.id.tv_author, item.getNickName());
        helper.setText(R.id.tv_time, Time4App.setTime(item.getCreateTime()));
        ((TextView) helper.getView(R.id.tv_collection)).setText(item.getLikeCount() == 0 ? "0" : String.valueOf(item.getLikeCount()));
        // The content view's existing layout params are edited in place; both branches set
        // bottomMargin, so a recycled row never keeps the other mode's margin.
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) ((TextView) helper.getView(R.id.tv_content)).getLayoutParams();
        if (isArticle) {
            mLayoutParams.bottomMargin = AppSizeCalUtil.dp2px(mContext, 3);
            // With no replies only the plain reply label shows; otherwise the count view shows,
            // for example, 3 followed by the message_replay string.
            if (item.getCommentsCount() == 0) {
                helper.setVisible(R.id.tv_replay, true);
                helper.setVisible(R.id.tv_reply_count, false);
            } else {
                helper.setVisible(R.id.tv_replay, false);
                helper.setVisible(R.id.tv_reply_count, true);
                helper.setText(R.id.tv_reply_count, item.getCommentsCount() + mContext.getString(R.string.message_replay));
            }
        } else {
            mLayoutParams.bottomMargin = AppSizeCalUtil.dp2px(mContext, 10);
            helper.setVisible(R.id.tv_replay, false);
            helper.setVisible(R.id.tv_reply_count, false);
        }

        helper.setText(R.id.tv_content, item.getComments());
        // A new click stream is subscribed on every bind; throttleFirst drops further clicks
        // within one second of the first. The position is read with getAdapterPosition at click
        // time, not at bind time.
        RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (UserInfoUtil.isLogin()) {
                    if (listener != null) {
                        listener.onClick(helper.getAdapterPosition(), item);
                    }
                } else {
                    DialogTipUtil.showLoginDialog(mContext);
                }
            }
        });
        // Hides the divider on the last row only. The whole check is skipped when the list is
        // empty or holds exactly 10 items, which leaves the divider as it was. With 4 items,
        // position 3 hides it and positions 0–2 show it.
        if (getData().size() > 0 && getData().size() != 10) {
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setVisible(R.id.view_divide, false);
            } else {
                helper.setVisible(R.id.view_divide, true);
            }
        }

        TextView tvDelete = helper.getView(R.id.tv_delete);

        // Only the author's own comments get a delete button; equals is called on item.getUid(),
        // so that value must not be null.
        if (item.getUid().equals(uid)) {
            tvDelete.setVisibility(View.VISIBLE);
            RxView.clicks(tvDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object object) throws Exception {
                    deleteComment(helper.getAdapterPosition(), item);
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        ImageView ivLike = helper.getView(R.id.iv_like);
        // A likeId of 0 means the current user has not liked the comment; any other value is the
        // id of their like record, which disPraise sends to remove it.
        if (item.getLikeId() == 0) {
            ivLike.setImageResource(R.drawable.ic_heart_gray);
        } else {
            ivLike.setImageResource(R.drawable.ic_heart_red);
        }
        // Heart clicks are throttled to one per 300 ms. likeId is read at click time, so once a
        // like completes the next click unlikes.
        RxView.clicks(ivLike).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (UserInfoUtil.isLogin()) {
                    if (item.getLikeId() != 0) {
                        disPraise(helper.getAdapterPosition(), item);
                    } else {
                        praise(helper.getAdapterPosition(), item);
                    }
                } else {
                    DialogTipUtil.showLoginDialog(mContext);
                }
            }
        });
    }

    /**
     * Asks for confirmation in a dialog on App.currentActivity, and only the left button sends the
     * request. On success the row at the position captured when delete was clicked is removed from
     * the data and animated out, then the count listener fires.
     */
    private void deleteComment(final int position, final Comment data) {
        DialogTipUtil.showSelectDialog(App.currentActivity, R.string.comment_insure_delete, R.string.app_confirm,
                R.string.app_cancel, new OptionClickCallback_I() {
                    @Override
                    public void leftClick() {
                        mAPIService.deleteComment(accessSession, data.getId())
                                .compose(RxHttpResponseCompose.<BaseBean>compose())
                                .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                                    @Override
                                    public void onNext(BaseBean resp) {
                                        super.onNext(resp);
                                        getData().remove(position);
                                        notifyItemRemoved(position);
                                        if (mCountChangedListener != null) {
                                            mCountChangedListener.onCommentCountChangedListener();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void rightClick() {
                    }
                });


    }

    /**
     * If this same Comment object is already waiting for a like response, add returns false and
     * the click is ignored, so quick repeat taps send only one like. The shared params map then
     * carries the session, the type "like", the article type and article id, and the comment's id
     * as parentId.
     */
    private void praise(final int position, final Comment item) {
        if (!pendingLikes.add(item)) {
            return;
        }
        params.put("access_session", accessSession);
        params.put("interactionType", "like");
        params.put("articleType", item.getArticleType());
        params.put("articleId", item.getArticleId());
        params.put("parentId", item.getId());
        mAPIService.comment(params).compose(RxHttpResponseCompose.<IDBean>compose())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        pendingLikes.remove(item);
                    }
                })
                .subscribe(new ProgressDialogSubscriber<IDBean>(mContext) {
                    @Override
                    public void onNext(IDBean resp) {
                        super.onNext(resp);
                        item.setLikeId(resp.id);
                        item.setLikeCount(item.getLikeCount() + 1);
                        LogUtil.w(CommentAdapter.TAG, "item.getLikeCount():" + item.getLikeCount());
                        notifyItemChanged(position);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * Removes a like by sending its likeId to deleteComment, the same endpoint used for deleting
     * comments. On success likeId goes back to 0 and the count drops by one, for example from 6 to
     * 5, and the rebound row shows the gray heart. As in praise, no progress dialog is shown.
     */
    private void disPraise(final int position, final Comment item) {
        mAPIService.deleteComment(accessSession, item.getLikeId()).compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean resp) {
                        super.onNext(resp);
                        item.setLikeId(0);
                        item.setLikeCount(item.getLikeCount() - 1);
                        LogUtil.w(CommentAdapter.TAG, "item.getLikeCount():" + item.getLikeCount());
                        notifyItemChanged(position);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    //评论点击事件
    public interface OnCommentClickListener {
        /**
         * Receives the adapter position read at click time and the Comment bound to that row.
         */
        void onClick(int position, Comment comment);
    }
  //评论数量
    public interface OnCommentCountChangedListener {
        /**
         * Called with no arguments after a comment is deleted successfully.
         */
        void onCommentCountChangedListener();

    }
}

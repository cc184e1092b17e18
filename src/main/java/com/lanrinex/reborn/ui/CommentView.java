/*
 * Shows a slide-up panel for one comment and its replies. showContent fills the header from a
 * Comment and slides the container up from below, and when that slide ends it loads the first page
 * of replies into a CommentAdapter. hideContent slides the panel back down and then clears the
 * texts and the list. Replies are paged by beginIndex in steps of size, and the adapter's
 * load-more callback requests each next page. The like icon goes through praise or disPraise and
 * the send button posts a reply; each success reports the updated Comment to the OnCommentListener
 * with the position given to showContent.
 */
package com.lanrinex.reborn.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Comment;
import com.lanrinex.reborn.bean.IDBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.CommentAdapter;
import com.lanrinex.reborn.health.GlideCircleTransform;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @title 回复view
 */

public class CommentView extends RelativeLayout implements BaseQuickAdapter.RequestLoadMoreListener,
        CommentAdapter.OnCommentCountChangedListener {

    /**
     * These fields are assigned through the generated binding when ButterKnife.bind runs in the
     * attribute-set constructor; ButterKnife cannot assign private fields, so they must stay
     * package-visible.
     */
    @BindView(R.id.iv_finish_m)
    ImageView mIvFinishM;

    @BindView(R.id.tv_title_m)
    TextView mTvTitleM;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    @BindView(R.id.iv_portrait_m)
    ImageView mIvPortraitM;

    @BindView(R.id.tv_author_m)
    TextView mTvAuthorM;

    @BindView(R.id.tv_time_m)
    TextView mTvTimeM;

    @BindView(R.id.iv_like_m)
    ImageView mIvLikeM;

    @BindView(R.id.tv_collection_m)
    TextView mTvCollectionM;

    @BindView(R.id.tv_content_m)
    TextView mTvContentM;

    @BindView(R.id.rl_comment_m)
    RelativeLayout mRlCommentM;

    @BindView(R.id.view_divide)
    View mViewDivide;

    @BindView(R.id.tv_comment_all)
    TextView mTvCommentAll;

    @BindView(R.id.recycler_reply)
    RecyclerView mRecyclerReply;

    @BindView(R.id.et_send_m)
    EditText mEtSendM;

    @BindView(R.id.btn_send_m)
    Button mBtnSendM;

    @BindView(R.id.ll_comments_m)
    LinearLayout mLlCommentsM;

    @BindView(R.id.rl_comment_container)
    RelativeLayout mRlCommentContainer;


    /**
     * Built once in init: a default portrait placeholder while loading, plus a circular transform.
     */
    private RequestOptions mRequestOptions;

    /**
     * Fetched once in init and used by every request in this view.
     */
    private APIService mAPIService;

    /**
     * Each animator is created on its first use and then reused, so its start and end values keep
     * the getHeight() read at that first use.
     */
    private ObjectAnimator fadeOut, fadeIn;

    /**
     * The comment currently displayed; praise, disPraise, comment and the fade-in end callback all
     * read this field rather than a parameter.
     */
    private Comment mComment;
    // True while a like request has not finished.
    private boolean mLiking;

    private int articleId;
    /**
     * Id of the shown comment, sent as parentId when posting a reply and used to select the
     * replies to load.
     */
    private int commentId;
    private String mAccessSession;
    private String commentType;

    private OnCommentListener listener;
    private CommentAdapter mAdapter;
    /**
     * Offset of the next reply page. It grows by size after every page and returns to 0 when the
     * panel finishes hiding or a reply is posted; after two pages of 10 it is 20.
     */
    private int beginIndex;
    private int size = 10;
    /**
     * Reused body for like requests; praise overwrites the same five keys on each call.
     */
    private HashMap<String, Object> params;

    /**
     * Caller's index for the comment, handed back unchanged through onComment.
     */
    private int position;

    /**
     * Set as soon as a slide starts, not when it ends, so it reports the intended state during an
     * animation.
     */
    private boolean isShow = false;

    public CommentView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates view_comment and runs init, so the panel is fully built when
     * it is declared in a layout file.
     */
    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views as children and returns this
        // view, so ButterKnife binds against the panel itself; binding must come before init,
        // which uses the fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        ButterKnife.bind(this, view);
        init();
    }

    public void setAccessSession(String accessSession) {
        this.mAccessSession = accessSession;
    }

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Sets up the listeners that do not depend on a particular comment: close, text length and
     * send.
     */
    private void init() {
        params = new HashMap<>();
        // throttleFirst keeps only the first click in each one-second window, so a double tap runs
        // hideContent once.
        RxView.clicks(mIvFinishM)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hideContent();
                    }
                });

        if (mRequestOptions == null) {
            mRequestOptions = new RequestOptions();
            mRequestOptions = mRequestOptions.placeholder(R.drawable.default_image_portrait)
                    .transform(new GlideCircleTransform());
        }

        if (mAPIService == null) {
            mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        }

        mEtSendM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured on the trimmed text. From 1 to 200 characters enables send;
                // over 200 disables it and shows a toast on every further edit; blank or
                // whitespace-only text disables it. For example, "  hi " trims to 2 and enables
                // the button.
                if (s.toString().trim().length() > 0 && s.toString().trim().length() <= 200) {
                    mBtnSendM.setEnabled(true);
                } else if (s.toString().trim().length() > 200) {
                    mBtnSendM.setEnabled(false);
                    ToastUtil.show(getContext().getString(R.string.error_over_max_text_length));
                } else {
                    mBtnSendM.setEnabled(false);
                }
            }
        });
        // Send clicks are limited to one per second; without a login the login dialog opens
        // instead of posting.
        RxView.clicks(mBtnSendM)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (UserInfoUtil.isLogin()) {
                            comment();
                        } else {
                            DialogTipUtil.showLoginDialog(getContext(), mEtSendM);
                        }
                    }
                });
        // Turns off nested scrolling so the reply list does not run its own nested scroll with an
        // enclosing scrolling parent.
        mRecyclerReply.setNestedScrollingEnabled(false);
    }


    /**
     * Call once for each comment to show. It stores the request context, fills the header, starts
     * the slide-in and binds the like icon. Replies are fetched only when the slide-in ends, and
     * only if the comment already has replies.
     */
    public void showContent(final Comment comment, String accessSession, String commentType,
                            int position, int articleId) {
        this.articleId = articleId;
        mComment = comment;
        this.position = position;
        this.mAccessSession = accessSession;
        this.commentId = comment.getId();
        this.commentType = commentType;
        // With no replies the fetch is skipped, so the no-reply titles are set here; otherwise
        // onCommentCountChangedListener sets them once replies arrive.
        if (comment.getCommentsCount() == 0) {
            mTvTitleM.setText(getContext().getString(R.string.comment_no_reply));
            mTvCommentAll.setText(R.string.comment_no_reply);
            mTvTitleM.setText(R.string.comment_no_reply);
        }
        // A new layout manager is set on every show, while the adapter is created once and reused;
        // its access session is set only at that creation.
        mRecyclerReply.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter == null) {
            mAdapter = new CommentAdapter(false);
            mAdapter.setOnLoadMoreListener(this);
            mAdapter.setOnCommentCountChangedListener(this);
            mAdapter.setAccessSession(mAccessSession);
        }
        mRecyclerReply.setAdapter(mAdapter);

        Glide.with(getContext()).load(comment.getPortraitUrl()).apply(mRequestOptions).into(mIvPortraitM);
        mTvAuthorM.setText(comment.getNickName());
        mTvTimeM.setText(Time4App.setTime(comment.getCreateTime()));
        mTvCollectionM.setText(comment.getLikeCount() == 0 ? "0" : String.valueOf(comment.getLikeCount()));
        // The heart colour follows whether this user liked the comment, not the like count.
        mIvLikeM.setImageResource(comment.getLikeId() == 0 ? R.drawable.ic_heart_gray : R.drawable.ic_heart_red);
        mTvContentM.setText(comment.getComments());
        if (fadeIn == null) {
            // Moves the container from one panel height below its place up to 0. The height is
            // read on the first show, so the slide covers that distance only if the panel is
            // already laid out by then.
            fadeIn = ObjectAnimator.ofFloat(mRlCommentContainer, "TranslationY", getHeight() * 1f, 0);
            fadeIn.setDuration(duration);
            fadeIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Made visible at the start so the panel can be seen while it slides in.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // the animator is reused, so read the comment currently shown
                    if (mComment.getCommentsCount() != 0) {
                        getComment();
                    }
                }
            });
        }
        fadeIn.start();
        isShow = true;

        // Like clicks are limited to one per 300 ms. Whether a click likes or unlikes depends on
        // the likeId of the comment passed to this call.
        RxView.clicks(mIvLikeM)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (UserInfoUtil.isLogin()) {
                            if (comment.getLikeId() != 0) {
                                disPraise();
                            } else {
                                praise();
                            }
                        } else {
                            DialogTipUtil.showLoginDialog(getContext(), mEtSendM);
                        }
                    }
                });
    }

    /**
     * Sends a like for mComment to the same endpoint used for replies, with interactionType like.
     * The returned id is stored as likeId so disPraise can later delete that record.
     */
    private void praise() {
        // Blocks a second like request while one is pending; doFinally clears the flag on success,
        // error or dispose.
        if (mLiking) return;
        mLiking = true;
        params.put("access_session", mAccessSession);
        params.put("interactionType", "like");
        params.put("articleType", mComment.getArticleType());
        params.put("articleId", mComment.getArticleId());
        params.put("parentId", mComment.getId());
        mAPIService.comment(params).compose(RxHttpResponseCompose.<IDBean>compose())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mLiking = false;
                    }
                })
                .subscribe(new ProgressDialogSubscriber<IDBean>(getContext()) {
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(IDBean idBean) {
                        super.onNext(idBean);
                        // The count changes locally, for example from 4 to 5, instead of being
                        // reloaded from the server.
                        mComment.setLikeId(idBean.id);
                        mComment.setLikeCount(mComment.getLikeCount() + 1);
                        mTvCollectionM.setText(mComment.getLikeCount() == 0 ? "0" : String.valueOf(mComment.getLikeCount()));
                        mIvLikeM.setImageResource(mComment.getLikeCount() == 0 ? R.drawable.ic_heart_gray : R.drawable.ic_heart_red);
                        // Lets the caller update its own copy of the comment at position.
                        listener.onComment(position, mComment);
                    }
                });
    }

    /**
     * Removes the like by deleting the record whose id is the stored likeId. On success it sets
     * likeId to 0 and lowers the count locally, for example from 5 to 4.
     */
    private void disPraise() {
        mAPIService.deleteComment(mAccessSession, mComment.getLikeId())
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(getContext()) {
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        mComment.setLikeId(0);
                        mComment.setLikeCount(mComment.getLikeCount() - 1);
                        mTvCollectionM.setText(mComment.getLikeCount() == 0 ? "0" : String.valueOf(mComment.getLikeCount()));
                        mIvLikeM.setImageResource(mComment.getLikeId() == 0 ? R.drawable.ic_heart_gray : R.drawable.ic_heart_red);
                        listener.onComment(position, mComment);
                    }
                });
    }

    /**
     * Hides the keyboard, then slides the container down. The texts, paging and list are cleared
     * only when the slide ends.
     */
    public void hideContent() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEtSendM.getWindowToken(), 0);
        }

        if (fadeOut == null) {
            // Mirrors fadeIn: moves from 0 down by the height read on the first hide.
            fadeOut = ObjectAnimator.ofFloat(mRlCommentContainer, "TranslationY", 0, getHeight() * 1f);
            fadeOut.setDuration(duration).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the panel is hidden, the header texts and input are emptied and paging
                    // restarts at 0, so the next showContent loads from the first page again.
                    setVisibility(GONE);
                    mTvAuthorM.setText("");
                    mTvCollectionM.setText("");
                    mTvContentM.setText("");
                    mTvTimeM.setText("");
                    mTvTitleM.setText("");
                    mEtSendM.setText("");
                    beginIndex = 0;
                    if (mAdapter != null) {
                        mAdapter.setNewData(null);
                    }
                }
            });
        }
        fadeOut.start();
        isShow = false;
    }

    /**
     * Length in milliseconds of both slides; each animator reads it when first built.
     */
    private int duration = 300;

    /**
     * Stops whichever slide is running. Android's cancel also delivers onAnimationEnd, so a
     * cancelled slide-in still fetches replies and a cancelled slide-out still clears the panel.
     */
    public void cancelAnimate() {
        if (fadeIn != null && fadeIn.isRunning()) {
            fadeIn.cancel();
        }
        if (fadeOut != null && fadeOut.isRunning()) {
            fadeOut.cancel();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Requests one page of size replies to commentId, starting at beginIndex, and passes them to
     * onCommentGet without a progress dialog.
     */
    private void getComment() {
        mAPIService.getComment(mAccessSession, beginIndex, size, commentType,
                0, commentId, "1")
                .compose(RxHttpResponseCompose.<List<Comment>>compose())
                .subscribe(new ProgressDialogSubscriber<List<Comment>>(getContext()) {
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(List<Comment> comments) {
                        super.onNext(comments);
                        onCommentGet(comments);
                    }
                });
    }

    /**
     * The first page replaces the adapter data; later pages are appended and end the load-more
     * state. With size 10, a page of 10 moves beginIndex to 10 and keeps load more on, while a
     * page of 7, or null, turns load more off.
     */
    private void onCommentGet(List<Comment> comments) {
        // Created here only if no adapter exists yet; this one gets no load-more listener.
        if (mAdapter == null) {
            mAdapter = new CommentAdapter(false);
            mAdapter.setOnCommentCountChangedListener(this);
        }
        if (beginIndex == 0) {
            mAdapter.setNewData(comments);
        } else {
            mAdapter.addData(comments);
            mAdapter.loadMoreComplete();
        }
        if (comments == null || comments.size() < size) {
            mAdapter.setEnableLoadMore(false);
        }
        // Grows by size, not by the number of items received.
        beginIndex += size;
        onCommentCountChangedListener();
    }

    /**
     * Checks the trimmed input for emoji before sending. On success it clears the input, reloads
     * replies from the first page, hides the keyboard and adds one to the comment's reply count
     * before notifying the listener.
     */
    private void comment() {
        if (StrFormatUtil.hasEmoji(mEtSendM.getText().toString().trim())) {
            ToastUtil.show(getContext().getString(R.string.evaluate_not_allow_emoji));
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("access_session", mAccessSession);
        hashMap.put("interactionType", "comments");
        hashMap.put("articleType", "article");
        hashMap.put("articleId", articleId);
        hashMap.put("parentId", commentId);
        hashMap.put("comments", mEtSendM.getText().toString());
        mAPIService.comment(hashMap).compose(RxHttpResponseCompose.<IDBean>compose())
                .subscribe(new ProgressDialogSubscriber<IDBean>(getContext()) {
                    @Override
                    public void onNext(IDBean idBean) {
                        super.onNext(idBean);
                        mEtSendM.setText("");
                        // Resetting the offset makes getComment replace the list, so the reload
                        // starts again from the first page.
                        beginIndex = 0;
                        getComment();
                        InputMethodManager inputFram = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputFram.isActive())
                            inputFram.hideSoftInputFromWindow(mEtSendM.getWindowToken(), 0);
                        if (listener != null) {
                            mComment.setCommentsCount(mComment.getCommentsCount() + 1);
                            listener.onComment(position, mComment);
                        }
                    }
                });
    }

    /**
     * Called by the adapter at the end of the list; beginIndex already points past the last page
     * loaded.
     */
    @Override
    public void onLoadMoreRequested() {
        getComment();
    }

    /**
     * Sets the titles from the number of replies the adapter holds, which counts only the loaded
     * pages, not the server total. With 12 loaded, the title shows 12 followed by the some-reply
     * string.
     */
    @Override
    public void onCommentCountChangedListener() {
        if (mAdapter.getData().size() <= 0) {
            mTvTitleM.setText(R.string.comment_no_reply);
            mTvCommentAll.setText(R.string.comment_no_reply);
        } else {
            mTvCommentAll.setText(R.string.comment_all);
            mTvCommentAll.setVisibility(VISIBLE);
            mTvTitleM.setText(mAdapter.getData().size() + getContext().getString(R.string.comment_some_reply));
        }
    }

    /**
     * Receives the position from showContent and the updated Comment after a like, an unlike or a
     * posted reply.
     */
    public interface OnCommentListener {

        void onComment(int position, Comment comment);
    }
}

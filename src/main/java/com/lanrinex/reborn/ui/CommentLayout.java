/*
 * Provides an article footer where a logged-in user posts a comment or toggles a collection
 * through the API service. setData must supply session, article id, type and any existing
 * collection id before the send or like actions run, because every request reads those fields. The
 * send button is enabled only for 1 to 200 trimmed characters. A window layout listener swaps the
 * like area and the send button as the visible frame changes. collectId and isCollected are shared
 * state: collect stores the returned id, and disCollect deletes by it and resets both.
 */
package com.lanrinex.reborn.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.IDBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CommentLayout extends RelativeLayout {

    /**
     * These package-private fields are filled by ButterKnife.bind in the two-argument constructor,
     * through CommentLayout_ViewBinding.
     */
    @BindView(R.id.et_send)
    EditText mEtSend;
    @BindView(R.id.btn_send)
    Button mBtSend;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect_tip)
    TextView mTvCollectTip;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;

    /**
     * Created in init only if still null.
     */
    APIService mAPIService;
    private OnCommentListener mListener;

    private String mAccessSession;
    private int articleId;
    private String articleType;
    /**
     * Id of the user's collection record for this article; 0 means none. disCollect sends it to
     * the delete call.
     */
    private int collectId;

    private boolean isCollected = false;

    public void setOnCommentListener(OnCommentListener listener) {
        mListener = listener;
    }


    public interface OnCommentListener {
        void onComment();
    }

    /**
     * Inflates nothing, binds no views and skips init, so every bound field stays null when this
     * constructor is used.
     */
    public CommentLayout(Context context) {
        super(context);
    }

    /**
     * Order matters: init reads the bound views, so inflate and bind must come first.
     */
    public CommentLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_comment, this);
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Needs the bound views, and needs getContext() to be an Activity because it is cast for the
     * window listener.
     */
    private void init() {
        if (mAPIService == null) {
            mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        }

        mEtSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths are of trimmed text. Example: "   " trims to 0, so send is disabled; 201
                // characters disables send and shows the toast again on every further edit; 1 to
                // 200 enables it.
                if (s.toString().trim().length() > 0 && s.toString().trim().length() <= 200) {
                    mBtSend.setEnabled(true);
                } else if (s.toString().trim().length() > 200) {
                    mBtSend.setEnabled(false);
                    ToastUtil.show(getContext().getString(R.string.error_over_max_text_length));
                } else {
                    mBtSend.setEnabled(false);
                }
            }
        });

        // 软键盘弹出处理
        ((Activity) getContext()).getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // r receives the window's visible frame. With decor bottom 1920 and visible bottom
                // 1920, the difference is 0, so the like area shows. With visible bottom 1200, the
                // difference is 720, so the send button shows. A first layout with bottom or
                // oldBottom of 0 also shows send.
                Rect r = new Rect();
                ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (bottom != 0 && oldBottom != 0 && bottom - r.bottom <= 0) {
                    mLlLike.setVisibility(VISIBLE);
                    mBtSend.setVisibility(GONE);
                } else {
                    mLlLike.setVisibility(GONE);
                    mBtSend.setVisibility(VISIBLE);
                }
            }
        });

        // throttleFirst drops further taps for one second after a tap, so one quick double tap
        // posts a single comment.
        RxView.clicks(mBtSend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (UserInfoUtil.isLogin()) {
                            comment();
                        } else {
                            DialogTipUtil.showLoginDialog(getContext(), mEtSend);
                        }
                    }
                });

        // A 300 ms throttle; isCollected decides whether the tap deletes the collection or creates
        // one.
        RxView.clicks(mLlLike)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (UserInfoUtil.isLogin()) {
                            if (isCollected) {
                                disCollect();
                            } else {
                                collect();
                            }
                        } else {
                            DialogTipUtil.showLoginDialog(getContext(), mEtSend);
                        }
                    }
                });

        // Returning false lets the EditText still handle the touch (focus, cursor); the login
        // dialog is shown when the finger lifts.
        mEtSend.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserInfoUtil.isLogin()) {
                        DialogTipUtil.showLoginDialog(getContext(), mEtSend);
                    }
                }
                return false;
            }
        });

    }

    /**
     * 提交评论
     */
    private void comment() {
        // The emoji check uses trimmed text, while the request below sends the untrimmed text.
        if (StrFormatUtil.hasEmoji(mEtSend.getText().toString().trim())) {
            ToastUtil.show(getContext().getString(R.string.evaluate_not_allow_emoji));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", mAccessSession);
        map.put("interactionType", "comments");
        map.put("articleType", articleType);
        map.put("articleId", articleId);
        map.put("comments", mEtSend.getText().toString());

        // On success the keyboard is hidden if the input method is active, the text is cleared,
        // and the listener is told.
        mAPIService.comment(map)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(getContext()) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        boolean isOpen = imm.isActive();
                        if (isOpen) {
                            imm.hideSoftInputFromWindow(mEtSend.getWindowToken(), 0);
                        }
                        // Clearing the text runs afterTextChanged, which disables the send button
                        // again.
                        mEtSend.setText("");
                        if (mListener != null)
                            mListener.onComment();
                    }
                });
    }

    /**
     * 收藏操作
     */
    private void collect() {
        // Reuses the comment endpoint with interactionType "collection". articleType is always
        // "article" here, not the stored field, and comments is empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", mAccessSession);
        map.put("interactionType", "collection");
        map.put("articleType", "article");
        map.put("articleId", articleId);
        map.put("comments", "");

        mAPIService.comment(map)
                .compose(RxHttpResponseCompose.<IDBean>compose())
                .subscribe(new ProgressDialogSubscriber<IDBean>(getContext()) {
                    // Overridden to false here and in disCollect; comment keeps the subscriber's
                    // default.
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(IDBean idBean) {
                        super.onNext(idBean);
                        // This id is what disCollect later deletes.
                        collectId = idBean.id;
                        mIvCollect.setImageResource(R.drawable.ic_star_orange);
                        mTvCollectTip.setText(R.string.comment_collected);
                        // The flag changes only after the server answers, so icon, tip and flag
                        // switch together.
                        isCollected = true;
                    }
                });
    }

    /**
     * 取消收藏操作
     */
    private void disCollect() {
        mAPIService.deleteComment(mAccessSession, collectId)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(getContext()) {
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        mIvCollect.setImageResource(R.drawable.ic_star_gray);
                        mTvCollectTip.setText(R.string.comment_collect_this);
                        // 0 matches what setData treats as "no collection".
                        collectId = 0;
                        isCollected = false;

                    }
                });
    }

    /**
     * Must run before the send or like actions, since comment, collect and disCollect read these
     * fields.
     */
    public void setData(String accessSession, int articleId, String articleType, int collectId) {
        mAccessSession = accessSession;
        this.articleId = articleId;
        this.articleType = articleType;
        this.collectId = collectId;

        // A non-zero collectId is the id of an existing collection. The flag, star icon and tip
        // text are set to match it.
        isCollected = collectId != 0;
        // The views are null when the one-argument constructor was used, so the icon update is
        // skipped then.
        if (mIvCollect != null && mTvCollectTip != null) {
            mIvCollect.setImageResource(isCollected ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
            mTvCollectTip.setText(isCollected ? R.string.comment_collected : R.string.comment_collect_this);
        }
    }

    /**
     * Replaces only the session; article id, type and collection state are kept.
     */
    public void setAccessSession(String accessSession) {
        mAccessSession = accessSession;
    }
}

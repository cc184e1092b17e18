/*
 * Builds, in code, a row of a read count that takes the free width, a heart icon and a like count.
 * setData loads the item's identity, session and counts; show repaints the count and the heart
 * colour from mLikeCount and mLikeId. A heart tap chooses between the login dialog, praise and
 * disPraise. Each request changes local state and repaints only when the server answers through
 * onNext, and neither shows a progress dialog.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.IDBean;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Action;

import java.util.HashMap;

/**
 * The read count and the like of an article, meal or treatment case. A tap on the heart likes the
 * item, or takes the like back when this user has one (likeId != 0); logged out it asks to log in.
 */
public class ReadView extends LinearLayout {

    private final TextView mTvRead;
    private final ImageView mIvLike;
    private final TextView mTvLike;
    private String mAccessSession;
    private int mArticleId;
    private String mArticleType;
    private int mLikeCount;
    /**
     * 0 means this user has no like; any other value is the record id that deleteComment removes.
     */
    private int mLikeId;
    // True while a like request has not finished.
    private boolean mLiking;

    public ReadView(Context context) {
        this(context, null);
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels. The heart gets that padding on three sides and half of it on the right,
        // next to the count.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        mTvRead = new TextView(context);
        mTvRead.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        LayoutParams readParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(mTvRead, readParams);
        mIvLike = new ImageView(context);
        mIvLike.setPadding(gap, gap, gap / 2, gap);
        addView(mIvLike);
        mTvLike = new TextView(context);
        mTvLike.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        addView(mTvLike);
        mIvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null session is also treated as logged out; this covers a view whose setData
                // or setAccessSession has not run yet.
                if (!UserInfoUtil.isLogin() || mAccessSession == null) {
                    DialogTipUtil.showLoginDialog(getContext());
                } else if (mLikeId != 0) {
                    disPraise();
                } else {
                    praise();
                }
            }
        });
        // Paints the starting state, count 0 and a grey heart, until setData arrives.
        show();
    }

    /**
     * Set after a login, so the heart works without reloading the page.
     */
    public void setAccessSession(String accessSession) {
        mAccessSession = accessSession;
    }

    public void setData(String accessSession, int articleId, String articleType, int readTimes, int likeCount, int likeId) {
        mAccessSession = accessSession;
        mArticleId = articleId;
        mArticleType = articleType;
        mLikeCount = likeCount;
        mLikeId = likeId;
        // The read count is only written as text and not kept, so show never touches it.
        mTvRead.setText(getContext().getString(R.string.tv_read) + " " + readTimes);
        show();
    }

    private void show() {
        mTvLike.setText(String.valueOf(mLikeCount));
        mIvLike.setImageResource(mLikeId != 0 ? R.drawable.ic_heart_red : R.drawable.ic_heart_gray);
    }

    private void praise() {
        // Drops taps while a like is in flight, so a double tap cannot send two likes.
        if (mLiking) return;
        mLiking = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", mAccessSession);
        params.put("interactionType", "like");
        params.put("articleType", mArticleType);
        params.put("articleId", mArticleId);
        // The like is sent through the comment call as an interaction of type "like" for this
        // article type and id.
        HttpManager.getInstance().provideZhiTangAPI().comment(params)
                .compose(RxHttpResponseCompose.<IDBean>compose())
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
                        // The returned id is the like's record, which disPraise deletes.
                        mLikeId = idBean.id;
                        // The count is bumped locally rather than reloaded: 12 becomes 13 and the
                        // heart turns red.
                        mLikeCount++;
                        show();
                    }
                });
    }

    private void disPraise() {
        // Deletes the like by its record id. On success the local count drops by one, mLikeId
        // returns to 0 and the heart goes grey.
        HttpManager.getInstance().provideZhiTangAPI().deleteComment(mAccessSession, mLikeId)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(getContext()) {
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mLikeId = 0;
                        mLikeCount--;
                        show();
                    }
                });
    }
}

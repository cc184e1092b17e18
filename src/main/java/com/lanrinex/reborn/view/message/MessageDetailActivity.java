/*
 * Shows one message, fetched by the id passed in the launching intent, and lets the user delete it
 * or toggle its important flag. init reads the extras, sets the flag icon and requests the detail,
 * and onDetail fills the views when the response arrives. Clicks on the delete and flag icons are
 * throttled and go straight to the API. When a call succeeds, a MessageEvent carrying the list
 * position is posted so the list screen can update that row. Deleting also closes this screen.
 */
package com.lanrinex.reborn.view.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.MessageReplayAdapter;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Message;
import com.lanrinex.reborn.event.MessageEvent;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.GlideCircleTransform;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.ui.MyDecoration;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_flag)
    ImageView mIvFlag;
    @BindView(R.id.civ_portrait)
    ImageView mCivPortrait;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_cut_off)
    TextView mTvCutOff;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    private MessageReplayAdapter mAdapter;
    private RequestOptions mRequestOptions;
    /**
     * Defaults to 0 when the extra is missing, and is sent as a string to both the flag and the
     * delete calls.
     */
    private long id;
    /**
     * Row index in the list screen that opened this one; it is only sent back inside MessageEvents
     * so that list can find the row.
     */
    private int position;
    /**
     * Flag kept as 1 or 0; it flips only after the server confirms a change, so it always matches
     * the icon shown.
     */
    private int isImportant;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; every request here goes directly through mAPIService.
        return null;
    }

    @Override
    protected void init() {
        id = getIntent().getLongExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        // This local boolean shadows the int field of the same name, which is set from it below.
        boolean isImportant = getIntent().getBooleanExtra("isImportant", false);
        mIvFlag.setImageResource(isImportant ? R.drawable.message_flag_red : R.drawable.message_flag_gray);
        mRequestOptions = new RequestOptions();
        mRequestOptions.placeholder(R.drawable.default_image_portrait).transform(new GlideCircleTransform());

        this.isImportant = isImportant ? 1 : 0;
        mAPIService.getMessageDetail(mAccessSession, id)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<Message>(this) {
                    @Override
                    public void onNext(Message message) {
                        super.onNext(message);
                        onDetail(message);
                    }
                });
        initClick();
    }

    private void onDetail(Message message) {
        // Delete is offered only for messages without replies: a reply list of size 2 hides the
        // delete icon and shows the cut-off text instead, while a null or empty list does the
        // opposite.
        if (message.getReply() != null && message.getReply().size() > 0) {
            mIvDelete.setVisibility(View.GONE);
            mTvCutOff.setVisibility(View.VISIBLE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
            mTvCutOff.setVisibility(View.GONE);
        }

        // The portrait loads only for a non-empty URL, with the placeholder and circle transform
        // from mRequestOptions.
        if (!TextUtils.isEmpty(message.getPortraitUrl())) {
            Glide.with(this).load(message.getPortraitUrl()).apply(mRequestOptions).into(mCivPortrait);
        }
        // A null author is shown as an empty nickname.
        mTvNickname.setText(message.getAuthor() == null ? "" : message.getAuthor());
        mTvDate.setText(message.getTime());
        mTvMessage.setText(message.getContent());
        // The adapter is created lazily, only when replies exist; with no replies mAdapter stays
        // null and the RecyclerView below gets no adapter.
        if (message.getReply() != null && message.getReply().size() > 0) {
            if (mAdapter == null) {
                mAdapter = new MessageReplayAdapter(this);
            }
            mAdapter.setNewData(message.getReply());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initClick() {
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a double tap sends one request.
        RxView.clicks(mIvDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        deleteMsg();
                    }
                });

        RxView.clicks(mIvFlag)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        changeMsgFlag();
                    }
                });
    }

    private void changeMsgFlag() {
        // Sends the opposite of the current flag: isImportant 1 sends 0, and 0 sends 1.
        mAPIService.changeMsgFlag(mAccessSession, String.valueOf(id), isImportant == 1 ? 0 : 1)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Local state flips only in onNext, so a failed call leaves the field and
                        // the icon unchanged.
                        isImportant = isImportant == 1 ? 0 : 1;
                        mIvFlag.setImageResource(isImportant == 1 ? R.drawable.message_flag_red : R.drawable.message_flag_gray);
                        // Carries the new flag and the list position, which
                        // MessageListActivity.onMessageEvent uses to update that row in place.
                        EventBus.getDefault().post(new MessageEvent(isImportant, position));
                    }
                });
    }

    private void deleteMsg() {
        mAPIService.deleteMsg(mAccessSession, String.valueOf(id))
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // The true argument marks a deletion, so the list screen removes the row
                        // at position; finish then closes this screen.
                        EventBus.getDefault().post(new MessageEvent(true, position));
                        finish();
                    }
                });
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_message_detail;
    }
}

/*
 * Shows a paged list of messages that can be filtered between all messages and important ones,
 * with pull-to-refresh, load-more, flag toggling and a dialog for adding a message. The presenter
 * fetches each page and answers through onGetMessage, onLoadMoreCompleted and onMsgFlagChanged.
 * isRefresh decides whether a page replaces the list or is appended to it, and lastMessageTime is
 * the cursor for the next page. The activity registers with EventBus in init and unregisters in
 * onDestroy, so it receives the MessageEvents that MessageDetailActivity posts for the row it
 * opened.
 */
package com.lanrinex.reborn.view.message;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.ItemMessageAdapter;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Message;
import com.lanrinex.reborn.event.MessageEvent;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.model.MessageListModel;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.presenter.MessageListPresenter;
import com.lanrinex.reborn.ui.view.MessageListView;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListActivity extends BaseActivity<MessageListPresenter> implements MessageListView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.fab)
    FloatingActionButton mFabBtn;

    private int isImportant = 0;//是否为关注信息
    /**
     * Page size for the first page and for every refresh; load-more asks for 20 instead.
     */
    private int size = 10;//请求的信息数量
    /**
     * Return time of the last item in the most recent non-empty page; a refresh passes null
     * instead, so it starts from the top.
     */
    private String lastMessageTime;
    /**
     * Set by refresh() and cleared at the end of onGetMessage, so only the response to a refresh
     * replaces the list.
     */
    private boolean isRefresh;

    private ItemMessageAdapter mAdapter;
    private TextView mTextView;
    private Dialog mDialog;
    private float mFabY;
    private float mHeight;//屏幕高度

    @Override
    protected BasePresenter initPresenter() {
        return new MessageListPresenter(new MessageListModel(), this);
    }

    @Override
    protected void init() {
        // The check guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mHeight = dm.heightPixels;

        mAdapter = new ItemMessageAdapter(this);
        mAdapter.setOnLoadMoreListener(this);

        // First load: isRefresh is still false, so the page is appended to the empty adapter.
        mPresenter.getMessageList(mAccessSession, size, null, isImportant);

        initView();
        initClick();
    }

    private void initView() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MessageListActivity.this, MessageDetailActivity.class);
                // These extra keys are the ones MessageDetailActivity.init reads; position lets
                // its events find this row again.
                intent.putExtra("id", mAdapter.getItem(position).getMessage_id());
                intent.putExtra("position", position);
                intent.putExtra("isImportant", mAdapter.getItem(position).getIsImportant());
                startActivity(intent);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_flag) {
                    // Requests the opposite of the row's current flag; the presenter reports back
                    // through onMsgFlagChanged with the same position.
                    mPresenter.changeMsgFlag(mAccessSession, mAdapter.getItem(position).getMessage_id(), mAdapter.getItem(position).isIsImportant() ? 0 : 1, position);
                }
            }
        });

        // The "no more" footer is built once here and reused; onGetMessage adds it when a page
        // comes back short.
        mTextView = new TextView(this);
        mTextView.setPadding(10, 20, 10, 20);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(getString(R.string.no_more_message));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mTextView.setLayoutParams(layoutParams);
    }

    /**
     * Each refresh restarts from the first page with 10 items and a null cursor, and keeps the
     * current filter.
     */
    public void refresh() {
        isRefresh = true;
        mPresenter.getMessageList(mAccessSession, size, null, isImportant);
    }

    private void initClick() {
        RxView.clicks(mTvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Toggles the filter between all (0) and important (1), updates the label
                        // and reloads from the top.
                        if (isImportant == 0) {
                            isImportant = 1;
                        } else {
                            isImportant = 0;
                        }
                        mTvRight.setText(isImportant == 1 ? getString(R.string.message_flag) : getString(R.string.message_total));
                        refresh();
                    }
                });
        //添加留言
        RxView.clicks(mFabBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mDialog = DialogTipUtil.showInputBox(MessageListActivity.this, 255, new CommonCallback_I() {
                            @Override
                            public void onSuccess(String obj) {
                                // Text with emoji, checked after trimming, is refused with a
                                // toast; the dialog stays open because it is dismissed only after
                                // a successful add.
                                if (StrFormatUtil.hasEmoji(obj.trim())) {
                                    ToastUtil.show(MessageListActivity.this.getString(R.string.evaluate_not_allow_emoji));
                                    return;
                                }
                                mAPIService.addMessages(mAccessSession, obj, 0)
                                        .compose(RxHttpResponseCompose.compose())
                                        .subscribe(new ProgressDialogSubscriber<BaseBean>(MessageListActivity.this) {
                                            @Override
                                            public void onNext(BaseBean baseBean) {
                                                super.onNext(baseBean);
                                                // A successful add switches the filter and its label
                                                // back to all messages before reloading.
                                                mTvRight.setText(R.string.message_total);
                                                isImportant = 0;
                                                mDialog.dismiss();
                                                refresh();
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    @Override
    public void onGetMessage(List<Message> messages) {
        // The refresh spinner stops whether or not the page has data.
        mSwipe.setRefreshing(false);
        if (messages != null && messages.size() > 0) {
            // Advances the cursor: for a page of 10 items it becomes item 9's return time.
            lastMessageTime = messages.get(messages.size() - 1).getReturnTime();
            if (isRefresh) {
                mAdapter.setNewData(messages);
                // A refresh drops any old "no more" footer; the check below adds it back if this
                // page is short.
                mAdapter.removeAllFooterView();
            } else {
                mAdapter.addData(messages);
            }
        } else if (isRefresh) {
            // A refresh that returns nothing clears the list rather than keeping stale rows.
            mAdapter.setNewData(new ArrayList<Message>());
        }
        // A page with fewer than 10 items, or a null page, ends paging. A load-more that returns 7
        // of the 20 requested stops it, while one that returns 15 does not.
        if (messages == null || messages.size() < 10) {
            mAdapter.setEnableLoadMore(false);
            // The footer count check keeps the footer from being added twice.
            if (mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(mTextView);
            }
        }
        // Cleared after every response, so later load-more pages append instead of replacing the
        // list.
        isRefresh = false;
    }

    @Override
    public void onLoadMoreCompleted() {
        // Ends the adapter's current load-more round so it can request the next page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onMsgFlagChanged(int isImportant, int position) {
        // Called after the server confirms a flag change; it updates the row's model and redraws
        // only that row.
        mAdapter.getItem(position).setIsImportant(isImportant == 1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more asks for 20 items after lastMessageTime, with the current filter.
        mPresenter.getMessageList(mAccessSession, 20, lastMessageTime, isImportant);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events reaching a destroyed activity, and any open input dialog is
        // dismissed with it.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A delete event removes the row at the position sent by the detail screen. A flag of -1
        // reloads the whole list, and any other flag sets that row's important state.
        if (event.delete) {
            mAdapter.remove(event.position);
        } else {
            if (event.flag == -1) {
                refresh();
            } else {
                mAdapter.getItem(event.position).setIsImportant(event.flag == 1);
                mAdapter.notifyItemChanged(event.position);
            }
        }
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_message_list;
    }
}

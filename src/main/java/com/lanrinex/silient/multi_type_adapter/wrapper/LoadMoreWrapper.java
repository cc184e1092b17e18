package com.lanrinex.silient.multi_type_adapter.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;

/**
 * Adds one row after the wrapped adapter's items: the load-more view while more can be loaded,
 * the no-more view once setCanLoadMore(false). Binding the load-more row asks the listener for
 * the next page. A view left unset (layout id 0) adds no row.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    private static final int ITEM_TYPE_NO_MORE = Integer.MAX_VALUE - 3;

    private RecyclerView.Adapter mInnerAdapter;
    private RecyclerView mRecyclerView;
    private int mLoadMoreLayoutId;
    private int mNoMoreLayoutId;
    private boolean mCanLoadMore = true;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
    }

    public void setLoadNoMoreView(int layoutId) {
        mNoMoreLayoutId = layoutId;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    /**
     * Switches between the load-more and the no-more row. Called during a layout pass (from the
     * listener), the switch waits until the pass is over, since the row count changes.
     */
    public void setCanLoadMore(final boolean canLoadMore) {
        if (mRecyclerView != null && mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    setCanLoadMore(canLoadMore);
                }
            });
            return;
        }
        if (mCanLoadMore != canLoadMore) {
            mCanLoadMore = canLoadMore;
            notifyDataSetChanged();
        }
    }

    private int footerLayoutId() {
        return mCanLoadMore ? mLoadMoreLayoutId : mNoMoreLayoutId;
    }

    private boolean isFooterPosition(int position) {
        return footerLayoutId() != 0 && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return mCanLoadMore ? ITEM_TYPE_LOAD_MORE : ITEM_TYPE_NO_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE || viewType == ITEM_TYPE_NO_MORE) {
            int layoutId = viewType == ITEM_TYPE_LOAD_MORE ? mLoadMoreLayoutId : mNoMoreLayoutId;
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            if (mCanLoadMore && mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (footerLayoutId() != 0 ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}

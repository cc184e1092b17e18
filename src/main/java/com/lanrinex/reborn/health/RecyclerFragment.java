/*
 * Shows a paged list in a swipe-to-refresh RecyclerView and is completed by subclasses, which
 * supply the list type, the adapter and the paging mode. Pages are requested through
 * RecyclerPresenter, which answers through the BaseRecyclerView callbacks onGetData,
 * onLoadMoreCompleted and showError. The paging state lives in fields shared by the refresh,
 * load-more and result paths. Id paging carries a cursor taken from the last entity of a page, and
 * numeric paging carries a page number or row offset. Views are bound in onCreateView, and only
 * then does onActivityCreated build the presenter and run init, which needs the bound views.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseEntity;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.presenter.RecyclerPresenter;
import com.lanrinex.reborn.ui.view.BaseRecyclerView;
import com.lanrinex.reborn.util.ACache;

import java.util.List;

public abstract class RecyclerFragment<T extends BaseEntity> extends Fragment implements BaseRecyclerView<T>, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The list kind returned by initType. It selects the request, the argument handling and how
     * index advances.
     */
    protected int type;
    /**
     * A page with fewer items than this is taken as the last page.
     */
    protected int pageSize = 10;
    /**
     * The next page number or row offset for numeric paging. It is sent as a string.
     */
    protected int index = 0;
    protected boolean isIdIndex = false;
    /**
     * The cursor for id paging. It starts as null, or as "0" for types 19, 20 and 21.
     */
    protected String pageFlag;
    /**
     * Holds the subclass's setLoadMore choice. The end-of-data footer is shown only when this is
     * true.
     */
    protected boolean canLoadMore = true;
    @BindView(R.id.swipe)
    protected SwipeRefreshLayout mSwipe;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerPresenter mPresenter;
    protected String accessSession;
    protected View mRootView;
    protected Unbinder mUnbinder;
    /**
     * Set by refreshData so that the next onGetData replaces the list instead of appending to it.
     */
    protected boolean isRefresh;
    /**
     * The end-of-data footer. It is built once in init and reused each time it is added.
     */
    private TextView mTextView;

    public RecyclerPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned view.
        mRootView = inflater.inflate(R.layout.item_recycler, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before init runs, because init sets filters on it and sends the
        // first request.
        mPresenter = new RecyclerPresenter(new RecyclerModel(), this);
        init();
    }

    private void init() {
        type = initType();
        // Type 2 numbers its pages from 1, and every other type starts at offset 0.
        index = (type == 2 ? 1 : 0);
        // If no cached user exists, accessSession stays null and is sent as null with every
        // request.
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(getActivity()).getAsObject("userInfoEntity");
        if (userInfoBean != null) {
            accessSession = userInfoBean.getAccess_session();
        }
        // These argument reads assume getArguments is non-null. Only the LIST_DISEASE branch
        // checks for a null bundle.
        if (type == RecyclerModel.ARTICLE_DIET) {
            mPresenter.setMealTag(getArguments().getInt("id"));
            mPresenter.getMealTagType(getArguments().getString("tagType"));
        }
        if (type == RecyclerModel.ARTICLE_SEARCH) {
            mPresenter.setKeyWords(getArguments().getString("name"));
        }
        if (type == RecyclerModel.LIST_C_MED) {
            mPresenter.setIsHistory(getArguments().getInt("isHistory"));
        }
        if (type == RecyclerModel.LIST_DISEASE) {
            long doctorId = 0;
            if (getArguments() != null) {
                doctorId = getArguments().getLong("doctorId");
            }
            // getLong returns 0 for a missing key, so a zero id is passed on as null rather than
            // as 0.
            if (doctorId == 0) {
                mPresenter.setDoctorId(null);
            } else {
                mPresenter.setDoctorId(doctorId);
            }
        }
        if (type == RecyclerModel.LIST_DOCTOR_2) {
            long diseaseId = getArguments().getLong("diseaseId");
            if (diseaseId == 0) {
                mPresenter.setDiseaseId(null);
            } else {
                mPresenter.setDiseaseId(diseaseId);
            }
        }
        if (type == 19 || type == 20 || type == 21) {
            pageFlag = "0";
        }
        // Swipe refresh has to be wired before the first request so that pull-down works while
        // page one loads.
        mSwipe.setEnabled(true);
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The adapter is created before it is attached and before the load-more listener is
        // registered on it.
        mAdapter = initAdapter();
        mRecyclerView.setLayoutManager(setLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        canLoadMore = setLoadMore();
        if (canLoadMore) {
            mAdapter.setOnLoadMoreListener(this);
        }
        // setAdapterEmptyView is called twice, and the view from the second call is the one
        // installed.
        if (setAdapterEmptyView() != null) {
            mAdapter.setEmptyView(setAdapterEmptyView());
        }
        // The paging mode is read once here, and refreshData and onLoadMoreRequested both rely on
        // it.
        isIdIndex = isIdIndex();
        if (isIdIndex) {
            mPresenter.getData(true, type, accessSession, pageFlag, pageSize);
        } else {
            mPresenter.getData(false, type, accessSession, Integer.toString(index), pageSize);
        }

        mTextView = new TextView(getActivity());
        mTextView.setPadding(10, 20, 10, 20);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(getString(R.string.no_more_data));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mTextView.setLayoutParams(params);
        initOther();
    }

    protected void initOther() {

    }

    /**
     * 刷新
     */
    public void refreshData() {
        isRefresh = true;
        if (isIdIndex) {
            if (type == 19 || type == 20 || type == 21) {
                pageFlag = "0";
            } else {
                pageFlag = null;
            }
            mPresenter.getData(true, type, accessSession, pageFlag, pageSize);
        } else {
            index = type == 2 ? 1 : 0;
            mPresenter.getData(false, type, accessSession, Integer.toString(index), pageSize);
        }
    }

    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 第一页的数据为空时使用
     */
    protected View setAdapterEmptyView() {
        return null;
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

    protected abstract int initType();

    protected abstract String getPageFlag(T entity);

    /**
     * Subclasses return false to turn off load-more and the end-of-data footer.
     */
    protected boolean setLoadMore() {
        return true;
    }

    protected abstract boolean isIdIndex();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbind is skipped when ButterKnife returned its EMPTY binder.
        if (mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getData(isIdIndex, type, accessSession, isIdIndex ? pageFlag : Integer.toString(index), pageSize);
    }

    @Override
    public void onGetData(List<T> baseEntityList) {
        mSwipe.setRefreshing(false);

        // A null or short page ends paging. With pageSize 10, a page of 7 items disables load-more
        // and adds the footer once. On refresh those 7 items replace the list, and otherwise they
        // are appended.
        if (baseEntityList == null || baseEntityList.size() < pageSize) {
            mAdapter.setEnableLoadMore(false);
            if (mAdapter.getFooterLayoutCount() == 0 && canLoadMore) {
                addAdapterFooterView();
            }
            if (isRefresh) {
                mAdapter.setNewData(baseEntityList);
            } else {
                if (baseEntityList != null) {
                    mAdapter.addData(baseEntityList);
                }
            }
            mAdapter.loadMoreEnd(true);
            isRefresh = false;
            return;
        }
        if (isIdIndex) {
            // The next cursor is derived from the last entity of this full page.
            pageFlag = getPageFlag(baseEntityList.get(baseEntityList.size() - 1));
            if (isRefresh) {
                mAdapter.setNewData(baseEntityList);
                // A full page after a refresh removes the footer left by an earlier end of data.
                mAdapter.removeAllFooterView();
                isRefresh = false;
            } else {
                mAdapter.addData(baseEntityList);
                isRefresh = false;
            }
        } else {
            // SLOW_CARBON_LIFE, HEALTH_SERVICE and type 2 page by page number and the others by
            // row offset. With pageSize 10, type 2 goes 1, 2, 3 and the offset types go 0, 10, 20.
            if (type == RecyclerModel.SLOW_CARBON_LIFE || type == RecyclerModel.HEALTH_SERVICE || type == 2) {
                index += 1;
            } else {
                index += pageSize;
            }
            if (isRefresh) {
                mAdapter.setNewData(baseEntityList);
                mAdapter.removeAllFooterView();
                isRefresh = false;
            } else {
                mAdapter.addData(baseEntityList);
                isRefresh = false;
            }
        }

    }

    protected void addAdapterFooterView() {
        mAdapter.addFooterView(mTextView);
    }

    @Override
    public void onLoadMoreCompleted() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showError(String errorMsg) {
        if (mSwipe != null)
            mSwipe.setRefreshing(false);
        mAdapter.loadMoreComplete();
        mAdapter.setEnableLoadMore(false);
        if (mAdapter.getFooterLayoutCount() == 0 && canLoadMore) {
            addAdapterFooterView();
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    /**
     * Keeps at most one header by removing any existing header before adding the new one.
     */
    public void addHeader(View view) {
        if (mAdapter.getHeaderLayoutCount() != 0) {
            mAdapter.removeAllHeaderView();
        }
        mAdapter.addHeaderView(view);
    }
}

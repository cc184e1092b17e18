/*
 * Shows the glucose chart list on the first page and loads it on demand through ChartGluVM.
 * Loading starts on the first ChartTabSelected event for position 0, which the activity posts
 * shortly after start, and also on pull to refresh, in onResume when the static needToRefresh flag
 * is set, and from the load-more footer. The view model's Observer notifications come back through
 * update, which builds the list once and afterwards only notifies it. Tapping a row's date area
 * opens a popup for that entry's time zone.
 */
package com.lanrinex.reborn.view.chart;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.FragmentChartGluBinding;
import com.lanrinex.reborn.event.ChartTabSelected;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.popup.ChartGluPopup;
import com.lanrinex.reborn.view.base.BaseFragment;
import com.lanrinex.reborn.viewModel.ChartGluVM;
import com.lanrinex.reborn.viewModel.ItemChartGluVM;
import com.lanrinex.silient.multi_type_adapter.CommonBindAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;
import com.lanrinex.silient.multi_type_adapter.wrapper.LoadMoreWrapper;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartGluFragment extends BaseFragment implements Observer {
    FragmentChartGluBinding binding;
    ChartGluVM viewModel;
    /**
     * The flag is static, so all instances share it; the activity's refreshPage sets it and
     * refreshPage here clears it.
     */
    public static boolean needToRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded because onCreateView can run again on the same instance when the
        // pager rebuilds the page's view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_glu, container, false);
        view = binding.getRoot();
        initDataBinding();
        setSwipeRefreshLayout();
        return view;
    }

    private void initDataBinding() {
        viewModel = new ChartGluVM(getActivity());
        binding.setViewModel(viewModel);
        viewModel.addObserver(this);
    }

    private void setSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needToRefresh) {
            LogUtil.i("ChartGluFragment.onResume()-chartQuery-->", "refreshPage()");
            refreshPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartTabSelected(ChartTabSelected chartTabSelected) {
        // Only position 0 belongs to this page. On that position the page loads when it has no
        // adapter yet or when a refresh was requested.
        if (chartTabSelected.position != 0) {
            return;
        }
        if (null == binding.recyclerView.getAdapter() || needToRefresh) {
            LogUtil.i("ChartGluFragment.onChartTabSelected()-chartQuery-->", "refreshPage()");
            refreshPage();

        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // The refresh paths pass false and the load-more listener passes true. The flag is cleared
        // without waiting for the result.
        viewModel.chartGluQueryBiz(false);
        needToRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        setRecyclerView();

    }

    private void setRecyclerView() {
        // The pull-to-refresh spinner stops on every notification, the first load included.
        binding.swipeRefreshLayout.setRefreshing(false);
        RecyclerView recyclerView = binding.recyclerView;
        // The list is built only once. The adapter reads viewModel.list directly and is then
        // wrapped by LoadMoreWrapper, which becomes the RecyclerView's adapter, so later calls
        // take the else branch and notify the wrapper.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setLayoutManager(layoutManager);

            // 1 is the id of the item layout's binding variable
            CommonBindAdapter<ItemChartGluVM> adapter = new CommonBindAdapter<ItemChartGluVM>(getActivity(), R.layout.item_chart_glu_rv, viewModel.list, 1) {
                @Override
                public void convert(ViewHolder holder, final ItemChartGluVM itemChartGluVM) {
                    super.convert(holder, itemChartGluVM);
                    // The listener is set on each bind so that a reused holder opens the popup for
                    // the entry it shows now.
                    LinearLayout llDate = (LinearLayout) holder.getView(R.id.ll_date);
                    llDate.setOnClickListener(new OnClickNoDoubleListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            ChartGluPopup popup = new ChartGluPopup(getActivity(), itemChartGluVM.entity.getTimeZone());
                            popup.showPopupWindow(view);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);

            //设置LoadMorewrapper,里面包含了CommonAdapter
            LoadMoreWrapper<ItemChartGluVM> loadMoreWrapper = new LoadMoreWrapper(adapter);
            loadMoreWrapper.setLoadMoreView(R.layout.view_healthpage_loading_more);
            loadMoreWrapper.setLoadNoMoreView(R.layout.view_healthpage_loading_no_more);
            loadMoreWrapper.setCanLoadMore(true);
            // Footer requests pass true so the view model fetches further entries, and their
            // arrival triggers update again.
            loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    viewModel.chartGluQueryBiz(true);
                }
            });
            recyclerView.setAdapter(loadMoreWrapper);

        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}

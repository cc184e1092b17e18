/*
 * Shows the body-state chart list on the fourth page and loads it on demand through
 * ChartBodyStateVM. Loading starts on the first ChartTabSelected event for position 3, on pull to
 * refresh, in onResume when the static needToRefresh flag is set, and from the load-more footer.
 * The view model's Observer notifications arrive in update, which builds the list once and
 * afterwards only notifies it. Tapping either of two values in a row fetches blood-pressure
 * readings for that row's time and shows them in a popup anchored to the tapped view.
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
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.databinding.FragmentChartBodyStateBinding;
import com.lanrinex.reborn.event.ChartTabSelected;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.BloodPressure;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.popup.ChartBloodPrePopupRight;
import com.lanrinex.reborn.view.base.BaseFragment;
import com.lanrinex.reborn.viewModel.ChartBodyStateVM;
import com.lanrinex.reborn.viewModel.ItemChartBodyStateVM;
import com.lanrinex.silient.multi_type_adapter.CommonBindAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;
import com.lanrinex.silient.multi_type_adapter.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartBodyStateFragment extends BaseFragment implements Observer {
    FragmentChartBodyStateBinding binding;
    ChartBodyStateVM viewModel;
    APIService mAPIService;
    private String mAccessSession;
    /**
     * The flag is static, so every instance shares it; the activity's refreshPage sets it and this
     * class's refreshPage clears it.
     */
    public static boolean needToRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard stops a second registration when onCreateView runs again on the same instance,
        // as when the pager rebuilds a detached page's view. Unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_body_state, container, false);
        view = binding.getRoot();
        initDataBinding();
        setSwipeRefreshLayout();
        mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        // A UserInfoBean must already be cached under this key; if none is, the cast yields null
        // and reading the session throws. Every getData request sends this session.
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(getActivity()).getAsObject("userInfoEntity");
        mAccessSession = userInfoBean.getAccess_session();
        return view;
    }

    private void initDataBinding() {
        viewModel = new ChartBodyStateVM(getActivity());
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
            refreshPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartTabSelected(ChartTabSelected chartTabSelected) {
        // Events for other pages are ignored. A null adapter means nothing has been shown yet, so
        // the first visit to this page always loads.
        if (chartTabSelected.position != 3) {
            return;
        }
        if (null == binding.recyclerView.getAdapter() || needToRefresh) {
            refreshPage();

        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // The refresh paths pass false and only the load-more listener passes true. The flag is
        // cleared at once, before the query result arrives.
        viewModel.chartBodyStateQueryBiz(false);
        needToRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each view-model notification ends the swipe spinner and then builds or updates the list.
        setRecyclerView();

    }

    private void setRecyclerView() {
        binding.swipeRefreshLayout.setRefreshing(false);
        RecyclerView recyclerView = binding.recyclerView;
        // The first call builds an adapter over viewModel.list itself, so later changes to that
        // list appear on notifyDataSetChanged. The LoadMoreWrapper then replaces it as the
        // RecyclerView's adapter, so from then on getAdapter returns the wrapper and the else
        // branch runs.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setLayoutManager(layoutManager);

            // 1 is the id of the item layout's binding variable
            CommonBindAdapter<ItemChartBodyStateVM> adapter = new CommonBindAdapter<ItemChartBodyStateVM>(getActivity(), R.layout.item_chart_body_state_rv, viewModel.list, 1) {
                @Override
                public void convert(ViewHolder holder, final ItemChartBodyStateVM itemChartBodyStateVM) {
                    super.convert(holder, itemChartBodyStateVM);
                    // Listeners are set again on every bind because holders are reused for other
                    // rows, and each listener must capture the row the holder now shows.
                    final TextView tvValue2 = (TextView) holder.itemView.findViewById(R.id.tv_value2);
                    final TextView tvValue3 = (TextView) holder.itemView.findViewById(R.id.tv_value3);
                    tvValue2.setOnClickListener(new OnClickNoDoubleListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            getData(itemChartBodyStateVM.timeStr, view);
                        }
                    });
                    tvValue3.setOnClickListener(new OnClickNoDoubleListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getData(itemChartBodyStateVM.timeStr, v);

                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);

            //设置LoadMorewrapper,里面包含了CommonAdapter
            LoadMoreWrapper<ItemChartBodyStateVM> loadMoreWrapper = new LoadMoreWrapper(adapter);
            loadMoreWrapper.setLoadMoreView(R.layout.view_healthpage_loading_more);
            loadMoreWrapper.setLoadNoMoreView(R.layout.view_healthpage_loading_no_more);
            // Reaching the footer asks the view model for more rows with true. The result returns
            // through update, which by then only notifies the wrapper.
            loadMoreWrapper.setCanLoadMore(true);
            loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    viewModel.chartBodyStateQueryBiz(true);
                }
            });
            recyclerView.setAdapter(loadMoreWrapper);

        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void getData(String time, final View view){
        // The response passes through RxHttpResponseCompose before the subscriber sees it.
        // isShowDialog is overridden to return false for this request.
        mAPIService.getBloodPressure(mAccessSession, time)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BloodPressure>(getContext()) {
                    @Override
                    public void onNext(BloodPressure bloodPressure) {
                        super.onNext(bloodPressure);
                        // When the reading list is null or empty, no popup opens, so the tap has
                        // no visible effect.
                        if (bloodPressure.data != null && bloodPressure.data.size() > 0) {

                            showPopupWindow(bloodPressure, view);

                        }

                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });

    }

    private void showPopupWindow(BloodPressure data, View view){
        // The readings are passed to the popup as a raw List, and the popup is shown anchored at
        // the tapped value.
        ChartBloodPrePopupRight popupRight = new ChartBloodPrePopupRight(getActivity(), (List) data.data);
        popupRight.showPopupWindow(view);
    }
}

/*
 * Shows a paged list of medicine chart records of one category (set with setType) and splits each
 * record's medicines into eight per-period inner lists. Requests go to ChartWestMedVM from
 * pull-to-refresh, resume, tab selection and load-more. When the view model notifies this fragment
 * as an Observer, update builds or refreshes the outer list. The static needToRefresh flag is
 * shared by all instances, and the EventBus subscription spans onCreateView to onDestroy.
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

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.FragmentChartWestMedBinding;
import com.lanrinex.reborn.event.ChartTabSelected;
import com.lanrinex.reborn.net.resp.ChartWestMedQueryResp;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.util.popup.ChartWestMedPopup;
import com.lanrinex.reborn.util.popup.ChartWestMedPopupRight;
import com.lanrinex.reborn.view.base.BaseFragment;
import com.lanrinex.reborn.viewModel.ChartWestMedVM;
import com.lanrinex.reborn.viewModel.ItemChartWestMedInnerVM;
import com.lanrinex.reborn.viewModel.ItemChartWestMedVM;
import com.lanrinex.silient.multi_type_adapter.CommonBindAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;
import com.lanrinex.silient.multi_type_adapter.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartWestMedFragment extends BaseFragment implements Observer {
	/**
	 * These values pick the tab position an instance answers: type 0 answers position 1 and type 1
	 * answers position 2.
	 */
	public static int	TYPE_WEST_MED	= 0;
	public static int	TYPE_INSULIN	= 1;

	/**
	 * Static, so one flag serves every instance; the first instance to call refreshPage clears it
	 * for all of them.
	 */
	public static boolean needToRefresh = false;
	ChartWestMedVM         viewModel;
	FragmentChartWestMedBinding binding;
	HashMap<Integer, Integer> hashMap = new HashMap<>();
	/**
	 * Defaults to 0 (TYPE_WEST_MED) when setType is never called.
	 */
	private int type;

	/**
	 * Returns this for chaining; call it before any refresh, since every query and tab check reads
	 * type.
	 */
	public ChartWestMedFragment setType(int type) {
		this.type = type;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The guard stops a second registration when the view is recreated, because unregistering
		// happens only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// The binding must exist before initDataBinding and setSwipeRefreshLayout run, as both
		// read it.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_west_med, container, false);
		view = binding.getRoot();

		initDataBinding();
		setSwipeRefreshLayout();

		return view;
	}

	private void initDataBinding() {
		viewModel = new ChartWestMedVM(getActivity());
		binding.setViewModel(viewModel);
		// View model notifications now reach update, which rebuilds or refreshes the list.
		viewModel.addObserver(this);
	}

	private void setSwipeRefreshLayout() {
		SwipeRefreshLayout mSwipeRefreshLayout = binding.swipeRefreshLayout;
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green));
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
			LogUtil.i("ChartWestMedFragment.onResume()-chartQuery-->", "refreshPage()");
			refreshPage();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChartTabSelected(ChartTabSelected chartTabSelected) {
		// Example: position 1 with type 0 may refresh, while position 2 with type 0 does nothing.
		if (chartTabSelected.position == 1 && type == TYPE_WEST_MED) {
			// A null adapter means no response has arrived yet, since the adapter is only set in
			// setRecyclerView.
			if (binding.recyclerView.getAdapter() == null || needToRefresh) {
				LogUtil.i("ChartWestMedFragment.onChartTabSelected()-chartQuery-->", "refreshPage()");
				refreshPage();
			}

		} else if (chartTabSelected.position == 2 && type == TYPE_INSULIN) {
			if (binding.recyclerView.getAdapter() == null || needToRefresh) {
				LogUtil.i("ChartWestMedFragment.onChartTabSelected()-chartQuery-->", "refreshPage()");
				refreshPage();
			}
		}
	}

	@Override
	public void refreshPage() {
		super.refreshPage();
		// Refreshes pass false and the load-more listener passes true. The flag is cleared as soon
		// as the request is made, not when the response arrives.
		viewModel.chartWestMedQueryBiz(false, type);
		needToRefresh = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void update(Observable o, Object arg) {
		// o and arg are ignored, so every notification is handled the same way.
		setRecyclerView();
	}

	private void setRecyclerView() {
		// The spinner stops on every response, whether it came from a pull or a load-more.
		binding.swipeRefreshLayout.setRefreshing(false);
		RecyclerView mRecyclerView = binding.recyclerView;
		// The first notification builds the adapter over the viewModel.list object held at that
		// moment. Later notifications only redraw, so new rows show only if that same list was
		// changed.
		if (mRecyclerView.getAdapter() == null) {
			hashMap.clear();
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(layoutManager);
			mRecyclerView.setLayoutManager(layoutManager);

			final CommonBindAdapter<ItemChartWestMedVM> innerAdapter = new CommonBindAdapter<ItemChartWestMedVM>(getActivity(), R.layout.item_chart_west_med_rv, viewModel.list, 1) {
				@Override
				public void convert(ViewHolder mHolder, final ItemChartWestMedVM mVM) {
					super.convert(mHolder, mVM);
					RecyclerView mRecyclerView0 = (RecyclerView) mHolder.getView(R.id.recyclerView0);
					RecyclerView mRecyclerView1 = (RecyclerView) mHolder.getView(R.id.recyclerView1);
					RecyclerView mRecyclerView2 = (RecyclerView) mHolder.getView(R.id.recyclerView2);
					RecyclerView mRecyclerView3 = (RecyclerView) mHolder.getView(R.id.recyclerView3);
					RecyclerView mRecyclerView4 = (RecyclerView) mHolder.getView(R.id.recyclerView4);
					RecyclerView mRecyclerView5 = (RecyclerView) mHolder.getView(R.id.recyclerView5);
					RecyclerView mRecyclerView6 = (RecyclerView) mHolder.getView(R.id.recyclerView6);
					RecyclerView mRecyclerView7 = (RecyclerView) mHolder.getView(R.id.recyclerView7);
					// The eight inner lists follow a fixed order, from before breakfast through
					// night, each filtered to one PeriodType.
					setInnerRecyclerView(mRecyclerView0, mVM.entity, PeriodType.BEFORE_BREAKFAST);
					setInnerRecyclerView(mRecyclerView1, mVM.entity, PeriodType.AFTER_BREAKFAST);
					setInnerRecyclerView(mRecyclerView2, mVM.entity, PeriodType.BEFORE_LUNCH);
					setInnerRecyclerView(mRecyclerView3, mVM.entity, PeriodType.AFTER_LUNCH);
					setInnerRecyclerView(mRecyclerView4, mVM.entity, PeriodType.BEFORE_DINNER);
					setInnerRecyclerView(mRecyclerView5, mVM.entity, PeriodType.AFTER_DINNER);
					setInnerRecyclerView(mRecyclerView6, mVM.entity, PeriodType.BEFORE_SLEEP);
					setInnerRecyclerView(mRecyclerView7, mVM.entity, PeriodType.NIGHT);
				}
			};
			// The wrapper adds the loading and no-more footer views around the item adapter.
			final LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(innerAdapter);
			loadMoreWrapper.setLoadMoreView(R.layout.view_healthpage_loading_more);
			loadMoreWrapper.setLoadNoMoreView(R.layout.view_healthpage_loading_no_more);
			loadMoreWrapper.setCanLoadMore(true);//全局控制上拉加载更多
			loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// Load-more reuses type, so extra pages belong to the same category.
					viewModel.chartWestMedQueryBiz(true, type);
				}
			});
			mRecyclerView.setAdapter(loadMoreWrapper);
		} else {
			mRecyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Keeps only the medicines whose dayPeriod maps to periodType through Period4App. Example: a
	 * record with three medicines, one of them before lunch, gives recyclerView2 a one-item list.
	 * Null medicines give an empty list, and an adapter is still set.
	 */
	private void setInnerRecyclerView(final RecyclerView mRecyclerView, final ChartWestMedQueryResp.BeansEntity entity, final PeriodType periodType) {
		final List<ItemChartWestMedInnerVM> vmList = new ArrayList<>();

		if (null != entity.getMedicines()) {
			for (ChartWestMedQueryResp.BeansEntity.MedicinesEntity medicinesEntity : entity.getMedicines()) {
				PeriodType periodTemp = new Period4App(medicinesEntity.getDayPeriod()).getPeriod();
				if (periodTemp == periodType) {
					vmList.add(new ItemChartWestMedInnerVM(getActivity(), medicinesEntity));
				}
			}
		}

		if (null != mRecyclerView.getAdapter() && null == mRecyclerView.getAdapter()) {
			mRecyclerView.getAdapter().notifyDataSetChanged();
		} else {
			// Each bind creates a new layout manager and adapter over the vmList built in this
			// call.
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(layoutManager);
			mRecyclerView.setLayoutManager(layoutManager);
			CommonBindAdapter<ItemChartWestMedInnerVM> innerAdapter = new CommonBindAdapter<ItemChartWestMedInnerVM>(getActivity(), R.layout.item_chart_west_med_rv_inner, vmList, 1) {
				@Override
				public void convert(ViewHolder mHolder, ItemChartWestMedInnerVM mVM) {
					super.convert(mHolder, mVM);

					// OnClickNoDoubleListener handles the click on a row. Any row opens a popup
					// holding the whole vmList for its period, not just the tapped item.
					mHolder.itemView.setOnClickListener(new OnClickNoDoubleListener() {
						@Override
						public void onNoDoubleClick(View v) {
							// The four periods up to after lunch use ChartWestMedPopup, and the
							// four from before dinner use ChartWestMedPopupRight.
							switch (periodType) {
								case BEFORE_BREAKFAST:
								case AFTER_BREAKFAST:
								case BEFORE_LUNCH:
								case AFTER_LUNCH:
									ChartWestMedPopup popup = new ChartWestMedPopup(getActivity(), vmList);
									popup.showPopupWindow(v);
									break;

								case BEFORE_DINNER:
								case AFTER_DINNER:
								case BEFORE_SLEEP:
								case NIGHT:
									ChartWestMedPopupRight popup2 = new ChartWestMedPopupRight(getActivity(), vmList);
									popup2.showPopupWindow(v);
									break;
							}
						}
					});
				}
			};
			mRecyclerView.setAdapter(innerAdapter);

		}
	}


}

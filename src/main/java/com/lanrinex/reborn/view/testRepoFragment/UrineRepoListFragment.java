/*
 * Lists urine test reports in a pull-to-refresh RecyclerView with a load-more footer. onCreateView
 * registers on the EventBus, binds a new UrineRepoListVM and observes it; every observer update
 * lands in setRecyclerView, which builds the adapter once and afterwards only toggles load more
 * and redraws. Reloads are asked of the view model with repoBloodQueryBiz(false) from
 * pull-to-refresh, onResume and the tab event, and with true only from the load-more footer. The
 * static needToRefresh flag is shared by all instances and consumed by whichever of onResume or
 * the tab event sees it first.
 */
package com.lanrinex.reborn.view.testRepoFragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.FragmentUrineRepoListBinding;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.event.ReportTabSelected;
import com.lanrinex.reborn.net.resp.RepoUrineQueryResp;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.view.base.BaseFragment;
import com.lanrinex.reborn.view.input.RepoDetailActivity;
import com.lanrinex.reborn.view.input.RepoListActivity;
import com.lanrinex.reborn.viewModel.BloodRepoListVM;
import com.lanrinex.reborn.viewModel.UrineRepoListVM;
import com.lanrinex.silient.multi_type_adapter.CommonAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;
import com.lanrinex.silient.multi_type_adapter.wrapper.LoadMoreWrapper;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UrineRepoListFragment extends BaseFragment implements Observer {
  FragmentUrineRepoListBinding binding;
  UrineRepoListVM viewModel;
  private LoadMoreWrapper loadMoreWrapper;
  /**
   * Static, so it outlives this instance and can be set from anywhere; onResume and
   * onReportTabSelected each reset it to false right after triggering a reload, so one set leads
   * to one reload.
   */
  public static boolean needToRefresh = false;

  /**
   * Inflate the layout for this fragment
   **/
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // onCreateView can run again on the same fragment when its view is rebuilt, and EventBus
    // throws when the same subscriber registers twice, hence the check; the matching unregister is
    // in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_urine_repo_list, container, false);
    view = binding.getRoot();

    // 初始化ViewModel
    initDataBinding();
    setSwipeRefreshLayout();
    return view;
  }

  private void initDataBinding() {
    viewModel = new UrineRepoListVM(getActivity());
    binding.setViewModel(viewModel);
    // From here each notification from the view model calls update on this fragment, which builds
    // or refreshes the list.
    viewModel.addObserver(this);
  }

  private void setSwipeRefreshLayout() {
    SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green));
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        viewModel.repoBloodQueryBiz(false);
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    if (needToRefresh) {
      viewModel.repoBloodQueryBiz(false);
      needToRefresh = false;
    }
  }

  /**
   * Only position 2 is handled. While loadMoreWrapper is still null no list has been built yet, so
   * the query always runs; once built, it runs only when needToRefresh was set, so plain tab
   * switches do not reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onReportTabSelected(ReportTabSelected event) {
    switch (event.position) {
      case 2:
        if (loadMoreWrapper == null) {
          viewModel.repoBloodQueryBiz(false);
        } else if (needToRefresh) {
          viewModel.repoBloodQueryBiz(false);
          needToRefresh = false;
        }
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 观察者
   **/
  @Override public void update(Observable o, Object arg) {
    setRecyclerView();
  }

  /**
   * 初始化recycler_view
   **/
  private void setRecyclerView() {
    // Stops the pull-to-refresh spinner on every update, whatever its outcome.
    binding.swipeRefreshLayout.setRefreshing(false);
    RecyclerView recyclerView = binding.recyclerView;
    // First update only: set the layout manager and wrap a CommonAdapter over viewModel.list in a
    // LoadMoreWrapper. The adapter keeps that list object, so later updates show new rows only if
    // the view model changes that same list rather than replacing it.
    if (recyclerView.getAdapter() == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      CommonAdapter commonAdapter = new CommonAdapter<RepoUrineQueryResp.ReportsEntity>(getActivity(), R.layout.item_repo_list_rv, viewModel.list) {
        @Override protected void convert(ViewHolder holder, final RepoUrineQueryResp.ReportsEntity reportsEntity, int position) {
          (holder.getView(R.id.rl_dgc)).setVisibility(View.GONE);
          (holder.getView(R.id.rl_gysz)).setVisibility(View.GONE);
          (holder.getView(R.id.rl_tanghua)).setVisibility(View.GONE);
          (holder.getView(R.id.rl_yds)).setVisibility(View.GONE);
          (holder.getView(R.id.rl_ct)).setVisibility(View.GONE);
          // Rows are recycled, so every view is set on each bind: the five rows above are hidden
          // and each value falls back to "-" or an empty string instead of keeping text from an
          // earlier item.
          TextView tv_rec_time = (TextView) holder.getView(R.id.tv_rec_time);
          Time4App time4App = new Time4App();
          time4App.setTimeStampByServerStr(reportsEntity.getRecTime());
          tv_rec_time.setText(time4App.toYYMMDDStr());

          TextView value_ntang = (TextView) holder.getView(R.id.value_ntang);
          ((ImageView) holder.getView(R.id.arrow_ntang)).setVisibility(View.INVISIBLE);
          // The trend arrows are set INVISIBLE rather than GONE, so they keep their layout space
          // while hidden.
          if (reportsEntity.getUrineGlucose() != null) {
            value_ntang.setText(String.valueOf(reportsEntity.getUrineGlucose()));
          } else {
            value_ntang.setText("-");
          }
          TextView value_ndb = (TextView) holder.getView(R.id.value_ndb);
          ((ImageView) holder.getView(R.id.arrow_ndb)).setVisibility(View.INVISIBLE);
          if (reportsEntity.getUrineProtein() != null) {
            value_ndb.setText(String.valueOf(reportsEntity.getUrineProtein()));
          } else {
            value_ndb.setText("-");
          }
          TextView value_ntong = (TextView) holder.getView(R.id.value_ntong);
          ((ImageView) holder.getView(R.id.arrow_ntong)).setVisibility(View.INVISIBLE);
          if (reportsEntity.getKetonuria() != null) {
            value_ntong.setText(String.valueOf(reportsEntity.getKetonuria()));
          } else {
            value_ntong.setText("-");
          }

          TextView tvSource = (TextView) holder.getView(R.id.tv_source);
          if (reportsEntity.getHospital() != null) {
            tvSource.setText(getString(R.string.test_repo_source_from) + ": " + reportsEntity.getHospital());
          } else {
            tvSource.setText("");
          }
          ((TextView) holder.getView(R.id.tv_add_by)).setText(reportsEntity.getClinicFullName() == null ?
              getString(R.string.test_repo_info_self_add) : reportsEntity.getClinicFullName());
          // Opens RepoDetailActivity with TYPE set to RepoListActivity.TYPE_URINE and the report
          // id; reportsEntity is final, so each listener reads its own row's item.
          holder.itemView.setOnClickListener(new OnClickNoDoubleListener() {
            @Override public void onNoDoubleClick(View v) {
              Intent intent = new Intent(getActivity(), RepoDetailActivity.class);
              intent.putExtra("TYPE", RepoListActivity.TYPE_URINE);
              intent.putExtra("id", reportsEntity.getId());
              startActivity(intent);
            }
          });
        }
      };
      loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
      loadMoreWrapper.setLoadMoreView(R.layout.view_healthpage_loading_more);
      loadMoreWrapper.setLoadNoMoreView(R.layout.view_healthpage_loading_no_more);

      // Load more is enabled only when the last batch had exactly BloodRepoListVM.AMOUNT_ONCE_LOAD
      // rows, which is 10: a batch of 10 enables it, a batch of 7 disables it.
      if (viewModel.lastAddAmount == BloodRepoListVM.AMOUNT_ONCE_LOAD) {
        loadMoreWrapper.setCanLoadMore(true);
      } else {
        loadMoreWrapper.setCanLoadMore(false);
      }

      loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
        @Override public void onLoadMoreRequested() {
          // The only call with true; every other reload in this fragment passes false.
          viewModel.repoBloodQueryBiz(true);
        }
      });
      recyclerView.setAdapter(loadMoreWrapper);
    } else {
      // Later updates reuse the adapter: load more is re-evaluated from the newest batch size and
      // the whole list is redrawn through the wrapper.
      if (viewModel.lastAddAmount == BloodRepoListVM.AMOUNT_ONCE_LOAD) {
        loadMoreWrapper.setCanLoadMore(true);
      } else {
        loadMoreWrapper.setCanLoadMore(false);
      }
      recyclerView.getAdapter().notifyDataSetChanged();
    }
  }
}

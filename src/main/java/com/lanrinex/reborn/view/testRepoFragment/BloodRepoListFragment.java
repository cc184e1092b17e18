/*
 * Shows a paged list of blood test reports held by BloodRepoListVM, with pull-to-refresh and
 * load-more. The fragment registers on EventBus and also as an Observer of the view model. A
 * refresh calls repoBloodQueryBiz(false) and reaching the list end calls repoBloodQueryBiz(true).
 * Each notification from the view model runs update, which builds the RecyclerView adapter the
 * first time and later just refreshes it from viewModel.list. The static needToRefresh flag
 * triggers a reload on resume or when report tab 0 is selected, and refreshPage clears it. Tapping
 * a row opens RepoDetailActivity with that report's id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.FragmentBloodRepoListBinding;
import com.lanrinex.reborn.util.eNumber.RepoValType;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.event.ReportTabSelected;
import com.lanrinex.reborn.net.resp.RepoBloodQueryResp;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.transaction.RepoArrowUtil;
import com.lanrinex.reborn.view.base.BaseFragment;
import com.lanrinex.reborn.view.input.RepoDetailActivity;
import com.lanrinex.reborn.viewModel.BloodRepoListVM;
import com.lanrinex.silient.multi_type_adapter.CommonAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;
import com.lanrinex.silient.multi_type_adapter.wrapper.LoadMoreWrapper;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodRepoListFragment extends BaseFragment implements Observer {
    /**
     * Static, so one flag is shared by every instance and any code in the process can set it to
     * request a reload on next display.
     */
    public static boolean needToRefresh;

    FragmentBloodRepoListBinding binding;
    BloodRepoListVM viewModel;
    private LoadMoreWrapper loadMoreWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance before onDestroy, and EventBus throws
        // if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blood_repo_list, container, false);
        view = binding.getRoot();
        initDataBinding();
        setSwipeRefreshLayout();
        return view;
    }

    private void initDataBinding(){
        viewModel = new BloodRepoListVM(getActivity());
        binding.setViewModel(viewModel);
        // After this, every change the view model reports calls update on this fragment.
        viewModel.addObserver(this);
    }

    private void setSwipeRefreshLayout(){
        SwipeRefreshLayout srl = binding.swipeRefreshLayout;
        srl.setColorSchemeColors(getResources().getColor(R.color.green));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh passes false, as refreshPage does. Only load-more passes true.
                viewModel.repoBloodQueryBiz(false);
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked on resume so a reload requested while the fragment was hidden takes
        // effect on return.
        if(needToRefresh)
            refreshPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportTabSelected(ReportTabSelected event){
        // Only tab position 0 can trigger a reload here. Other positions are ignored.
        switch (event.position){
            case 0:
                if(needToRefresh)
                    refreshPage();
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        viewModel.repoBloodQueryBiz(false);
        // The flag is cleared as soon as the request is issued, not when data arrives, so a failed
        // request does not retry on the next resume.
        needToRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so EventBus holds no reference after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument is ignored, so every notification re-runs the full list setup.
        setRecyclerView();
    }

    private void setRecyclerView(){
        // Stops the pull-to-refresh spinner whatever kind of request produced this update.
        binding.swipeRefreshLayout.setRefreshing(false);
        RecyclerView rv = binding.recyclerView;
        // The first notification builds the adapter chain. Later ones reuse it and only refresh
        // the load-more flag and the data.
        if(rv.getAdapter() == null){
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            CommonAdapter<RepoBloodQueryResp.ReportsEntity> adapter = new CommonAdapter<RepoBloodQueryResp.ReportsEntity>
                    (getActivity(), R.layout.item_repo_list_rv, viewModel.list) {
                @Override
                protected void convert(ViewHolder holder, final RepoBloodQueryResp.ReportsEntity entity, int position) {
                    // The shared row layout has three more sections that don't apply to blood
                    // reports, so they are hidden on every bind.
                    RelativeLayout rl_ntang = holder.getView(R.id.rl_ntang);
                    rl_ntang.setVisibility(View.GONE);
                    RelativeLayout rl_ndb = holder.getView(R.id.rl_ndb);
                    rl_ndb.setVisibility(View.GONE);
                    RelativeLayout rl_ntong = holder.getView(R.id.rl_ntong);
                    rl_ntong.setVisibility(View.GONE);
                    TextView tv_rec_time = holder.getView(R.id.tv_rec_time);
                    Time4App time4App = new Time4App();
                    // The server's time string is parsed into Time4App and shown as a date only.
                    time4App.setTimeStampByServerStr(entity.getRecTime());
                    tv_rec_time.setText(time4App.toYYMMDDStr());
                    TextView value_dgc = holder.getView(R.id.value_dgc);
                    ImageView arrow_dgc = holder.getView(R.id.arrow_dgc);
                    // Each of the five values follows one pattern: a null value shows "-" and
                    // hides its arrow, keeping its space in the layout. Otherwise the value is
                    // printed and RepoArrowUtil sets the arrow for that value type.
                    if(entity.getCholesterol() != null){
                        value_dgc.setText(String.valueOf(entity.getCholesterol()));
                        RepoArrowUtil.set(RepoValType.DAN_GC, arrow_dgc, entity.getCholesterol());
                    }else {
                        value_dgc.setText("-");
                        arrow_dgc.setVisibility(View.INVISIBLE);
                    }
                    TextView value_gysz = holder.getView(R.id.value_gysz);
                    ImageView arrow_gysz = holder.getView(R.id.arrow_gysz);
                    if(entity.getTriglyceride() != null){
                        value_gysz.setText(String.valueOf(entity.getTriglyceride()));
                        RepoArrowUtil.set(RepoValType.GAN_YSZ, arrow_gysz, entity.getTriglyceride());
                    }else {
                        value_gysz.setText("-");
                        arrow_gysz.setVisibility(View.INVISIBLE);
                    }
                    TextView value_tanghua = holder.getView(R.id.value_tanghua);
                    ImageView arrow_tanghua = holder.getView(R.id.arrow_tanghua);
                    if(entity.getHemoglobin() != null){
                        value_tanghua.setText(String.valueOf(entity.getHemoglobin()));
                        RepoArrowUtil.set(RepoValType.TANG_HUA_XHDB, arrow_tanghua, entity.getHemoglobin());
                    }else {
                        value_tanghua.setText("-");
                        arrow_tanghua.setVisibility(View.INVISIBLE);
                    }
                    TextView value_yds = holder.getView(R.id.value_yds);
                    ImageView arrow_yds = holder.getView(R.id.arrow_yds);
                    if(entity.getInsulin() != null){
                        value_yds.setText(String.valueOf(entity.getInsulin()));
                        RepoArrowUtil.set(RepoValType.YI_DS, arrow_yds, entity.getInsulin());
                    }else {
                        value_yds.setText("-");
                        arrow_yds.setVisibility(View.INVISIBLE);
                    }
                    TextView value_ct = holder.getView(R.id.value_ct);
                    ImageView arrow_ct = holder.getView(R.id.arrow_ct);
                    if(entity.getCPeptide() != null){
                        value_ct.setText(String.valueOf(entity.getCPeptide()));
                        RepoArrowUtil.set(RepoValType.C_TAI, arrow_ct, entity.getCPeptide());
                    }else {
                        value_ct.setText("-");
                        arrow_ct.setVisibility(View.INVISIBLE);
                    }
                    TextView tv_source = holder.getView(R.id.tv_source);
                    if(entity.getHospital() != null){
                        tv_source.setText(
                                getString(R.string.test_repo_source_from) + ": "
                                + entity.getHospital());
                    }else {
                        // An empty text is set explicitly because holders are recycled, and a row
                        // without a hospital would otherwise keep the previous row's source.
                        tv_source.setText("");
                    }
                    TextView tv_add_by = holder.getView(R.id.tv_add_by);
                    // A null clinic name shows the "added by self" label instead.
                    tv_add_by.setText(entity.getClinicFullName() == null ?
                            getString(R.string.test_repo_info_self_add) : entity.getClinicFullName());

                    holder.itemView.setOnClickListener(new OnClickNoDoubleListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            Intent i = new Intent(getActivity(), RepoDetailActivity.class);
                            // Only the report id is passed, so the detail screen gets everything
                            // else from that id.
                            i.putExtra("id", entity.getId());
                            startActivity(i);
                        }
                    });
                }
            };
            // The wrapper adds a footer that shows either a loading view or a no-more view below
            // the rows.
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            loadMoreWrapper.setLoadMoreView(R.layout.view_healthpage_loading_more);
            loadMoreWrapper.setLoadNoMoreView(R.layout.view_healthpage_loading_no_more);
            // Load-more stays enabled only when the last batch filled a whole page. A batch of
            // exactly AMOUNT_ONCE_LOAD items keeps it on, while a shorter batch, or zero, marks
            // the end of the list.
            if(viewModel.lastAddAmount == BloodRepoListVM.AMOUNT_ONCE_LOAD)
                loadMoreWrapper.setCanLoadMore(true);
            else loadMoreWrapper.setCanLoadMore(false);
            loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Passing true is the load-more request, unlike the false used for full
                    // reloads.
                    viewModel.repoBloodQueryBiz(true);
                }
            });
            // The wrapper is attached, not the inner adapter, so the footer and its load-more
            // callback take part in scrolling.
            rv.setAdapter(loadMoreWrapper);
        } else {
            // The end-of-list check is repeated on every update, so a later short batch turns
            // load-more off.
            if(viewModel.lastAddAmount == BloodRepoListVM.AMOUNT_ONCE_LOAD)
                loadMoreWrapper.setCanLoadMore(true);
            else loadMoreWrapper.setCanLoadMore(false);
            // The attached adapter is the wrapper, so this redraws the rows together with the
            // footer.
            rv.getAdapter().notifyDataSetChanged();
        }

    }
}

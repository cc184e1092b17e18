/*
 * Shows the diet tab: a swipe-to-refresh, two-level list whose header carries an image banner and
 * three tabs. The view model holds mList, a list of string rows, and notifies this fragment as an
 * Observer. Each notification runs update, which builds the adapter chain once (body adapter,
 * header wrapper, then load-more wrapper) and afterwards only refreshes it. Pulling to refresh
 * calls dietBiz on the view model, and scrolling to the end appends ten placeholder rows after a
 * five-second delay.
 */
package com.lanrinex.reborn.view.healthFragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.FragmentHealthDietBinding;
import com.lanrinex.reborn.util.bitmap.GlideImageLoader;
import com.lanrinex.reborn.view.base.BaseFragment;
import com.lanrinex.reborn.viewModel.DietFragmentVM;
import com.lanrinex.silient.multi_type_adapter.CommonAdapter;
import com.lanrinex.silient.multi_type_adapter.MultiItemTypeAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;
import com.lanrinex.silient.multi_type_adapter.wrapper.HeaderAndFooterWrapper;
import com.lanrinex.silient.multi_type_adapter.wrapper.LoadMoreWrapper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DietFragment extends BaseFragment implements Observer {
    private DietFragmentVM viewModel;
    private FragmentHealthDietBinding binding;
    private Activity mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health_diet, container
                , false);
        // view is the inherited BaseFragment field, assigned here so it can be returned.
        view = binding.getRoot();
        initDataBinding();

        setSwipeRefreshLayout();

        return view;
    }

    private void initDataBinding() {
        viewModel = new DietFragmentVM(mContext);
        binding.setViewModel(viewModel);
        // Registering here lets the view model's notifications reach update() and so
        // setRecyclerView().
        viewModel.addObserver(this);
    }

    private void setSwipeRefreshLayout() {
        final SwipeRefreshLayout swipeRefreshLayout = binding.swiperefreshlayout;
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                show("start refresh" + swipeRefreshLayout.isRefreshing());
                // The refresh only asks the view model to reload, and the spinner is not stopped
                // in this class.
                viewModel.dietBiz();
            }
        });
    }


    private void setRecyclerView() {
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // The chain is built only while the list has no adapter. Later notifications just notify
        // it, so the header, banner and tabs are not rebuilt.
        if (adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // Wrap order matters: the load-more wrapper is outermost, so its footer follows both
            // the header and the body rows.
            CommonAdapter outerAdapter = initBodyAdapter();
            HeaderAndFooterWrapper headerAndFooterWrapper = initHeaderAndFooterAdapter(outerAdapter);
            LoadMoreWrapper loadMoreWrapper = initLoadMoreAdapter(headerAndFooterWrapper);

            binding.recyclerView.setAdapter(loadMoreWrapper);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private CommonAdapter initBodyAdapter() {
        // Each mList element is one row, a list of strings, shown as its own horizontal inner
        // list.
        return new CommonAdapter<List<String>>(mContext, R.layout.item_diet_fragment_rv, viewModel.mList) {
            @Override
            protected void convert(ViewHolder holder, List list, int position) {
                TextView tv_outer_title = holder.getView(R.id.tv_diet_rv_outer_title);
                tv_outer_title.getPaint().setFakeBoldText(true);
                RecyclerView innerRecyclerView = holder.getView(R.id.recyclerView_item);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                innerRecyclerView.setLayoutManager(layoutManager);
                // A new inner adapter is created every time a row is bound, rather than a recycled
                // one being reused.
                setupInnerAdapter(innerRecyclerView, list);
            }
        };
    }

    private void setupInnerAdapter(RecyclerView innerRecyclerView, List list) {
        // The inner adapter shows each string in bold in its own item.
        CommonAdapter adapter = new CommonAdapter<String>(mContext, R.layout.item_diet_fragment_inner_rv, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_diet_inner = holder.getView(R.id.tv_diet_inner);
                tv_diet_inner.setText(s);
                tv_diet_inner.getPaint().setFakeBoldText(true);
            }
        };
        innerRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // An inner item click only shows its position.
                show("click position = " + position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    private HeaderAndFooterWrapper initHeaderAndFooterAdapter(CommonAdapter adapter) {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_healthpage_header, null);
        // These fields must be set before setBanner and setTabLayout run, since both read them.
        diet_banner = headerView.findViewById(R.id.diet_banner);
        diet_tablayout = headerView.findViewById(R.id.diet_tabLayout);
        setBanner();
        setTabLayout();

        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        return headerAndFooterWrapper;
    }

    private Banner diet_banner;

    private void setBanner() {
        //设置banner样式
        diet_banner.setBannerStyle(1);
        //设置图片加载器
        diet_banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List list = new ArrayList();
        // Four images are loaded by path through GlideImageLoader.
        list.add("assets/test/slider04.jpg");
        list.add("assets/test/slider01.jpg");
        list.add("assets/test/slider02.jpg");
        list.add("assets/test/slider03.jpg");
        diet_banner.setImages(list);
        //设置banner动画效果
        diet_banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        diet_banner.isAutoPlay(true);
        //设置轮播时间
        diet_banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        diet_banner.setIndicatorGravity(6);
        // 设置Indicator之间的间隔
        diet_banner.setIndicatorMargin(0, 0, 0, 5);

        // start() comes last, after images, animation, delay and indicator are set.
        diet_banner.start();
    }

    private TabLayout diet_tablayout;

    private void setTabLayout() {
        // Adds three tabs, indexes 0 to 2, each built by getTab.
        for (int i = 0; i < 3; i++) {
            diet_tablayout.addTab(getTab(i));
        }
        diet_tablayout.setTabMode(TabLayout.MODE_FIXED);

    }

    private TabLayout.Tab getTab(int i) {
        TabLayout.Tab tab = diet_tablayout.newTab();
        View tabview = LayoutInflater.from(mContext).inflate(R.layout.view_healthpage_tabview, null);
        TextView tv_tabview = tabview.findViewById(R.id.tv_tabview);
        // Appends the index to the layout's default text: if it reads "Tab", the tabs show "Tab0",
        // "Tab1" and "Tab2".
        tv_tabview.setText(tv_tabview.getText().toString() + i);
        tab.setCustomView(tabview);
        return tab;
    }

    /**
     * Counts load-more requests, only for the message shown.
     */
    private int i = 0;

    private LoadMoreWrapper initLoadMoreAdapter(HeaderAndFooterWrapper headerAndFooterWrapper) {
        final LoadMoreWrapper mLoadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        mLoadMoreWrapper.setLoadMoreView(R.layout.view_healthpage_loading_more);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                show("加载更多。。。" + ++i);


                // Load-more is switched off while a batch is pending, so scrolling again does not
                // queue duplicate batches.
                mLoadMoreWrapper.setCanLoadMore(false);
                //模拟网络请求延迟，数据填充
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Appends 10 rows of 3 one-character strings (30 strings) straight into
                        // the view model's list.
                        for (int j = 0; j < 10; j++) {
                            List list = new ArrayList();
                            for (int l = 0; l < 3; l++) {
                                list.add("" + (char) l);
                            }
                            viewModel.mList.add(list);
                        }
                        // The outermost wrapper is notified, then load-more is switched on again
                        // for the next request.
                        mLoadMoreWrapper.notifyDataSetChanged();
                        mLoadMoreWrapper.setCanLoadMore(true);
                    }
                }, 5000);
            }
        });
        return mLoadMoreWrapper;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification from the view model either builds the list or refreshes it.
        setRecyclerView();
    }
}

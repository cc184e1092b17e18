/*
 * Lists articles from TangYouFragmentVM in a two-column staggered grid, and tapping one opens
 * ArticleActivity. onCreateView builds the view model and subscribes to it. Every notification
 * then goes through update, which ends the shared refresh spinner, decides whether the list may
 * load more, and either assembles a CommonAdapter over viewModel.mList inside a LoadMoreWrapper or
 * only refreshes it. articleAndMealBiz(false) runs when a HealthPageHelperEvent carries position
 * 0, and articleAndMealBiz(true) runs from the wrapper's load-more callback. rvIsInTheTop reports
 * to the host whether the first item is in view.
 */
package com.lanrinex.reborn.view.healthFragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.FragmentTangyouBinding;
import com.lanrinex.reborn.model.ArticleEntity;
import com.lanrinex.reborn.model.ObserveEntity;
import com.lanrinex.reborn.model.event.HealthPageHelperEvent;
import com.lanrinex.reborn.ui.SpacesItemDecoration;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.view.base.BaseRecyclerViewFragment;
import com.lanrinex.reborn.view.support.ArticleActivity;
import com.lanrinex.reborn.viewModel.TangYouFragmentVM;
import com.lanrinex.silient.multi_type_adapter.CommonAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;
import com.lanrinex.silient.multi_type_adapter.wrapper.LoadMoreWrapper;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class TangYouFragment extends BaseRecyclerViewFragment implements Observer {
    private FragmentTangyouBinding binding;
    private TangYouFragmentVM viewModel;
    /**
     * Per-column image width, set once in onCreateView and reused for sizing and for the photo
     * URL.
     */
    private int resWidth;
    private LoadMoreWrapper adapter;
    /**
     * Latest index from HealthPageHelperEvent; here only 0 starts a load.
     */
    private int position = 0;
    /**
     * Stays null until the host posts its first HealthPageHelperEvent, so every use checks it for
     * null.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tangyou, container, false);
        view = binding.getRoot();
        initDataBinding();
        // Matched by the unregister in onDestroyView; a second register of the same subscriber
        // makes EventBus throw, so the view has to be destroyed before it is created again.
        EventBus.getDefault().register(this);
        // Subtracts 16 from the screen width and halves the rest for two columns: a width of 720
        // gives (720 - 16) / 2 = 352.
        resWidth = (AppSizeCalUtil.getWidth() - 4 * 4) / 2;
        return view;
    }

    private void initDataBinding() {
        viewModel = new TangYouFragmentVM(getActivity());
        binding.setViewModel(viewModel);
        // After this, every notifyObservers in the view model lands in update.
        viewModel.addObserver(this);
    }

    private void setRecyclerView() {
        // Reading the adapter back from the RecyclerView means the setup branch runs once and the
        // decoration is added only once.
        adapter = (LoadMoreWrapper) binding.recyclerView.getAdapter();
        if (adapter == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            adapter = initLoadMoreAdapter(initBodyAdapter());
            SpacesItemDecoration decoration = new SpacesItemDecoration(20);
            //设置间隔
            binding.recyclerView.addItemDecoration(decoration);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    private CommonAdapter initBodyAdapter() {
        // Fills item_diet_fragment_rv2 from each ArticleEntity in viewModel.mList.
        return new CommonAdapter<ArticleEntity>(getActivity(), R.layout.item_diet_fragment_rv2, viewModel.mList) {
            @Override
            protected void convert(ViewHolder holder, final ArticleEntity articleEntity, int position) {
                RelativeLayout root = holder.getView(R.id.rl_item);
                ImageView icon = holder.getView(R.id.iv_icon);
                TextView title = holder.getView(R.id.tv_tittle);
                TextView date = holder.getView(R.id.tv_date);
                TextView summary = holder.getView(R.id.tv_summary);
                ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                layoutParams.width = resWidth;
                // Scales by the entity's height over its getWeight value in integer arithmetic:
                // resWidth 352 with values 500 and 400 gives 352 * 500 / 400 = 440. The
                // multiplication comes first so the fraction is not dropped early.
                layoutParams.height = resWidth * articleEntity.getHeight() / articleEntity.getWeight();
                icon.setLayoutParams(layoutParams);
                // Adds a resize parameter with resWidth to the photo URL, matching the request to
                // the column width.
                x.image().bind(icon, articleEntity.getPhoto()+"?x-oss-process=image/resize,w_"+resWidth);
                title.setText(articleEntity.getTittle());
                date.setText(QTimeUtil.toYMDString(articleEntity.getRecTime()));
                summary.setText(articleEntity.getDesc());
                root.setOnClickListener(new OnClickNoDoubleListener(){

                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), ArticleActivity.class);
                        // The start goes through App.instance instead of the hosting activity, and
                        // Android requires the new-task flag when an activity is launched outside
                        // an activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // putExtra takes the entity only because ArticleEntity is Serializable or
                        // Parcelable.
                        intent.putExtra("entity", articleEntity);
                        App.instance.startActivity(intent);
                    }
                });

            }
        };
    }

    private LoadMoreWrapper initLoadMoreAdapter(CommonAdapter commonAdapter) {
        LoadMoreWrapper<CommonAdapter> loadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
        //设置加载中样式
        loadMoreWrapper.setLoadMoreView(R.layout.view_healthpage_loading_more);
        //设置没有更多样式
        loadMoreWrapper.setLoadNoMoreView(R.layout.view_healthpage_loading_no_more);
        //加载更多回调
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //有2中情况。1：从头刷新而刷新。2：从头成功下拉刷新
                if ((mSwipeRefreshLayout == null )) {
                    viewModel.articleAndMealBiz(true);
                } else if (!mSwipeRefreshLayout.isRefreshing()){
                    viewModel.articleAndMealBiz(true);
                }
            }
        });
        return loadMoreWrapper;
    }


    @Override
    public void update(Observable o, Object arg) {
        if (mSwipeRefreshLayout != null) {
            // Ends the spinner for success and failure alike.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        ObserveEntity observeEntity = (ObserveEntity) arg;
        // With a null argument, load-more is switched off as on failure, and the list is still
        // refreshed.
        if (observeEntity == null) {
            // On the first notification adapter is null, so this call is skipped and the wrapper
            // built just after does not receive the flag.
            setLoadMore(false);
            setRecyclerView();
        } else {
            if (observeEntity.isSuccess()) {
                setLoadMore(true);
            } else {
                setLoadMore(false);
            }
            setRecyclerView();
        }
    }


    private void setLoadMore(boolean b) {
        if (adapter != null)
            adapter.setCanLoadMore(b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthPageHelperEvent(HealthPageHelperEvent event) {
        mSwipeRefreshLayout = event.getSwipeRefreshLayout();
        position = event.getPosition();
        // Every event replaces the stored swipe layout, but only index 0 starts a load in this
        // fragment.
        if (position == 0) {
            viewModel.articleAndMealBiz(false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean rvIsInTheTop() {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // No manager exists before the first update, so the list counts as not at the top.
        if (layoutManager == null) return false;
        //当前是瀑布流不同
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        // One entry per span, filled with that span's first fully visible adapter position.
        int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
        staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(into);
        int firstItemPos = findMin(into);//第一个item的位置
        // For example, [1, 0] gives 0 and so true, and [4, 5] gives 4 and so false. A span with
        // nothing fully visible reports RecyclerView.NO_POSITION (-1), which makes the result
        // false.
        return firstItemPos == 0;
    }

    private int findMin(int[] firstPositions) {
        // Requires a non-empty array, which the two-span grid always provides.
        int min = firstPositions[0];
        for (int value : firstPositions) {
            if (value < min) {
                min = value;
            }
        }

        return min;
    }

}

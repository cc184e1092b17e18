/*
 * Diet tab: a lazily loaded fragment with a banner carousel, three shortcut entries and a paged
 * list of diet groups. init binds the list and swipe views, reads the access session from ACache
 * and sets up swipe refresh and load-more. onLazyLoad asks the presenter for the banners, which
 * come back through onBanner, and fetches the first list page itself. Paging state is shared:
 * index is the offset sent to the server, and isRefresh is set by a swipe and consumed by
 * onGetData. composeList unwraps each response into a list delivered on the main thread.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseListBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.model.HealthyModel;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.presenter.HealthyPresenter;
import com.lanrinex.reborn.ui.view.HealthyView;
import com.lanrinex.reborn.util.ACache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DietFragment extends BaseLazyProgressFragment<HealthyPresenter> implements HealthyView,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.bl)
    BannerLayout mBl;
    @BindView(R.id.lv_diet_1)
    LinearLayout mLvDiet1;
    @BindView(R.id.lv_diet_2)
    LinearLayout mLvDiet2;
    @BindView(R.id.lv_diet_3)
    LinearLayout mLvDiet3;
    @BindView(R.id.tv_diet_3)
    TextView mTvDiet3;
    @BindView(R.id.rv_diet)
    RecyclerView mRvDiet;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private DietFragmentAdapter mAdapter;
    /**
     * The page size sent to the server, and also the threshold that marks the last page.
     */
    private int pageSize = 10;
    /**
     * The offset of the next page. It starts at 0, grows by pageSize after each non-empty page and
     * is reset to 0 by a swipe.
     */
    private int index;


    private APIService mAPIService;

    /**
     * Stays null when no user info is cached, and is then sent as null.
     */
    private String accessSession;
    /**
     * onGetData clears this after each successful response. After an error it stays set, so the
     * next successful page replaces the list.
     */
    private boolean isRefresh;
    /**
     * A "no more data" footer, built once in init and re-added whenever a short page arrives.
     */
    private TextView mTextView;


    @Override
    protected HealthyPresenter initPresenter() {
        return new HealthyPresenter(new HealthyModel(), this);
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.fragment_diet;
    }

    @Override
    protected void init() {
        mRvDiet.setNestedScrollingEnabled(false);
        //创建TextView，显示没有更多数据的状态
        mTextView = new TextView(getActivity());
        //设置TextView的内边距
        mTextView.setPadding(10, 20, 10, 20);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(getString(R.string.no_more_data));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //要居中
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mTextView.setLayoutParams(params);

        //获取access_session值
        mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        // getAsObject returns null when nothing is cached under "userInfoEntity".
        UserInfoBean userInfoEntity = (UserInfoBean) ACache.get(getContext()).getAsObject("userInfoEntity");
        if (userInfoEntity != null) {
            accessSession = userInfoEntity.getAccess_session();
        }

        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        // A swipe restarts paging: it resets the offset and marks the response as a refresh before
        // fetching.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                index = 0;
                getData();
            }
        });
        mAdapter = new DietFragmentAdapter(getActivity());
        // Load-more calls onLoadMoreRequested, which fetches the page at the current index.
        mAdapter.setOnLoadMoreListener(this);
        mRvDiet.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDiet.setAdapter(mAdapter);
        initClick();
    }

    @Override
    protected void onLazyLoad() {
        // Banners arrive later through onBanner. The list fetch starts at offset 0 on first load.
        mPresenter.getData("banner_diet_top");
        getData();
    }

    @Override
    public void onBanner(final List<Banner> banners) {
        // The URLs keep the order of banners, so a clicked position indexes the same banner in
        // onBannerItemClick.
        List<String> list = new ArrayList<>();
        for (Banner banner : banners) {
            list.add(banner.getSurfaceUrlBig());
        }
        mBl.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(getActivity()).load(path).into(imageView);
            }
        });
        //设置轮播图
        mBl.setViewUrls(list);
        mBl.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onBannerItemClick(banners, position);
            }
        });
    }

    @Override
    public void onArticleGet(List<Article> articles) {

    }

    @Override
    public void onTreatmentCaseGet(List<TreatmentCase> treatmentCases) {

    }

    @Override
    public void onInfo(List<Banner> banners) {

    }

    /**
     * Each shortcut is throttled to one click per second, so a double tap opens only one activity.
     */
    private void initClick() {
        RxView.clicks(mLvDiet1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), EatActivity.class);
                        startActivity(intent);
                    }
                });
        RxView.clicks(mLvDiet2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), ThreeMealActivity.class);
                        startActivity(intent);
                    }
                });
        RxView.clicks(mLvDiet3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), ArticleListActivity.class);
                        // Passes the shortcut's own label as the list title.
                        intent.putExtra("title", mTvDiet3.getText().toString());
                        intent.putExtra("type", RecyclerModel.ARTICLE_EAT_MORE);
                        startActivity(intent);
                    }
                });
    }

    /**
     * The articleType picks the target: "article", "meal" or "treatment_case". Each gets the
     * detail URL and relation id; any other type returns without starting anything.
     */
    private void onBannerItemClick(List<Banner> banner, int position) {
        Intent intent = new Intent();
        if (banner.get(position).getArticleType().equals("article")) {
            intent.setClass(getActivity(), ArticleActivity.class);
            intent.putExtra("url", banner.get(position).getDetailUrl());
            intent.putExtra("id", banner.get(position).getRelationId());
        } else if (banner.get(position).getArticleType().equals("meal")) {
            intent.putExtra("url", banner.get(position).getDetailUrl());
            intent.putExtra("id", banner.get(position).getRelationId());
            intent.setClass(getActivity(), MealActivity.class);
        } else if (banner.get(position).getArticleType().equals("treatment_case")) {
            intent.putExtra("url", banner.get(position).getDetailUrl());
            intent.putExtra("id", banner.get(position).getRelationId());
            intent.setClass(getActivity(), TreatmentCaseActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }


    /**
     * 网络请求
     */
    private void getData() {
        // Requests the page at index. On success the list goes to onGetData; both success and
        // error end the adapter's loading state, so load-more can fire again.
        mAPIService.getDietFragmentData(accessSession, index, pageSize)
                .compose(composeList())
                .subscribe(new ProgressFragmentSubscriber<List<DietFragmentItem>>(getActivity(), this) {
                    @Override
                    public void onNext(List<DietFragmentItem> list) {
                        super.onNext(list);
                        onGetData(list);
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * A non-empty refresh replaces the data and drops the footer. A non-empty load-more appends it.
     * Either advances index by pageSize (0, 10, 20, ...). An empty refresh empties the list.
     */
    private void onGetData(List<DietFragmentItem> list) {
        // Stops the refresh spinner on every successful response, whether the list is empty or
        // not.
        mSwipe.setRefreshing(false);
        if (list != null) {
            if (list.size() > 0) {
                if (isRefresh) {
                    mAdapter.setNewData(list);
                    mAdapter.removeAllFooterView();
                } else {
                    mAdapter.addData(list);
                }
                index += pageSize;
            } else if (isRefresh) {
                mAdapter.setNewData(list);
            }
        }

        // A null list, or a page shorter than pageSize (for example 7 of 10), is taken as the last
        // page.
        if (list == null || list.size() < pageSize) {
            //不足一页时关闭加载更多
            mAdapter.setEnableLoadMore(false);
            //显示没有更多数据
            mAdapter.removeAllFooterView();
            // Removing footers first keeps repeated short pages from stacking several footers.
            mAdapter.addFooterView(mTextView);

        }
        // Cleared so that later load-more pages append instead of replace.
        isRefresh = false;
    }


    /**
     * Unwraps a BaseListBean. On success it emits the bean's list and completes. Otherwise it
     * passes the status code and message to StatusCodeHandler and emits an ApiException. The
     * network call runs on the io scheduler, and results are observed on the main thread where the
     * views are updated.
     */
    private <T> ObservableTransformer<BaseListBean<T>, T> composeList() {
        return new ObservableTransformer<BaseListBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseListBean<T>> httpResultObservable) {
                return httpResultObservable.flatMap(new Function<BaseListBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final BaseListBean<T> tBaseBean) throws Exception {
                        if (tBaseBean.success()) {
                            return Observable.create(new ObservableOnSubscribe<T>() {
                                @Override
                                public void subscribe(ObservableEmitter<T> e) throws Exception {
                                    try {
                                        e.onNext(tBaseBean.list);
                                        e.onComplete();
                                    } catch (Exception ex) {
                                        e.onError(ex);
                                    }
                                }
                            });
                        }
                        StatusCodeHandler.deal(tBaseBean.status_code, tBaseBean.msg);
                        // If status_code is not numeric, parseInt throws inside flatMap, and
                        // RxJava delivers that exception to onError instead.
                        return Observable.error(new ApiException(Integer.parseInt(tBaseBean.status_code), tBaseBean.msg));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public void showError(String msg) {
        // Also stops the refresh spinner when an error is shown.
        super.showError(msg);
        mSwipe.setRefreshing(false);
    }
}

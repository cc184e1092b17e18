/*
 * Shows a shop screen with a banner carousel, three entry tiles, a cart badge and a two-column
 * goods grid that loads ten items at a time, with pull-to-refresh and load-more. The presenter
 * returns banners and the cart count through the MallView callbacks. The goods list is fetched
 * directly through the API service, and onGetData merges each page using the index offset and the
 * isRefresh flag. The cart badge is cleared and requested again on resume, on refresh and when the
 * cart page returns OK, and an event bus message can also clear it. getData relies on the API
 * service and adapter that init creates.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.CartCountBean;
import com.lanrinex.reborn.bean.GoodsListBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.model.HealthyModel;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.presenter.MallPresenter;
import com.lanrinex.reborn.ui.view.MallView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallFragment extends BaseLazyProgressFragment<MallPresenter> implements MallView, BaseQuickAdapter.RequestLoadMoreListener
{
    @BindView(R.id.bl)
    BannerLayout mBl;
    @BindView(R.id.lv_mall_1)
    LinearLayout mLvMall1;
    @BindView(R.id.lv_mall_2)
    LinearLayout mLvMall2;
    @BindView(R.id.tv_mall_1)
    TextView mTvMall1;
    @BindView(R.id.tv_mall_2)
    TextView mTvMall2;
    @BindView(R.id.lv_mall_3)
    LinearLayout mLvMall3;
    @BindView(R.id.lv_cart)
    BGABadgeLinearLayout mLvCart;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private GoodsAdapter mAdapter;
    /**
     * Items per request, and also the threshold below which a page is treated as the last one.
     */
    private long pageSize = 10L;
    /**
     * Offset of the next page to request. It grows by pageSize only when a page returns items, and
     * pull-to-refresh resets it to 0.
     */
    private long index;
    /**
     * True while a pull-to-refresh request is pending, so onGetData replaces the list instead of
     * appending to it. It is cleared after each successful response.
     */
    private boolean isRefresh;
    /**
     * Footer shown once the list runs out. It is built once here and added again by onGetData.
     */
    private TextView mTextView;

    private APIService mAPIService;

    @Override
    protected MallPresenter initPresenter()
    {
        return new MallPresenter(new HealthyModel(), this);
    }

    @Override
    protected void init()
    {
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        // Stops the goods grid from taking part in nested scrolling with its parent.
        mRvGoods.setNestedScrollingEnabled(false);

        mTextView = new TextView(getActivity());
        mTextView.setPadding(10, 20, 10, 20);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText("没有更多数据");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mTextView.setLayoutParams(params);

        mAPIService = HttpManager.getInstance().provideZhiTangAPI();

        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Resetting the offset and flag makes the next response replace the list starting
                // from the first page. The cart badge is refreshed at the same time.
                isRefresh = true;
                index = 0;
                getData();
                getCartCount();
            }
        });


        mAdapter = new GoodsAdapter(getActivity());
        mAdapter.setOnLoadMoreListener(this);
        mRvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The decoration's span count of 2 must match the layout manager's column count. 40 is the
        // spacing between cells.
        mRvGoods.addItemDecoration(new GridSpacingItemDecoration(2, 40));
        mRvGoods.setAdapter(mAdapter);


        initClick();
    }

    private void initClick()
    {
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // opens only one screen.
        RxView.clicks(mLvMall1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>()
                {
                    @Override
                    public void accept(Object o) throws Exception
                    {
                        Intent intent = new Intent(getActivity(), ArticleListActivity.class);
                        intent.putExtra("title", mTvMall1.getText().toString());
                        intent.putExtra("type", RecyclerModel.SLOW_CARBON_LIFE);
                        startActivity(intent);
                    }
                });

        RxView.clicks(mLvMall2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>()
                {
                    @Override
                    public void accept(Object o) throws Exception
                    {
                        Intent intent = new Intent(getActivity(), ArticleListActivity.class);
                        intent.putExtra("title", mTvMall2.getText().toString());
                        intent.putExtra("type", RecyclerModel.HEALTH_SERVICE);
                        startActivity(intent);
                    }
                });

        RxView.clicks(mLvMall3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>()
                {
                    @Override
                    public void accept(Object o) throws Exception
                    {
                        // The cart page needs a signed-in user, so otherwise the login screen
                        // opens. onActivityResult checks for request code 888 to refresh the
                        // badge.
                        if (UserInfoUtil.isLogin())
                        {
                            Intent intent = new Intent(getActivity(), YZShopActivity.class);
                            intent.putExtra("url", "https://h5.youzan.com/v2/trade/cart?kdt_id=YOUR_KDT_ID");
                            startActivityForResult(intent, 888);
                        }
                        else
                        {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
    }

    @Override
    protected void onLazyLoad()
    {
        // Banners go through the presenter and come back via onBanner, while getData fetches the
        // goods directly.
        mPresenter.getData("banner_goods");
        getData();

        if (UserInfoUtil.isLogin())
        {
            // When the flag is set, the presenter's loginYZ runs with the cached session instead
            // of a cart count request. Nothing is sent if no user info is cached.
            if (Const.YZ_NEED_TO_LOGIN)
            {
                UserInfoBean bean = (UserInfoBean) ACache.get(getContext()).getAsObject("userInfoEntity");
                if (bean != null)
                {
                    String access_session = bean.getAccess_session();
                    mPresenter.loginYZ(access_session);
                }
            }
            else
            {
                getCartCount();
            }
        }
    }

    @Override
    protected int initLayoutResId()
    {
        return R.layout.fragment_mall;
    }

    @Override
    public void onBanner(final List<Banner> banners) {
        // The URL list and the banners share positions, so the click handler can index banners by
        // the clicked position.
        List<String> list = new ArrayList<>();
        for (Banner b : banners) {
            list.add(b.getSurfaceUrlBig());
        }

        mBl.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(getActivity())
                        .load(path)
                        .into(imageView);
            }
        });
        mBl.setViewUrls(list);
        mBl.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onBannerItemClick(banners, position);
            }
        });
    }

    /**
     * 轮播图的点击事件
     */
    private void onBannerItemClick(List<Banner> banners, int position) {
        Intent intent = new Intent(getActivity(), YZShopActivity.class);
        intent.putExtra("url", banners.get(position).getDetailUrl());
        startActivity(intent);
    }

    private void getData()
    {

        // Requests the hot goods page at the current offset. loadMoreComplete runs on both success
        // and error, so the adapter leaves its loading state either way.
        mAPIService.getGoodsList(index, pageSize, "hot")
                .compose(RxHttpResponseCompose.<GoodsListBean>compose())
                .subscribe(new ProgressFragmentSubscriber<GoodsListBean>(getActivity(), this)
                {
                    @Override
                    public void onNext(GoodsListBean bean)
                    {
                        super.onNext(bean);
                        onGetData(bean);
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    private void onGetData(GoodsListBean bean)
    {
        // Stops the refresh spinner whether or not any items came back.
        mSwipe.setRefreshing(false);
        List<GoodsListBean.ItemsBean> datas = bean.getItems();
        if (datas != null && datas.size() > 0)
        {
            // A refresh replaces the list and drops the end footer, while a load-more appends.
            // Either way the offset grows by one page, e.g. from 0 to 10 after a full first page.
            if (isRefresh)
            {
                mAdapter.setNewData(datas);
                mAdapter.removeAllFooterView();
                index += pageSize;
            }
            else
            {
                mAdapter.addData(datas);
                index += pageSize;
            }
        }
        else if (isRefresh)
        {
            mAdapter.setNewData(new ArrayList<GoodsListBean.ItemsBean>());
        }

        // A short or missing page counts as the end. With pageSize 10, a page of 4 items disables
        // load-more and shows the footer. Calling removeAllFooterView first keeps the footer from
        // being added twice.
        if (datas == null || datas.size() < pageSize)
        {
            mAdapter.setEnableLoadMore(false);
            mAdapter.removeAllFooterView();
            mAdapter.addFooterView(mTextView);
        }
        isRefresh = false;
    }

    @Override
    public void onCartCountGet(CartCountBean bean)
    {
        // A count of zero or less leaves the badge hidden, since getCartCount cleared it before
        // the request.
        int count = bean.getData();
        if (count > 0)
        {
            mLvCart.showTextBadge(String.valueOf(count));
        }
    }

    @Override
    public void onLoadMoreRequested()
    {
        getData();
    }

    @Override
    public void showError(String msg)
    {
        super.showError(msg);
        mSwipe.setRefreshing(false);
    }

    private void getCartCount()
    {
        // The badge is cleared first, so a logged-out user or a missing cached user shows no stale
        // count.
        mLvCart.hiddenBadge();
        if (!UserInfoUtil.isLogin())
        {
            return;
        }

        // While this flag is set, the count is not requested here, and onLazyLoad takes the
        // loginYZ path instead.
        if (Const.YZ_NEED_TO_LOGIN)
        {
            return;
        }

        UserInfoBean bean = (UserInfoBean) ACache.get(getContext()).getAsObject("userInfoEntity");
        if (bean != null)
        {
            String access_session = bean.getAccess_session();
            mPresenter.getCartCount(access_session);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the guarded registration in init, so the event bus no longer delivers to this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKick(DataRefreshEvent event)
    {
        // Status 1 clears the cart badge, and any other status is ignored.
        if (event.status == 1)
        {
            mLvCart.hiddenBadge();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the cart page started with code 888 refreshes the count.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK)
        {
            getCartCount();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the badge each time the fragment resumes, so cart changes made on other
        // screens show up.
        getCartCount();
    }
}

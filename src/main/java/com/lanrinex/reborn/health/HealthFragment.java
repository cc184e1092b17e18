/*
 * Shows the health page: a banner carousel at the top, a vertical list of info banners, a story
 * article list and a horizontal list of treatment cases, plus shortcut entries that open list
 * screens. HealthyPresenter fetches the data on lazy load and again on every swipe-to-refresh,
 * then calls back into the HealthyView methods here. Each of those callbacks builds a fresh
 * adapter for its view. The access session is read from the ACache user record once in init and
 * reused by every article request. Item clicks are throttled and sent to a screen chosen by the
 * item's article type.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.model.HealthyModel;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.presenter.HealthyPresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.view.HealthyView;
import com.lanrinex.reborn.util.ACache;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HealthFragment extends BaseLazyProgressFragment<HealthyPresenter> implements HealthyView {
    @BindView(R.id.lv_health_1)
    LinearLayout mLvHealth1;
    @BindView(R.id.lv_health_2)
    LinearLayout mLvHealth2;
    @BindView(R.id.lv_health_3)
    LinearLayout mLvHealth3;
    @BindView(R.id.lv_health_4)
    LinearLayout mLvHealth4;
    @BindView(R.id.rv_case)
    RecyclerView mRvCase;
    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;
    @BindView(R.id.tv_story)
    TextView mTvStory;
    @BindView(R.id.rv_story)
    RecyclerView mRvStory;
    @BindView(R.id.tv_case)
    TextView mTvCase;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Carousel filled by onBanner; a carousel position is the index of the same banner in the list
     * that onBanner received.
     */
    @BindView(R.id.bl)
    BannerLayout mBl;
    /**
     * Session token passed to every getArticles call; it is null when no user record is cached,
     * and a refresh does not read it again.
     */
    private String mAccessSession;

    @Override
    protected HealthyPresenter initPresenter() {
        // The fragment itself is passed as the view, so the presenter can report results through
        // the HealthyView callbacks below.
        return new HealthyPresenter(new HealthyModel(), this);
    }

    @Override
    protected void init() {
        // Reads the cached user record stored under "userInfoEntity"; the cast assumes anything
        // stored there is a UserInfoBean.
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(getContext()).getAsObject("userInfoEntity");
        if (userInfoBean != null) {
            mAccessSession = userInfoBean.getAccess_session();
        } else {
            // Without a cached user, the article requests go out with a null session.
            mAccessSession = null;
        }

        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        // Refresh repeats the four requests of onLazyLoad. The spinner is stopped only by onBanner
        // or showError, so other responses may arrive after it disappears.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData("banner_health_top");
                mPresenter.getData("banner_health_information");
                // The two article requests differ only in their count and category string.
                mPresenter.getArticles(mAccessSession, 0, 8, "tales_of_sugar_friends");
                mPresenter.getArticles(mAccessSession, 0, 6, "treatment_case");
            }
        });

        // Runs after the views are bound, so each shortcut view gets its throttled click handler
        // once per view creation.
        initClick();
    }

    @Override
    protected void onLazyLoad() {
        // The first load uses the same four requests as a swipe refresh: two banner slots by key
        // and two article categories.
        mPresenter.getData("banner_health_top");
        mPresenter.getData("banner_health_information");
        mPresenter.getArticles(mAccessSession, 0, 8, "tales_of_sugar_friends");
        mPresenter.getArticles(mAccessSession, 0, 6, "treatment_case");
    }

    private void initClick() {
        // throttleFirst passes the first tap and drops further taps for one second. Taps at 0 ms,
        // 400 ms and 1200 ms open the screen twice, at 0 and 1200 ms.
        RxView.clicks(mLvHealth1)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), ZiWuZhuLiuActivity.class);
                startActivity(intent);
            }
        });
        // mTvStory and mLvHealth2 open the story list with identical extras, and mTvCase and
        // mLvHealth3 do the same for the case list.
        RxView.clicks(mTvStory)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent i = new Intent(getActivity(), ArticleListActivity.class);
                i.putExtra("title", getString(R.string.tv_health_2));
                i.putExtra("type", RecyclerModel.ARTICLE_STORY);
                startActivity(i);
            }
        });
        RxView.clicks(mLvHealth2)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent i = new Intent(getActivity(), ArticleListActivity.class);
                i.putExtra("title", getString(R.string.tv_health_2));
                i.putExtra("type", RecyclerModel.ARTICLE_STORY);
                startActivity(i);
            }
        });
        RxView.clicks(mLvHealth3)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent i = new Intent(getActivity(), ArticleListActivity.class);
                i.putExtra("title", getString(R.string.tv_health_3));
                i.putExtra("type", RecyclerModel.ARTICLE_CASE);
                startActivity(i);
            }
        });
        RxView.clicks(mTvCase)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent i = new Intent(getActivity(), ArticleListActivity.class);
                i.putExtra("title", getString(R.string.tv_health_3));
                i.putExtra("type", RecyclerModel.ARTICLE_CASE);
                startActivity(i);
            }
        });
        RxView.clicks(mLvHealth4)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent i = new Intent(getActivity(), ArticleListActivity.class);
                i.putExtra("title", getString(R.string.tv_health_4));
                i.putExtra("type", RecyclerModel.ARTICLE_INFORMATION);
                startActivity(i);
            }
        });

    }

    @Override
    protected int initLayoutResId() {
        return R.layout.fragment_health;
    }

    @Override
    public void onBanner(final List<Banner> banner) {
        // The first banner response ends the refresh spinner, whether or not the other three
        // requests have answered.
        mSwipe.setRefreshing(false);

        // URLs are collected in list order, so a carousel position indexes the same banner in
        // onBannerItemClick.
        List<String> images = new ArrayList<>();
        for (Banner banner1 : banner) {
            images.add(banner1.getSurfaceUrlBig());
        }
        // The loader is set again on each response; Glide loads each path into the ImageView the
        // carousel supplies.
        mBl.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(getActivity()).load(path).into(imageView);
            }
        });
        mBl.setViewUrls(images);
        // The listener captures this response's banner list, so after a refresh clicks resolve
        // against the newest list.
        mBl.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

                onBannerItemClick(banner, position);
            }
        });
    }

    @Override
    public void onInfo(List<Banner> banner) {
        // A new adapter is made for each response, which replaces the list contents instead of
        // appending to them.
        BaseQuickAdapter<Banner, BaseViewHolder> adapter = new BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_info) {
            @Override
            protected void convert(BaseViewHolder helper, final Banner item) {
                ImageView imageView = helper.getView(R.id.iv_info);
                Glide.with(getActivity()).load(item.getSurfaceUrlBig()).into(imageView);

                // A new throttled click subscription is attached each time a row is bound,
                // including when a recycled row is bound again.
                RxView.clicks(helper.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBannerItemClick(item);
                    }
                });
            }
        };
        adapter.setNewData(banner);
        mRvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvInfo.setAdapter(adapter);
        // With nested scrolling off, the list does not take scroll gestures for itself.
        mRvInfo.setNestedScrollingEnabled(false);
    }

    @Override
    public void onArticleGet(final List<Article> articles) {
        BaseQuickAdapter<Article, BaseViewHolder> adapter = new BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_article) {
            @Override
            protected void convert(BaseViewHolder helper, final Article item) {
                ImageView iv = helper.getView(R.id.iv_surface);
                // When getWeightSmall() is 300 or more, the suffix from UploadFileBiz.resize(...,
                // 100) is appended to the image URL; smaller values load the URL unchanged.
                if (item.getWeightSmall() >= 300) {
                    Glide.with(getActivity()).load(item.getSurfaceUrlSmall() + UploadFileBiz.resize(getActivity(), 100)).into((ImageView) helper.getView(R.id.iv_surface));
                } else {
                    Glide.with(getActivity()).load(item.getSurfaceUrlSmall()).into(iv);
                }
                helper.setText(R.id.tv_title, item.getName());
                // Time4App.setTime formats the release time; the read count and author name are
                // joined to localized label strings.
                helper.setText(R.id.tv_time, Time4App.setTime(item.getReleaseTime()));
                helper.setText(R.id.tv_read, item.getReadTimes() + getString(R.string.tv_read));
                helper.setText(R.id.tv_author, getString(R.string.tv_author) + item.getAuthorName());
                // Hides the divider only on the row at the last adapter position, for example
                // position 5 of 6.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.view_divider, false);
                }
                RxView.clicks(helper.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onHotArticleItemClick(item);
                    }
                });
            }
        };
        // With more than five articles, show six distinct ones picked at random
        if (articles.size() > 5) {
            // Example: with 10 articles, the loop draws random indices until 6 different articles
            // are collected. Repeats are skipped by contains, so distinctness follows
            // Article.equals. Five or fewer articles are shown as received.
            Random random = new Random();
            List<Article> list = new ArrayList<>();
            while (list.size() < 6) {
                int i = random.nextInt(articles.size());
                if (!list.contains(articles.get(i))) {
                    list.add(articles.get(i));
                }
            }
            adapter.setNewData(list);
        } else {
            adapter.setNewData(articles);
        }

        mRvStory.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStory.setAdapter(adapter);
        mRvStory.setNestedScrollingEnabled(false);
    }

    @Override
    public void onTreatmentCaseGet(final List<TreatmentCase> treatmentCases) {
        // Cases scroll horizontally, unlike the other two lists.
        mRvCase.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<TreatmentCase, BaseViewHolder> adapter = new BaseQuickAdapter<TreatmentCase, BaseViewHolder>(R.layout.item_case) {
            @Override
            protected void convert(BaseViewHolder helper, final TreatmentCase item) {
                // Same image rule as articles, with a threshold of 360 and a resize argument of
                // 120.
                if (item.getWeightSmall() >= 360) {
                    Glide.with(HealthFragment.this).load(item.getSurfaceUrlSmall() + UploadFileBiz.resize(getActivity(), 120)).into((ImageView) helper.getView(R.id.iv_surface));
                } else {
                    Glide.with(HealthFragment.this).load(item.getSurfaceUrlSmall()).into((ImageView) helper.getView(R.id.iv_surface));
                }
                helper.setText(R.id.tv_name, item.getCallName());
                // The age is shown with a fixed unit suffix; Time4App.toNYR formats the group
                // start day.
                helper.setText(R.id.tv_age, item.getAge() + "岁");
                helper.setText(R.id.tv_group, item.getGroupName());
                helper.setText(R.id.tv_time, Time4App.toNYR(item.getGroupBeginDay()));
                RxView.clicks(helper.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A case always opens TreatmentCaseActivity with its detail URL and its
                        // own id, without the type check used for banners.
                        Intent i = new Intent(getActivity(), TreatmentCaseActivity.class);
                        i.putExtra("url", item.getDetailUrl());
                        i.putExtra("id", item.getId());
                        startActivity(i);
                    }
                });
            }
        };
        adapter.setNewData(treatmentCases);
        mRvCase.setAdapter(adapter);
    }

    /**
     * Picks the screen from the article type: "article", "meal" or "treatment_case". Any other
     * type leaves the Intent without a target class, and nothing is started.
     */
    private void onBannerItemClick(List<Banner> banner, int position) {
        Intent i = new Intent();
        if (banner.get(position).getArticleType().equals("article")) {
            i.setClass(getActivity(), ArticleActivity.class);
            i.putExtra("url", banner.get(position).getDetailUrl());
            i.putExtra("id", banner.get(position).getRelationId());
        } else if (banner.get(position).getArticleType().equals("meal")) {
            i.putExtra("url", banner.get(position).getDetailUrl());
            i.putExtra("id", banner.get(position).getRelationId());
            i.setClass(getActivity(), MealActivity.class);
        } else if (banner.get(position).getArticleType().equals("treatment_case")) {
            i.putExtra("url", banner.get(position).getDetailUrl());
            i.putExtra("id", banner.get(position).getRelationId());
            i.setClass(getActivity(), TreatmentCaseActivity.class);
        }
        if (i.getComponent() == null) {
            return;
        }
        startActivity(i);
    }

    /**
     * Same routing as the positional overload, but for a single banner from the info list; the id
     * extra is the banner's relation id.
     */
    private void onBannerItemClick(Banner item) {
        Intent i = new Intent();
        if (item.getArticleType().equals("article")) {
            i.setClass(getActivity(), ArticleActivity.class);
            i.putExtra("url", item.getDetailUrl());
            i.putExtra("id", item.getRelationId());
        } else if (item.getArticleType().equals("meal")) {
            i.putExtra("url", item.getDetailUrl());
            i.putExtra("id", item.getRelationId());
            i.setClass(getActivity(), MealActivity.class);
        } else if (item.getArticleType().equals("treatment_case")) {
            i.putExtra("url", item.getDetailUrl());
            i.putExtra("id", item.getRelationId());
            i.setClass(getActivity(), TreatmentCaseActivity.class);
        }
        if (i.getComponent() == null) {
            return;
        }
        startActivity(i);
    }

    /**
     * Routes hot articles the way banners are routed, except that the id extra is the article's
     * own id rather than a relation id.
     */
    private void onHotArticleItemClick(Article item) {
        Intent i = new Intent();
        if (item.getArticleType().equals("article")) {
            i.setClass(getActivity(), ArticleActivity.class);
            i.putExtra("url", item.getDetailUrl());
            i.putExtra("id", item.getId());
        } else if (item.getArticleType().equals("meal")) {
            i.putExtra("url", item.getDetailUrl());
            i.putExtra("id", item.getId());
            i.setClass(getActivity(), MealActivity.class);
        } else if (item.getArticleType().equals("treatment_case")) {
            i.putExtra("url", item.getDetailUrl());
            i.putExtra("id", item.getId());
            i.setClass(getActivity(), TreatmentCaseActivity.class);
        }
        if (i.getComponent() == null) {
            return;
        }
        startActivity(i);
    }

    @Override
    public void showError(String e) {
        // Besides the base error handling, stops the spinner so a failed request does not leave it
        // running.
        super.showError(e);
        mSwipe.setRefreshing(false);
    }
}

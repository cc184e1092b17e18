/*
 * Builds a health feed screen from four blocks: a top image carousel, an information list, a short
 * article list and a horizontal row of exercise cards. The presenter is asked for two banner sets
 * and an article list on the first lazy load and again on each pull-to-refresh. Its answers come
 * back through the HealthyView callbacks, and each callback builds a fresh adapter and binds it to
 * its RecyclerView or banner. The exercise row is filled once in init from string-array resources.
 * Taps on each block are throttled to one per second and turned into explicit Intents for detail
 * activities, chosen by the item's article type.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.HealthyModel;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.presenter.HealthyPresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.view.HealthyView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HotFragment extends BaseLazyProgressFragment<HealthyPresenter> implements HealthyView{

    /**
     * A new adapter replaces this one on every onArticleGet call, including each refresh.
     */
    private BaseQuickAdapter<Article,BaseViewHolder> mArticleAdapter;

    /**
     * HotFragment_ViewBinding fills these from the inflated layout. The refresh spinner is stopped
     * only in onBanner and in showError.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.bl)
    BannerLayout mBl;
    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;
    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    @BindView(R.id.tv_everyone_watch)
    TextView mtvEveryoneWatch;
    @BindView(R.id.tv_healthy_care_exercises)
    TextView mtvHealthyCareExercises;
    @BindView(R.id.rv_exercise)
    RecyclerView mRvExercise;


    @Override
    protected HealthyPresenter initPresenter() {
        // The presenter receives this fragment as its HealthyView, which is how results can reach
        // the callbacks below.
        return new HealthyPresenter(new HealthyModel(),this);
    }

    @Override
    protected void init() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        // A pull repeats the same three requests as onLazyLoad. If one list is changed, the other
        // must be changed to match, or a refresh will reload different content from the first
        // load.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData("banner_hot_top");
                mPresenter.getData("banner_hot_information");
                mPresenter.getArticles("",0,8,"everyone_watch");
            }
        });

        // The exercise row does not depend on the presenter, so it is built once here and is not
        // rebuilt on load or refresh.
        initExercise();
    }


    @Override
    protected void onLazyLoad() {
        mPresenter.getData("banner_hot_top");
        mPresenter.getData("banner_hot_information");
        mPresenter.getArticles("",0,8,"everyone_watch");
    }

    private void initExercise(){
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens only one ArticleActivity.
        RxView.clicks(mtvHealthyCareExercises).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), ArticleActivity.class);
                        ArticleEntity article = new ArticleEntity();
                        article.setTittle(getString(R.string.health_care_exercises));
                        // When the reborn.backend system property is set, the URL is that value
                        // followed directly by page/health, so the property needs its own trailing
                        // slash. Otherwise a fixed portal address is used.
                        article.setUrl(System.getProperty("reborn.backend") == null ? "http://www.portal.example/health" : System.getProperty("reborn.backend") + "page/health");
                        intent.putExtra("article", article);
                        intent.putExtra("id", -100);
                        startActivity(intent);
                    }
                });
        List<Exercise> list = new ArrayList<>();
        // The four string arrays are read in parallel: entry i of each one describes card i.
        String[] imgUrls = getResources().getStringArray(R.array.exercise_img_url);
        for (int i = 0; i < imgUrls.length && System.getProperty("reborn.backend") != null; i++) imgUrls[i] = imgUrls[i].replaceFirst("^https?://[^/]+/", System.getProperty("reborn.backend") + "img/");
        // Declared final because the click handlers below index it by adapter position when a
        // click arrives.
        final String[] videoUrls = getResources().getStringArray(R.array.exercise_video_url);
        // Same host swap as for the image URLs, but with page/ as the prefix.
        for (int i = 0; i < videoUrls.length && System.getProperty("reborn.backend") != null; i++) videoUrls[i] = videoUrls[i].replaceFirst("^https?://[^/]+/", System.getProperty("reborn.backend") + "page/");
        String[] exerciseNum = getResources().getStringArray(R.array.exercise_num);
        String[] exerciseTitle = getResources().getStringArray(R.array.exercise_title);
        // The loop runs over the title array, so the image, video and number arrays must each have
        // at least as many entries, or an ArrayIndexOutOfBoundsException is thrown. Extra entries
        // in those arrays are ignored.
        for (int i = 0; i < exerciseTitle.length; i++) {
            list.add(new Exercise(imgUrls[i],videoUrls[i],exerciseNum[i],exerciseTitle[i]));
        }
        mRvExercise.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        BaseQuickAdapter<Exercise,BaseViewHolder> adapter = new BaseQuickAdapter<Exercise, BaseViewHolder>(R.layout.item_exercise) {
            @Override
            protected void convert(final BaseViewHolder helper, Exercise item) {

                Glide.with(HotFragment.this)
                        .load(item.getImgUrl())
                        .into((ImageView) helper.getView(R.id.iv_exercise));

                helper.setText(R.id.tv_num,item.getNum());
                helper.setText(R.id.tv_title,item.getTitle());
                // The position is read when the click arrives, not when the card is bound. Card i
                // opens videoUrls[i] because the list was built in the same order as that array.
                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                                ArticleEntity article = new ArticleEntity();
                                article.setTittle(getString(R.string.health_care_exercises));
                                article.setUrl(videoUrls[helper.getAdapterPosition()]);
                                intent.putExtra("id", -100);
                                intent.putExtra("article", article);
                                startActivity(intent);
                            }
                        });
            }
        };

        adapter.setNewData(list);
        mRvExercise.setAdapter(adapter);
    }

    /**
     * Stops the pull-to-refresh spinner, then gives the carousel the big surface URL of each
     * banner in list order, so carousel position p corresponds to list.get(p) in the click
     * handler.
     */
    @Override
    public void onBanner(final List<Banner> list) {
        mSwipe.setRefreshing(false);
        List<String> urls = new ArrayList<>();
        for (Banner banner : list) {
            urls.add(banner.getSurfaceUrlBig());
        }
        // The image loader is set again on every call and loads each carousel image through Glide,
        // bound to the host activity.
        mBl.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String imgUrl, ImageView imageView) {
                Glide.with(HotFragment.this.getActivity())
                        .load(imgUrl)
                        .into(imageView);
            }
        });
        mBl.setViewUrls(urls);
        mBl.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list captured here is the one this call received, so a later onBanner
                // replaces the images and the click targets together.
                onBannerItemClick(list,position);
            }

        });
    }

    /**
     * Each call builds a new adapter for the information list and sets its layout manager again.
     * Item taps open the banner's target through the single-item onBannerItemClick overload.
     */
    @Override
    public void onInfo(List<Banner> list) {
        BaseQuickAdapter<Banner,BaseViewHolder> adapter = new BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_info) {
            @Override
            protected void convert(BaseViewHolder helper, final Banner item) {

                ImageView imageView = (ImageView) helper.getView(R.id.iv_info);

                Glide.with(HotFragment.this.getActivity())
                        .load(item.getSurfaceUrlBig())
                        .into(imageView);
                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onBannerItemClick(item);
                            }
                        });
            }
        };
        adapter.setNewData(list);
        mRvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvInfo.setAdapter(adapter);
        // Nested scrolling is turned off so this list moves with its scrolling parent instead of
        // scrolling on its own.
        mRvInfo.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the article adapter, fills it with at most five articles, and wires the header that
     * opens the full everyone-watched list.
     */
    @Override
    public void onArticleGet(final List<Article> list) {
        mArticleAdapter = new BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_article) {
            @Override
            protected void convert(BaseViewHolder helper, final Article item) {

                ImageView imageView = (ImageView) helper.getView(R.id.iv_surface);
                // When getWeightSmall is 300 or more, the image loads from the small surface URL
                // with the suffix from UploadFileBiz.resize appended. At 299 or less, the URL
                // loads unchanged.
                if (item.getWeightSmall() >= 300) {
                    Glide.with(HotFragment.this.getActivity())
                            .load(item.getSurfaceUrlSmall() + UploadFileBiz.resize(HotFragment.this.getActivity(), 100))
                            .into(imageView);
                }else {
                    Glide.with(HotFragment.this.getActivity())
                            .load(item.getSurfaceUrlSmall())
                            .into(imageView);
                }
                helper.setText(R.id.tv_title, item.getName());
                // Time4App.setTime formats the release time. The read count and the author name
                // are joined with their localized labels: a count of 12 gives 12, a space, then
                // the tv_read string.
                helper.setText(R.id.tv_time, Time4App.setTime(item.getReleaseTime()));
                helper.setText(R.id.tv_read, item.getReadTimes() + " " + getString(R.string.tv_read));
                helper.setText(R.id.tv_author, getString(R.string.tv_author) + " " + item.getAuthorName());

                // hide the divider under the last shown item
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    // The check compares against getData().size() - 1, the last shown item, which
                    // is at most index 4 after the random pick below.
                    helper.setVisible(R.id.view_divider, false);
                }

                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Article taps pass the article's own id, while banner taps pass
                                // the relation id.
                                onHotArticleItemClick(item);
                            }
                        });
            }
        };

        // show five distinct random articles when there are more than five
        if (list.size() > 5) {
            Random random = new Random();
            List<Article> listRandom = new ArrayList<>();
            // Draws random indexes until five different articles are collected. A draw that hits
            // an article already chosen is discarded. For a list of 8, the draws 3, 6, 3, 0, 7, 1
            // keep 3, 6, 0, 7 and 1. Whether two articles count as the same is decided by
            // contains, which uses Article.equals.
            while (listRandom.size() < 5) {
                int index = random.nextInt(list.size());
                if (!listRandom.contains(list.get(index))) {
                    listRandom.add(list.get(index));
                }
            }
            mArticleAdapter.setNewData(listRandom);
        } else {
            // When there are five or fewer articles, they are shown as received, in their original
            // order.
            mArticleAdapter.setNewData(list);
        }

        mRvArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvArticle.setAdapter(mArticleAdapter);
        mRvArticle.setNestedScrollingEnabled(false);
        
        // Opens the full list screen, passing the localized title and
        // RecyclerModel.ARTICLE_EVERYONE_WATCHED as the list type.
        RxView.clicks(mtvEveryoneWatch).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(),ArticleListActivity.class);
                        intent.putExtra("title", getString(R.string.everyone_watch));
                        intent.putExtra("type", RecyclerModel.ARTICLE_EVERYONE_WATCHED);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onTreatmentCaseGet(List<TreatmentCase> list) {
    }

    /**
     * Picks a detail activity for the banner at index by its article type. The types article, meal
     * and treatment_case each pass the detail URL and the relation id. Any other type leaves the
     * Intent without a component, so the check below skips startActivity. The article type must be
     * non-null, because equals is called on it.
     */
    private void onBannerItemClick(List<Banner> list,int index){
        Intent intent = new Intent();
        if(list.get(index).getArticleType().equals("article")){
            intent.setClass(getActivity(), ArticleActivity.class);
            intent.putExtra("url",list.get(index).getDetailUrl());
            intent.putExtra("id",list.get(index).getRelationId());
        }else if(list.get(index).getArticleType().equals("meal")){
            intent.putExtra("url",list.get(index).getDetailUrl());
            intent.putExtra("id",list.get(index).getRelationId());
            intent.setClass(getActivity(),MealActivity.class);
        }else if(list.get(index).getArticleType().equals("treatment_case")){
            intent.putExtra("url",list.get(index).getDetailUrl());
            intent.putExtra("id",list.get(index).getRelationId());
            intent.setClass(getActivity(), TreatmentCaseActivity.class);
        }

        // Logs the type on every tap, including types that open nothing.
        Log.w("HotFragment",list.get(index).getArticleType());
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * Same dispatch as the list overload, but for one banner from the information list and without
     * the log line.
     */
    private void onBannerItemClick(Banner item){
        Intent intent = new Intent();
        if (item.getArticleType().equals("article")) {
            intent.setClass(getActivity(), ArticleActivity.class);
            intent.putExtra("url", item.getDetailUrl());
            intent.putExtra("id", item.getRelationId());
        } else if (item.getArticleType().equals("meal")) {
            intent.putExtra("url", item.getDetailUrl());
            intent.putExtra("id", item.getRelationId());
            intent.setClass(getActivity(), MealActivity.class);
        } else if (item.getArticleType().equals("treatment_case")){
            intent.putExtra("url", item.getDetailUrl());
            intent.putExtra("id", item.getRelationId());
            intent.setClass(getActivity(), TreatmentCaseActivity.class);
        }
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * Same dispatch for an article, except that the id extra is the article's getId instead of a
     * relation id.
     */
    private void onHotArticleItemClick(Article item){
        Intent intent = new Intent();
        if (item.getArticleType().equals("article")) {
            intent.setClass(getActivity(), ArticleActivity.class);
            intent.putExtra("url", item.getDetailUrl());
            intent.putExtra("id", item.getId());
        } else if (item.getArticleType().equals("meal")) {
            intent.putExtra("url", item.getDetailUrl());
            intent.putExtra("id", item.getId());
            intent.setClass(getActivity(), MealActivity.class);
        } else if (item.getArticleType().equals("treatment_case")){
            intent.putExtra("url", item.getDetailUrl());
            intent.putExtra("id", item.getId());
            intent.setClass(getActivity(), TreatmentCaseActivity.class);
        }
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * The base class shows the error first, then the spinner is stopped so a failed refresh does
     * not leave it running.
     */
    @Override
    public void showError(String error) {
        super.showError(error);
        mSwipe.setRefreshing(false);
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.fragment_hot;
    }

}

/*
 * Fetches the user's three-meal list and shows it as a vertical list, one row per meal, each row
 * holding a horizontal strip of dishes. init requests the list through composeList, which turns a
 * successful wrapper into its list and a failed one into an error, and onThreeMealGet then builds
 * the nested adapters. Row position picks the icon and the titles: 0 is breakfast, 1 is lunch and
 * any later row is dinner. Tapping a row's name opens the article list for that meal, and tapping
 * a dish opens that dish.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseListBean;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.presenter.BasePresenter;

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
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ThreeMealActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_three_meal;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The results arrive on the main thread, because composeList sets the threading, so onNext
        // can build adapters and touch views directly.
        mAPIService.getThreeMeals(mAccessSession)
                .compose(this.composeList())
                .subscribe(new ProgressDialogSubscriber<List<ThreeMeal>>(this) {
                    @Override
                    public void onNext(List<ThreeMeal> threeMeals) {
                        super.onNext(threeMeals);
                        onThreeMealGet(threeMeals);
                    }
                });
    }

    /**
     * A new outer adapter is built on each call and replaces any adapter set earlier.
     */
    private void onThreeMealGet(List<ThreeMeal> threeMeals) {
        BaseQuickAdapter<ThreeMeal, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ThreeMeal, BaseViewHolder>(R.layout.item_three_meal) {
            @Override
            protected void convert(BaseViewHolder helper, ThreeMeal item) {
                // Position alone decides the icon and the titles, so list order matters: the first
                // item is shown as breakfast whatever its content.
                int position = helper.getAdapterPosition();
                TextView textView = helper.getView(R.id.tv_name);
                int id;
                if (position == 0) {
                    id = R.drawable.glu_item_morning;
                } else if (position == 1) {
                    id = R.drawable.glu_item_noon;
                } else {
                    id = R.drawable.glu_item_evening;
                }
                Drawable drawable = ContextCompat.getDrawable(mContext, id);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's own minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_name, "天道饮食: " + item.getName());
                // throttleFirst keeps only the first tap in each one-second window, so a quick
                // double tap opens one screen. A new subscription is made on each bind.
                RxView.clicks(helper.getView(R.id.tv_name))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(ThreeMealActivity.this, ArticleListActivity.class);
                                // The title follows the same position rule as the icon: 0 is
                                // breakfast, 1 is lunch, and 2 or more is dinner.
                                intent.putExtra("title", position == 0 ? "早餐" : (position == 1 ? "午餐" : "晚餐"));
                                intent.putExtra("type", RecyclerModel.ARTICLE_DIET);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("tagType", item.getTagType());
                                startActivity(intent);
                            }
                        });
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(ThreeMealActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // Each row gets its own dish adapter, rebuilt whenever the row is bound.
                BaseQuickAdapter<DietFragmentItem.MealsBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<DietFragmentItem.MealsBean, BaseViewHolder>(R.layout.item_meal_diet_fragment) {
                    @Override
                    protected void convert(BaseViewHolder helper, DietFragmentItem.MealsBean bean) {
                        // Dishes whose small-image weight is 360 or more get UploadFileBiz's
                        // resize suffix for 120 appended to the URL; smaller ones load as they
                        // are.
                        if (bean.getWeightSmall() >= 360) {
                            Glide.with(ThreeMealActivity.this).load(bean.getSurfaceUrlSmall() + UploadFileBiz.resize(ThreeMealActivity.this, 120)).into((ImageView) helper.getView(R.id.iv_surface));
                        } else {
                            Glide.with(ThreeMealActivity.this).load(bean.getSurfaceUrlSmall()).into((ImageView) helper.getView(R.id.iv_surface));
                        }
                        helper.setText(R.id.tv_name, bean.getName());
                        RxView.clicks(helper.itemView)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {

                                        Intent intent = new Intent(ThreeMealActivity.this, MealActivity.class);
                                        intent.putExtra("id", bean.getId());
                                        startActivity(intent);
                                    }
                                });
                    }
                };
                // pick up to 6 distinct meals at random
                Random random = new Random();
                List<DietFragmentItem.MealsBean> mealsBeans = new ArrayList<>(6);
                List<Integer> ids = new ArrayList<>(6);
                // count never exceeds the number of dishes, so the loop below always ends. With 4
                // dishes all 4 show in random order; with 10, any 6 distinct ones show; with none,
                // the loop is skipped.
                int count = Math.min(6, item.getMeals().size());
                while (ids.size() < count) {
                    // A repeated index is simply drawn again until count distinct indexes are
                    // collected. Each bind draws afresh.
                    int index = random.nextInt(item.getMeals().size());
                    if (!ids.contains(index)) {
                        ids.add(index);
                    }
                }
                mealsBeans.clear();
                for (Integer integer : ids) {
                    mealsBeans.add(item.getMeals().get(integer));
                }
                // Dishes appear in the order their indexes were drawn.
                baseQuickAdapter.setNewData(mealsBeans);
                recyclerView.setAdapter(baseQuickAdapter);
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter.setNewData(threeMeals);
        mRecycler.setAdapter(baseQuickAdapter);
    }

    /**
     * Generic over the list type K. init uses it with K as List<ThreeMeal>, so the stream emits
     * the wrapper's list field as one item.
     */
    private <K> ObservableTransformer<BaseListBean<K>, K> composeList() {
        return new ObservableTransformer<BaseListBean<K>, K>() {
            @Override
            public ObservableSource<K> apply(Observable<BaseListBean<K>> observable) {
                // Threading is applied after flatMap: the request and the unwrapping run on the io
                // scheduler, and results arrive on the main thread.
                return observable.flatMap(new Function<BaseListBean<K>, ObservableSource<K>>() {
                    @Override
                    public ObservableSource<K> apply(final BaseListBean<K> tBaseBean) throws Exception {
                        // On success the list is emitted once and the stream completes; an
                        // exception while emitting becomes onError.
                        if (tBaseBean.success())
                            return Observable.create(new ObservableOnSubscribe<K>() {
                                @Override
                                public void subscribe(ObservableEmitter<K> emitter) throws Exception {
                                    try {
                                        emitter.onNext(tBaseBean.list);
                                        emitter.onComplete();
                                    } catch (Exception e) {
                                        emitter.onError(e);
                                    }
                                }
                            });
                        // On failure the status code and message go to StatusCodeHandler first,
                        // and then the stream fails with an ApiException. A non-numeric status
                        // code makes parseInt throw, and flatMap also delivers that as an error.
                        StatusCodeHandler.deal(tBaseBean.status_code, tBaseBean.msg);
                        return Observable.error(new ApiException(Integer.parseInt(tBaseBean.status_code), tBaseBean.msg));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

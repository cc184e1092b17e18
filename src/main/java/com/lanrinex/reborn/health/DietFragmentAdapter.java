/*
 * Binds each diet group row: title, content and a horizontal nested list of its meals, showing at
 * most six. When a group has more than six meals, six distinct ones are picked at random on each
 * bind. Tapping a meal opens MealActivity with its id and URL. Tapping the group title opens
 * ArticleListActivity with the ARTICLE_DIET type and the group id.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.RecyclerModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class DietFragmentAdapter extends BaseQuickAdapter<DietFragmentItem, BaseViewHolder> {
    private Context mContext;

    public DietFragmentAdapter(Context context) {
        super(R.layout.item_diet_fragment);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final DietFragmentItem item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        RecyclerView rv = helper.getView(R.id.rv_meal);
        // Every bind creates a new layout manager and inner adapter for the nested list.
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<DietFragmentItem.MealsBean, BaseViewHolder> adapter = new BaseQuickAdapter<DietFragmentItem.MealsBean, BaseViewHolder>(R.layout.item_meal_diet_fragment) {
            @Override
            protected void convert(BaseViewHolder helper, final DietFragmentItem.MealsBean item) {
                // Images with weightSmall of 360 or more get the UploadFileBiz.resize(mContext,
                // 120) suffix added to the URL; smaller ones load the plain URL.
                if (item.getWeightSmall() >= 360) {
                    Glide.with(mContext).load(
                            item.getSurfaceUrlSmall() +
                                    UploadFileBiz.resize(mContext, 120)).
                            into((ImageView) helper.getView(R.id.iv_surface));
                } else {
                    Glide.with(mContext).load(item.getSurfaceUrlSmall()).into((ImageView) helper.getView(R.id.iv_surface));
                }
                helper.setText(R.id.tv_name, item.getName());
                // Throttled to one open per second per tap burst.
                RxView.clicks(helper.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                Intent intent = new Intent(mContext, MealActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("url", item.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        });
            }
        };

        // With more than six meals, six distinct indices are drawn and duplicates are skipped. The
        // loop always ends because at least seven indices exist. For example, with 9 meals the
        // draws 3,7,3,0,8,1,5 keep 3,7,0,8,1,5. The order follows the draws, so the selection
        // changes on every rebind.
        if (item.getMeals().size() > 6) {
            Random random = new Random();
            List<DietFragmentItem.MealsBean> sixList = new ArrayList<>(6);
            List<Integer> list = new ArrayList<>(6);
            while (list.size() < 6) {
                int randomInt = random.nextInt(item.getMeals().size());
                if (!list.contains(randomInt)) {
                    list.add(randomInt);
                }
            }
            sixList.clear();
            for (int i : list) {
                sixList.add(item.getMeals().get(i));
            }
            adapter.setNewData(sixList);
        } else {
            // Six or fewer meals are shown in their given order.
            adapter.setNewData(item.getMeals());
        }
        rv.setAdapter(adapter);
        // The title opens the article list for this group, using its name as the title and its id.
        RxView.clicks(helper.getView(R.id.tv_title))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Intent intent = new Intent(mContext, ArticleListActivity.class);
                        intent.putExtra("title", item.getName());
                        intent.putExtra("type", RecyclerModel.ARTICLE_DIET);
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
    }
}

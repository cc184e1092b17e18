/*
 * Lists meals as article rows and opens MealActivity for the tapped meal, passing its id and
 * detail URL. Paging and loading come from RecyclerFragment, which is configured here with type 7
 * and page flags taken from item ids.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.push.engine.Time4App;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MealListFragment extends RecyclerFragment<DietFragmentItem.MealsBean> {

    @Override
    protected int initType() {
        // Stores the value in the inherited type field as well as returning it.
        type = 7;
        return type;
    }

    @Override
    protected BaseQuickAdapter<DietFragmentItem.MealsBean, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<DietFragmentItem.MealsBean, BaseViewHolder>(R.layout.item_article) {
            @Override
            protected void convert(BaseViewHolder helper, DietFragmentItem.MealsBean item) {
                // Covers with a weightSmall of 360 or more load with the resize suffix for 120, so
                // 360 itself is resized; smaller ones load unchanged.
                if (item.getWeightSmall() >= 360) {
                    Glide.with(mContext)
                            .load(item.getSurfaceUrlSmall()+UploadFileBiz.resize(getActivity(), 120))
                            .into((ImageView) helper.getView(R.id.iv_surface));
                } else {
                    Glide.with(mContext)
                            .load(item.getSurfaceUrlSmall())
                            .into((ImageView) helper.getView(R.id.iv_surface));
                }
                helper.setText(R.id.tv_title,item.getName());
                helper.setText(R.id.tv_time,Time4App.setTime(item.getReleaseTime()));
                helper.setText(R.id.tv_read, item.getReadTimes()+" 阅读");
                helper.setText(R.id.tv_author,"作者: "+item.getAuthorName());
                // Clicks are throttled to one per second, so a double tap starts MealActivity
                // once; MealActivity reads the meal from the "id" extra.
                RxView.clicks(helper.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                Intent intent = new Intent(mContext, MealActivity.class);
                                intent.putExtra("id",item.getId());
                                intent.putExtra("url",item.getDetailUrl());
                                mContext.startActivity(intent);
                            }
                        });
            }
        };
    }

    @Override
    protected String getPageFlag(DietFragmentItem.MealsBean t) {
        // The page flag is the item's id as decimal text; for example, id 42 gives "42".
        return Integer.toString(t.getId());
    }

    @Override
    protected boolean isIdIndex() {
        return true;
    }
}

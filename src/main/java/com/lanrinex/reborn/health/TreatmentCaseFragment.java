/*
 * Shows treatment cases as a two-column grid of square cards, each with a cover image, name, age,
 * group and start month. Tapping a card opens TreatmentCaseActivity with that case's id. The
 * superclass drives the list through the overridden hooks. convert reads mLayoutParams, which is
 * set in initType, so initType has to run before any item is bound.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TreatmentCaseFragment extends RecyclerFragment<TreatmentCase> {


    /**
     * One instance is shared by every card and its cover image, so all cards are the same square
     * size.
     */
    private ConstraintLayout.LayoutParams mLayoutParams;

    @Override
    protected int initType() {
        // Screen width less 70 px, halved, gives the side of each square. For example, 1080 px
        // wide gives (1080 - 70) / 2 = 505.
        int width = (AppSizeCalUtil.getWidth() - 60 - 10) / 2;
        mLayoutParams = new ConstraintLayout.LayoutParams(width, width);
        // The fragment must be created with arguments holding an int "type". Otherwise
        // getArguments() is null or the type reads as 0.
        type = getArguments().getInt("type");
        return type;
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        return new BaseQuickAdapter<TreatmentCase, BaseViewHolder>(R.layout.item_case_list) {
            @Override
            protected void convert(BaseViewHolder helper, TreatmentCase item) {
                helper.itemView.setLayoutParams(mLayoutParams);
                ImageView ivSurface = helper.getView(R.id.iv_surface);
                ivSurface.setLayoutParams(mLayoutParams);
                // Covers whose small weight is at least 480 get the OSS resize suffix for 160 dp.
                // Smaller ones load unchanged.
                if (item.getWeightSmall() >= 480) {
                    Glide.with(getActivity()).load(item.getSurfaceUrlSmall() + UploadFileBiz.resize(mContext, 160)).into(ivSurface);
                } else {
                    Glide.with(getActivity()).load(item.getSurfaceUrlSmall()).into(ivSurface);
                }
                // Age is shown with the "岁" suffix, and the group start day is formatted through
                // Time4App.toNY.
                helper.setText(R.id.tv_name, item.getCallName())
                        .setText(R.id.tv_age, item.getAge() + "岁")
                        .setText(R.id.tv_group, item.getGroupName())
                        .setText(R.id.tv_time, Time4App.toNY(item.getGroupBeginDay()));
                // Only the first click in any one-second window is handled, so a quick double tap
                // opens one detail screen.
                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCaseItemClick(item);
                    }
                });
            }
        };


    }

    @Override
    protected String getPageFlag(TreatmentCase treatmentCase) {
        // The case id becomes the page flag and is also stored in the inherited pageFlag field.
        pageFlag = Integer.toString(treatmentCase.getId());
        return pageFlag;
    }


    private void onCaseItemClick(TreatmentCase treatmentCase) {
        Intent intent = new Intent();
        // TreatmentCaseActivity receives the case under the "id" extra.
        intent.putExtra("id", treatmentCase.getId());
        intent.setClass(getActivity(), TreatmentCaseActivity.class);
        startActivity(intent);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        GridLayoutManager mlayout = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // The decoration is given 2 and 20, matching the grid's two columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20));
        mRecyclerView.setHasFixedSize(true);
        return mlayout;
    }

    @Override
    protected boolean isIdIndex() {
        return true;
    }

}

/*
 * Shows goods in a two-column grid inside a RecyclerFragment, using GoodsAdapter for the cells.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.GoodsListBean;
import com.lanrinex.reborn.util.AppSizeCalUtil;

public class GoodsListFragment extends RecyclerFragment<GoodsListBean.ItemsBean> {
    @Override
    protected int initType() {
        // The list type comes from the fragment's "type" argument, so it must be created with
        // arguments.
        type = getArguments().getInt("type");
        // Padding is 20 dp at the sides, 10 dp at the top and none at the bottom, converted to
        // pixels for this device.
        mRecyclerView.setPadding(AppSizeCalUtil.dp2px(getActivity(),20), AppSizeCalUtil.dp2px(getActivity(),10), AppSizeCalUtil.dp2px(getActivity(),20), 0);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        //这里添加间隔分割线
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 40));
        return type;
    }

    @Override
    protected BaseQuickAdapter<GoodsListBean.ItemsBean, BaseViewHolder> initAdapter() {
        return new GoodsAdapter(getContext());
    }

    @Override
    protected String getPageFlag(GoodsListBean.ItemsBean entity) {
        return null;
    }

    @Override
    protected boolean isIdIndex() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        // Two columns, the same count given to the spacing decoration.
        return new GridLayoutManager(getActivity(), 2);

    }
}

/*
 * Shows a strip of images from drawable resource ids, each item given a width set by the caller
 * and the full parent height.
 */
package com.lanrinex.reborn.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;

/**
 * 信息流Adapter
 */

public class MaiFlowAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int width;

    public MaiFlowAdapter(int width) {
        super(R.layout.item_mai_flow);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        ((ImageView) holder.getView(R.id.iv_flow)).setImageResource(item);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The width is applied again on every bind so a changed width reaches recycled views; -1
        // is MATCH_PARENT.
        layoutParams.width = width;
        layoutParams.height = -1;
        holder.itemView.setLayoutParams(layoutParams);

    }

    /**
     * Rebinds every row so the new width takes effect at once.
     */
    public void setWidth(int width) {
        this.width = width;
        notifyDataSetChanged();
    }
}

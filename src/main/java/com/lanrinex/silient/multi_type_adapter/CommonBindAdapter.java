package com.lanrinex.silient.multi_type_adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;

import java.util.List;

/**
 * Adapter over a data-binding item layout: each item is inflated through DataBindingUtil and its
 * variable variableId is set to the list element. Subclasses that override convert call super
 * first.
 */
public class CommonBindAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;
    protected int mVariableId;

    public CommonBindAdapter(Context context, int layoutId, List<T> datas, int variableId) {
        super(context, datas);
        mLayoutId = layoutId;
        mVariableId = variableId;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false);
        return binding.getRoot();
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        convert(holder, t);
    }

    public void convert(ViewHolder holder, T t) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setVariable(mVariableId, t);
        // Bound now rather than on the next frame, so the row is measured with its data.
        binding.executePendingBindings();
    }
}

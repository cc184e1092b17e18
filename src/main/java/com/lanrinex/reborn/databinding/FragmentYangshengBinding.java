/*
 * Abstract typed binding for the fragment_yangsheng layout, holding a single RecyclerView field
 * and a bindable YangShengFragmentVM. Callers get an instance either by inflating the layout
 * through one of the inflate overloads or by wrapping an inflated view with bind. Every overload
 * without a DataBindingComponent argument uses DataBindingUtil's default component. setViewModel
 * is left to the subclass, and getViewModel returns whatever that subclass stored.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.YangShengFragmentVM;

public abstract class FragmentYangshengBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected YangShengFragmentVM mViewModel;

    /**
     * The RecyclerView arrives already resolved from the layout and stays fixed for the life of
     * the binding.
     */
    protected FragmentYangshengBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable YangShengFragmentVM vm);

    @Nullable
    public YangShengFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentYangshengBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, supplying DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentYangshengBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentYangshengBinding>inflate(inflater, R.layout.fragment_yangsheng, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentYangshengBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentYangshengBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller is responsible for attaching
        // the returned root.
        return DataBindingUtil.<FragmentYangshengBinding>inflate(inflater, R.layout.fragment_yangsheng, null, false, bindingComponent);
    }
    public static FragmentYangshengBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentYangshengBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the result of ViewDataBinding.bind for the fragment_yangsheng layout id to this
        // type.
        return (FragmentYangshengBinding)bind(bindingComponent, view, R.layout.fragment_yangsheng);
    }
}

/*
 * Abstract typed binding for the fragment_urine_repo_list layout that exposes its RecyclerView and
 * SwipeRefreshLayout as final fields and holds an UrineRepoListVM in the bindable mViewModel.
 * Every inflate overload ends in DataBindingUtil.inflate with this layout id. When no
 * DataBindingComponent is given, the default one is used; when no parent is given, the parent is
 * null and attachToRoot is false. The bind overloads wrap a view that is already inflated instead.
 * Subclasses supply setViewModel and so decide whether a new view model marks anything dirty.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.UrineRepoListVM;

public abstract class FragmentUrineRepoListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    protected UrineRepoListVM mViewModel;

    /**
     * Receives both views already resolved from the layout; localFieldCount is passed through
     * unchanged to ViewDataBinding.
     */
    protected FragmentUrineRepoListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                           RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(@Nullable UrineRepoListVM vm);

    @Nullable
    public UrineRepoListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentUrineRepoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUrineRepoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUrineRepoListBinding>inflate(inflater, R.layout.fragment_urine_repo_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUrineRepoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUrineRepoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUrineRepoListBinding>inflate(inflater, R.layout.fragment_urine_repo_list, null, false, bindingComponent);
    }
    public static FragmentUrineRepoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUrineRepoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view is expected to come from fragment_urine_repo_list; the result of
        // ViewDataBinding.bind for that layout id is cast to this type.
        return (FragmentUrineRepoListBinding)bind(bindingComponent, view, R.layout.fragment_urine_repo_list);
    }
}

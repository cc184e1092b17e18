/*
 * Declares the typed binding for the item_news_list_rv layout: public references to its badge
 * container, root card, inner ConstraintLayout, title TextView and divider view, plus the
 * protected ItemNewsListVM variable. The inflate overloads and bind obtain an instance through
 * DataBindingUtil, filling in the default DataBindingComponent when none is passed. Subclasses
 * supply setViewModel.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ItemNewsListVM;

public abstract class ItemNewsListRvBinding extends ViewDataBinding {
    // views
    @NonNull
    public final BGABadgeRelativeLayout badge;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final CardView cvRoot;
    @NonNull
    public final TextView itemTittle;
    @NonNull
    public final View viewDivide;
    // variables
    @Bindable
    protected ItemNewsListVM mViewModel;

    /**
     * The views arrive already located by the subclass, and this constructor only stores them, so
     * their order must match the parameter list.
     */
    protected ItemNewsListRvBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BGABadgeRelativeLayout badge
        , ConstraintLayout clRoot
        , CardView cvRoot
        , TextView itemTittle
        , View viewDivide
    ) {
        super(bindingComponent, root, localFieldCount);
        this.badge = badge;
        this.clRoot = clRoot;
        this.cvRoot = cvRoot;
        this.itemTittle = itemTittle;
        this.viewDivide = viewDivide;
    }
    /**
     * getViewModel returns mViewModel as last stored by the implementation, which is null until a
     * model is set.
     */
    public abstract void setViewModel(@Nullable ItemNewsListVM ViewModel);

    @Nullable
    public ItemNewsListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemNewsListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, a non-null parent is used only for the new root's layout
     * parameters; with true, the root is also added to that parent.
     */
    @NonNull
    public static ItemNewsListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNewsListRvBinding>inflate(inflater, R.layout.item_news_list_rv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNewsListRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static ItemNewsListRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNewsListRvBinding>inflate(inflater, R.layout.item_news_list_rv, null, false, bindingComponent);
    }
    public static ItemNewsListRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from item_news_list_rv, and the result is cast to this type.
     */
    public static ItemNewsListRvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNewsListRvBinding)bind(bindingComponent, view, R.layout.item_news_list_rv);
    }
}

/*
 * Declares the public binding type for the activity_message_detail layout. It exposes a
 * CircleImageView portrait, an InertiaScrollView, a RecyclerView, the rlReplylist RelativeLayout,
 * four text views and the included title bar binding. A subclass supplies these views through the
 * protected constructor and implements setViewModel for a MessageDetailActivityVM, which is held
 * in the @Bindable field mViewModel. The static inflate and bind methods pass the layout id to
 * DataBindingUtil, which returns the binding for that layout.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView civPortrait;
    @NonNull
    public final com.lanrinex.reborn.ui.InertiaScrollView inertiaScrollView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlReplylist;
    @NonNull
    public final IncludeTittleBarBinding tittle;
    @NonNull
    public final TextView tvCutOff;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvNickname;
    /**
     * The views arrive already located by the subclass, so the argument order here must match the
     * order the subclass uses.
     */
    protected ActivityMessageDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView civPortrait
        , com.lanrinex.reborn.ui.InertiaScrollView inertiaScrollView
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout rlReplylist
        , IncludeTittleBarBinding tittle
        , TextView tvCutOff
        , TextView tvDate
        , TextView tvMessage
        , TextView tvNickname
    ) {
        super(bindingComponent, root, localFieldCount);
        this.civPortrait = civPortrait;
        this.inertiaScrollView = inertiaScrollView;
        this.recyclerView = recyclerView;
        this.rlReplylist = rlReplylist;
        this.tittle = tittle;
        // Links the included title bar to this binding as soon as it is assigned, so the title
        // bar's rebind requests go through this binding.
        setContainedBinding(this.tittle);
        this.tvCutOff = tvCutOff;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.tvNickname = tvNickname;
    }
    /**
     * Implemented by the subclass, which decides whether setting the view model marks the binding
     * dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.lanrinex.reborn.viewModel.MessageDetailActivityVM viewModel);
    @Nullable
    public com.lanrinex.reborn.viewModel.MessageDetailActivityVM getViewModel() {
        return mViewModel;
    }
    @Bindable
    protected com.lanrinex.reborn.viewModel.MessageDetailActivityVM mViewModel;
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload is the one that actually inflates; the others fill in the default component
     * and, for the two-argument forms, a null parent with attachToRoot set to false.
     */
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMessageDetailBinding)DataBindingUtil.<ActivityMessageDetailBinding>inflate(inflater, com.lanrinex.reborn.R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMessageDetailBinding)DataBindingUtil.<ActivityMessageDetailBinding>inflate(inflater, com.lanrinex.reborn.R.layout.activity_message_detail, null, false, bindingComponent);
    }
    /**
     * Uses the default DataBindingComponent, which may be null.
     */
    public static ActivityMessageDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only valid for a view inflated from activity_message_detail, because the result is cast to
     * this type.
     */
    public static ActivityMessageDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMessageDetailBinding)bind(bindingComponent, view, com.lanrinex.reborn.R.layout.activity_message_detail);
    }
}

/*
 * Abstract binding for the activity_med_edit1 layout. It exposes final references to its image,
 * rows, switch and text views, and to the included title-bar binding. It also holds a @Bindable
 * MedEditVM slot that the subclass fills through setViewModel. The static inflate and bind
 * overloads pass R.layout.activity_med_edit1 to DataBindingUtil or ViewDataBinding and cast the
 * result to this type; overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.MedEditVM;

public abstract class ActivityMedEdit1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMedType;
    @NonNull
    public final LinearLayout llMedPic;
    @NonNull
    public final RelativeLayout rlActualUse;
    @NonNull
    public final RelativeLayout rlDocAdvice;
    @NonNull
    public final RelativeLayout rlMedTime;
    @NonNull
    public final RelativeLayout rlNotify;
    /**
     * The toggle view type comes from the com.sevenheaven.iosswitch library, not from the
     * platform.
     */
    @NonNull
    public final ShSwitchView shSwitchView;
    @NonNull
    public final IncludeTittleBarBinding tittle;
    @NonNull
    public final TextView tvActualUse;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvDocAdvice;
    @NonNull
    public final TextView tvMed;
    @NonNull
    public final TextView tvMedTime;
    @NonNull
    public final TextView tvPeriod;
    @Bindable
    protected MedEditVM mViewModel;

    /**
     * The views arrive in this fixed order from the subclass, which unpacks them from its mapped
     * binding slots; localFieldCount is its number of observed fields.
     */
    protected ActivityMedEdit1Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivMedType
        , LinearLayout llMedPic
        , RelativeLayout rlActualUse
        , RelativeLayout rlDocAdvice
        , RelativeLayout rlMedTime
        , RelativeLayout rlNotify
        , ShSwitchView shSwitchView
        , IncludeTittleBarBinding tittle
        , TextView tvActualUse
        , TextView tvCommit
        , TextView tvDelete
        , TextView tvDocAdvice
        , TextView tvMed
        , TextView tvMedTime
        , TextView tvPeriod
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivMedType = ivMedType;
        this.llMedPic = llMedPic;
        this.rlActualUse = rlActualUse;
        this.rlDocAdvice = rlDocAdvice;
        this.rlMedTime = rlMedTime;
        this.rlNotify = rlNotify;
        this.shSwitchView = shSwitchView;
        this.tittle = tittle;
        // Makes this binding the container of the title-bar binding so the child's rebind requests
        // go through this one; it needs tittle assigned first.
        setContainedBinding(this.tittle);
        this.tvActualUse = tvActualUse;
        this.tvCommit = tvCommit;
        this.tvDelete = tvDelete;
        this.tvDocAdvice = tvDocAdvice;
        this.tvMed = tvMed;
        this.tvMedTime = tvMedTime;
        this.tvPeriod = tvPeriod;
    }

    /**
     * Each concrete subclass decides how the view model is stored and which views it refreshes.
     */
    public abstract void setViewModel(@Nullable MedEditVM viewModel);

    @Nullable
    public MedEditVM getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static ActivityMedEdit1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMedEdit1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return (ActivityMedEdit1Binding) DataBindingUtil.<ActivityMedEdit1Binding>inflate(inflater, R.layout.activity_med_edit1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMedEdit1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMedEdit1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, so the caller must add binding.getRoot() to a view
        // tree itself.
        return (ActivityMedEdit1Binding) DataBindingUtil.<ActivityMedEdit1Binding>inflate(inflater, R.layout.activity_med_edit1, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_med_edit1, instead of inflating a new one.
     */
    public static ActivityMedEdit1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedEdit1Binding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the lookup can check the view against activity_med_edit1.
        return (ActivityMedEdit1Binding)bind(bindingComponent, view, R.layout.activity_med_edit1);
    }
}

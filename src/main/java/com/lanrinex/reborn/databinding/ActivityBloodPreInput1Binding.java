/*
 * Abstract binding for the activity_blood_pre_input1 layout. It holds final references to the
 * layout's views, the included title-bar binding and a @Bindable view model slot that the subclass
 * fills through setViewModel. The static inflate and bind overloads all lead to DataBindingUtil or
 * ViewDataBinding with R.layout.activity_blood_pre_input1 and cast the result to this type.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). Callers get
 * typed views without looking them up by id.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.BloodPreInputVM;

public abstract class ActivityBloodPreInput1Binding extends ViewDataBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final FrameLayout flPicker;
    @NonNull
    public final LinearLayout llPickTittle;
    @NonNull
    public final RelativeLayout rlMeasureTime;
    @NonNull
    public final RelativeLayout rlRemarks;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final IncludeTittleBarBinding tittle;
    @NonNull
    public final TextView tvRemarks;
    @NonNull
    public final TextView tvRemarksTittle;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected BloodPreInputVM mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass watches through
     * updateRegistration; the base class sizes its tracking for that many.
     */
    protected ActivityBloodPreInput1Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnCommit
        , FrameLayout flPicker
        , LinearLayout llPickTittle
        , RelativeLayout rlMeasureTime
        , RelativeLayout rlRemarks
        , TextView textView5
        , IncludeTittleBarBinding tittle
        , TextView tvRemarks
        , TextView tvRemarksTittle
        , TextView tvTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCommit = btnCommit;
        this.flPicker = flPicker;
        this.llPickTittle = llPickTittle;
        this.rlMeasureTime = rlMeasureTime;
        this.rlRemarks = rlRemarks;
        this.textView5 = textView5;
        this.tittle = tittle;
        // Makes this binding the container of the title-bar binding, so a rebind request from the
        // child goes through this one; it must follow the assignment because it reads this.tittle.
        setContainedBinding(this.tittle);
        this.tvRemarks = tvRemarks;
        this.tvRemarksTittle = tvRemarksTittle;
        this.tvTime = tvTime;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a rebind; passing null
     * clears the bound text and click listeners.
     */
    public abstract void setViewModel(@Nullable BloodPreInputVM viewModel);

    @Nullable
    public BloodPreInputVM getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static ActivityBloodPreInput1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodPreInput1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters and the caller adds the view.
        return (ActivityBloodPreInput1Binding) DataBindingUtil.<ActivityBloodPreInput1Binding>inflate(inflater, R.layout.activity_blood_pre_input1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBloodPreInput1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBloodPreInput1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, so the caller must add binding.getRoot() to a view
        // tree itself.
        return (ActivityBloodPreInput1Binding) DataBindingUtil.<ActivityBloodPreInput1Binding>inflate(inflater, R.layout.activity_blood_pre_input1, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_blood_pre_input1, such as one set by
     * setContentView, rather than inflating a new one.
     */
    public static ActivityBloodPreInput1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBloodPreInput1Binding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBloodPreInput1Binding)bind(bindingComponent, view, R.layout.activity_blood_pre_input1);
    }
}

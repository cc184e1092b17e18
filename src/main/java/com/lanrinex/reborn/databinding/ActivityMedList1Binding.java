/*
 * Declares the public binding type for the activity_med_list1 layout. It holds final references to
 * two floating action buttons, a floating actions menu, the fabBoard view, the edit button, a
 * RecyclerView, a SwipeRefreshLayout and the included title bar binding. A subclass supplies these
 * views through the protected constructor and implements setViewModel. The static inflate and bind
 * methods pass the layout id to DataBindingUtil, which returns the binding for that layout. The
 * view model sits in the @Bindable field mViewModel and is read back with getViewModel.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ActivityMedList1Binding extends ViewDataBinding {
    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionButton addmessage;
    @NonNull
    public final android.widget.Button btnEdit;
    @NonNull
    public final View fabBoard;
    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionButton fabDelete;
    @NonNull
    public final com.getbase.floatingactionbutton.FloatingActionsMenu floatingLabels;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final IncludeTittleBarBinding tittle;
    /**
     * localFieldCount sizes the table of observed fields in ViewDataBinding; the subclass passes
     * 1, for the title bar.
     */
    protected ActivityMedList1Binding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.getbase.floatingactionbutton.FloatingActionButton addmessage
        , android.widget.Button btnEdit
        , View fabBoard
        , com.getbase.floatingactionbutton.FloatingActionButton fabDelete
        , com.getbase.floatingactionbutton.FloatingActionsMenu floatingLabels
        , android.support.v7.widget.RecyclerView recyclerView
        , android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout
        , IncludeTittleBarBinding tittle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addmessage = addmessage;
        this.btnEdit = btnEdit;
        this.fabBoard = fabBoard;
        this.fabDelete = fabDelete;
        this.floatingLabels = floatingLabels;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tittle = tittle;
        // setContainedBinding links the included title bar to this binding, so the title bar's
        // rebind requests go through this binding.
        setContainedBinding(this.tittle);
    }
    public abstract void setViewModel(@Nullable com.lanrinex.reborn.viewModel.MedListVM viewModel);
    @Nullable
    public com.lanrinex.reborn.viewModel.MedListVM getViewModel() {
        return mViewModel;
    }
    @Bindable
    protected com.lanrinex.reborn.viewModel.MedListVM mViewModel;
    /**
     * Uses the default DataBindingComponent, the one set with DataBindingUtil.setDefaultComponent,
     * which may be null.
     */
    @NonNull
    public static ActivityMedList1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMedList1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMedList1Binding)DataBindingUtil.<ActivityMedList1Binding>inflate(inflater, com.lanrinex.reborn.R.layout.activity_med_list1, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static ActivityMedList1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMedList1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMedList1Binding)DataBindingUtil.<ActivityMedList1Binding>inflate(inflater, com.lanrinex.reborn.R.layout.activity_med_list1, null, false, bindingComponent);
    }
    /**
     * The view must come from activity_med_list1, because the result is cast to this type.
     */
    public static ActivityMedList1Binding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMedList1Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMedList1Binding)bind(bindingComponent, view, com.lanrinex.reborn.R.layout.activity_med_list1);
    }
}

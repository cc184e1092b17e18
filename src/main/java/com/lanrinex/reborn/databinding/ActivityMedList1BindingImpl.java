/*
 * Implements ActivityMedList1Binding by locating the layout's views and wiring only the included
 * title bar. mapBindings fills a 9-slot array: slot 0 is the root ConstraintLayout, slot 1 the
 * include_tittle_bar binding, and slots 2 to 8 the views looked up by id. invalidateAll and title
 * bar changes set bits in mDirtyFlags, which is guarded by synchronized(this). executeBindings
 * clears those bits and binds the title bar. No view here is driven by the view model.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityMedList1BindingImpl extends ActivityMedList1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 under the root (index 0) is the include_tittle_bar layout. The 9 is the total
        // slot count, the same size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {1},
            new int[] {R.layout.include_tittle_bar});
        // Views located by id fill slots 2 to 8 and are handed to the parent constructor
        // untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.fab_board, 4);
        sViewsWithIds.put(R.id.floating_labels, 5);
        sViewsWithIds.put(R.id.addmessage, 6);
        sViewsWithIds.put(R.id.fab_delete, 7);
        sViewsWithIds.put(R.id.btn_edit, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActivityMedList1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMedList1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the title bar at index 0. The argument order follows the
        // parent constructor: for example, slot 6 becomes addmessage and slot 8 becomes btnEdit.
        super(bindingComponent, root, 1
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[4]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the binding to its root so DataBindingUtil can find it later, then schedules the
        // first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full rebind and replaces whatever flags were set before.
                mDirtyFlags = 0x4L;
        }
        tittle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's own pending work keeps this binding pending too.
        if (tittle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; for any other id the value is ignored and false is
        // returned.
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.MedListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.MedListVM ViewModel) {
        // Only stores the reference. No bit is set, no change is announced and no rebind is
        // requested, because executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        // A field id 0 change in the title bar sets bit 0x1 and returns true, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets hasPendingBindings turn false after
        // this pass unless a new change arrives. The title bar is then bound whatever bits were
        // set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(tittle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

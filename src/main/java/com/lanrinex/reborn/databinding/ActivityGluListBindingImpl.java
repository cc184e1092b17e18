/*
 * Concrete binding for the list screen. It maps four views, one of which is the included title
 * bar, and observes only that title bar. setViewModel stores the view model without setting a
 * dirty bit or requesting a rebind. executeBindings only clears the bits and runs the title bar's
 * own bindings.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityGluListBindingImpl extends ActivityGluListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: root at 0, the title bar include at 1, then the swipe layout at 2
        // and the recycler view at 3 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {1},
            new int[] {R.layout.include_tittle_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    private long mDirtyFlags = -1L;

    public ActivityGluListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGluListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is slot 0, which onFieldChange routes to onChangeTittle.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[1]
            );
        // Clears the tag on the root view so it carries no leftover layout tag.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. The only other bit used is 0x1, for a title bar
                // change.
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
        if (tittle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.GluListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.GluListVM ViewModel) {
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
        // A change is taken only when fieldId is 0. It sets 0x1 and returns true so a rebind is
        // scheduled.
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
        synchronized(this) {
            // The bits are zeroed without being read, because no view here depends on them. This
            // keeps hasPendingBindings from reporting work that is already done.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tittle);
    }
}

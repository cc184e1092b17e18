/*
 * Binds the chart screen's root layout, whose views carry no binding expressions, so its binding
 * work is limited to forwarding to the included title bar. The constructor maps four slots and
 * invalidates everything. invalidateAll and executeBindings reset this binding's dirty bits and
 * pass the work on to the title bar, and the only observed local field is the title bar itself in
 * slot 0.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityChartBindingImpl extends ActivityChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root layout, 1 the included title bar, 2 the indicator and 3 the
        // view pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {1},
            new int[] {R.layout.include_tittle_bar});
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id and placed in the given slots.
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityChartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the title bar in onFieldChange case 0.
        super(bindingComponent, root, 1
            , (MagicIndicator) bindings[2]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks everything invalid; the title bar is invalidated separately
                // because it tracks its own flags.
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
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.ChartVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.ChartVM ViewModel) {
        // Only the reference is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other slot returns false.
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object change of the title-bar binding sets bit 0x1, which
                    // executeBindings only clears.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Every dirty bit is cleared without touching any view, since the only work left is
            // the title bar's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tittle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tittle
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills the step-rank binding from the inflated layout by slot index and tracks whether a rebind
 * is pending, using a dirty-flag word guarded by synchronized(this). The constructor maps the
 * layout into twelve slots, casts each slot to its field and calls invalidateAll, which marks this
 * binding and the included title bar dirty and requests a rebind. Changes reported by the title
 * bar arrive through onFieldChange and set flag 0x1. executeBindings clears the flags and rebinds
 * only the title bar, since nothing is read from the view model.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.StepRankVM;

public class ActivityStepRankBindingImpl extends ActivityStepRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 root, 1 the included title bar, 2-11 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits under slot 0, the root. Its tag name, slot 1 and layout are held in
        // parallel one-element arrays.
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {1},
            new int[] {R.layout.include_tittle_bar});
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view with the slot the private constructor casts. For example,
        // R.id.iv_portrait maps to 5 and bindings[5] becomes ivPortrait, so an index changed here
        // must be changed there too.
        sViewsWithIds.put(R.id.rl_chart, 2);
        sViewsWithIds.put(R.id.lineChart, 3);
        sViewsWithIds.put(R.id.rl_mine, 4);
        sViewsWithIds.put(R.id.iv_portrait, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_rank_sub, 7);
        sViewsWithIds.put(R.id.tv_steps, 8);
        sViewsWithIds.put(R.id.rl_rank, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.iv_rank_no_data, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityStepRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStepRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observed local field, the title bar at index 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (LineChart) bindings[3]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[9]
            , (IncludeTittleBarBinding) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag, after which setRootTag records this binding on the root and
        // invalidateAll queues the first bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings runs; 0x4
                // is flag 2 in the mapping below.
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
        // Any other id returns false. A model of another type fails the cast with
        // ClassCastException, while null passes.
        if (1 == variableId) {
            setViewModel((StepRankVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepRankVM ViewModel) {
        // Only stores the view model. The activity fills the views itself, so nothing is read
        // from it here.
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
                return onChangeTittle((IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTittle(IncludeTittleBarBinding Tittle, int fieldId) {
        // Only fieldId 0 sets flag 0x1. Returning true tells the base class to request a rebind,
        // while false ignores the change.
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
            // The flags are cleared under the lock before binding, so a change that arrives during
            // the pass marks them again and is not lost.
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

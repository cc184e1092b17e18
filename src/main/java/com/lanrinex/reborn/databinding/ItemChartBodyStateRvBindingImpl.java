/*
 * Fills one body-state chart row from an ItemChartBodyStateVM. setViewModel stores the model, sets
 * dirty bit 0x1 and asks for a rebind; the scheduled executeBindings then copies the model's day,
 * month and four value strings into six text views. The dirty flags are the only shared state:
 * they start fully set, invalidateAll resets them to 0x2, and executeBindings reads and clears
 * them under the instance lock before touching any view. The root and the day and month views are
 * kept as private fields, since the parent exposes only the date container and the value views.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanrinex.reborn.R;

public class ItemChartBodyStateRvBindingImpl extends ItemChartBodyStateRvBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ll_date is looked up by id, at slot 7. Slots 1 to 6 are filled by mapBindings from
        // the layout's binding tags and slot 0 is the root, giving the array size of 8.
        sViewsWithIds.put(R.id.ll_date, 7);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemChartBodyStateRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChartBodyStateRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes to llDate and slots 3 to 6 go to tvValue0 to tvValue3, matching the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's binding tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvValue0.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue3.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views are written even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.ItemChartBodyStateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanrinex.reborn.viewModel.ItemChartBodyStateVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll, so neither request
            // is lost.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during the pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrinex.reborn.viewModel.ItemChartBodyStateVM viewModel = mViewModel;
        java.lang.String viewModelValue1 = null;
        java.lang.String viewModelValue0 = null;
        java.lang.String viewModelValue3 = null;
        java.lang.String viewModelValue2 = null;
        java.lang.String viewModelMonth = null;
        java.lang.String viewModelDay = null;

        // The mask 0x3 covers both bits, so a new model (0x1) or a full invalidation (0x2)
        // refreshes every view. For example, after invalidateAll, 0x2 & 0x3 = 0x2, which is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the six strings stay null and are written as null, blanking
                // the row.
                if (viewModel != null) {
                    // read viewModel.value1
                    viewModelValue1 = viewModel.value1;
                    // read viewModel.value0
                    viewModelValue0 = viewModel.value0;
                    // read viewModel.value3
                    viewModelValue3 = viewModel.value3;
                    // read viewModel.value2
                    viewModelValue2 = viewModel.value2;
                    // read viewModel.month
                    viewModelMonth = viewModel.month;
                    // read viewModel.day
                    viewModelDay = viewModel.day;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Day goes to slot 1 and month to slot 2. The adapter skips the write when the new
            // text equals the current one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMonth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue0, viewModelValue0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, viewModelValue1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue2, viewModelValue2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue3, viewModelValue3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

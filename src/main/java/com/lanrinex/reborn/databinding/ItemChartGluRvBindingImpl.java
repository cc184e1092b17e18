/*
 * Fills one glucose chart row from an ItemChartGluVM. setViewModel stores the model, sets dirty
 * bit 0x1 and requests a rebind. The scheduled executeBindings then writes the day and month
 * strings and, for each of the eight value views, a string and a text colour taken from the
 * model's value and color fields with the same index. The dirty flags are shared by invalidateAll,
 * hasPendingBindings, setViewModel and executeBindings, and each touches them only under the
 * instance lock. The root and the day and month views are held privately because the parent does
 * not expose them.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanrinex.reborn.R;

public class ItemChartGluRvBindingImpl extends ItemChartGluRvBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_date is the only view found by id, at slot 11. Slots 1 to 10 come from the layout's
        // binding tags and slot 0 is the root, so 12 slots are allocated.
        sViewsWithIds.put(R.id.ll_date, 11);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemChartGluRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemChartGluRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 goes to llDate and slots 3 to 10 go to tvValue0 to tvValue7, in the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 1 receives the day and slot 2 the month in executeBindings; their tags are cleared
        // like every other bound view's.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvValue0.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue3.setTag(null);
        this.tvValue4.setTag(null);
        this.tvValue5.setTag(null);
        this.tvValue6.setTag(null);
        this.tvValue7.setTag(null);
        setRootTag(root);
        // Schedules a first pass; with no model it writes null texts and colour 0 to every value
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is enough because executeBindings tests both bits
                // together.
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
            // Id 1 is the only accepted variable; other ids return false, and a value of another
            // type fails the cast.
            setViewModel((com.lanrinex.reborn.viewModel.ItemChartGluVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanrinex.reborn.viewModel.ItemChartGluVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps an earlier pending bit such as 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under variable id 1 before the rebind is requested.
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
            // Taking and clearing the flags under the lock lets a setter call that arrives during
            // the pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrinex.reborn.viewModel.ItemChartGluVM viewModel = mViewModel;
        // These defaults are what get written when the model is null: null strings and colour int
        // 0.
        int viewModelColor1 = 0;
        java.lang.String viewModelValue4 = null;
        java.lang.String viewModelValue1 = null;
        java.lang.String viewModelValue5 = null;
        int viewModelColor3 = 0;
        java.lang.String viewModelValue0 = null;
        int viewModelColor0 = 0;
        int viewModelColor4 = 0;
        int viewModelColor2 = 0;
        int viewModelColor6 = 0;
        java.lang.String viewModelValue7 = null;
        int viewModelColor7 = 0;
        java.lang.String viewModelDay = null;
        java.lang.String viewModelMonth = null;
        java.lang.String viewModelValue3 = null;
        java.lang.String viewModelValue2 = null;
        int viewModelColor5 = 0;
        java.lang.String viewModelValue6 = null;

        // Mask 0x3 covers the model bit 0x1 and the invalidate bit 0x2. For example, after
        // setViewModel on a clean binding, 0x1 & 0x3 = 0x1, so all fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // Every field is read straight from the model with no getters, so all 18 values
                // reflect the model at this moment.
                if (viewModel != null) {
                    // read viewModel.value5
                    viewModelValue5 = viewModel.value5;
                    // read viewModel.value4
                    viewModelValue4 = viewModel.value4;
                    // read viewModel.value7
                    viewModelValue7 = viewModel.value7;
                    // read viewModel.color7
                    viewModelColor7 = viewModel.color7;
                    // read viewModel.value6
                    viewModelValue6 = viewModel.value6;
                    // read viewModel.color6
                    viewModelColor6 = viewModel.color6;
                    // read viewModel.value1
                    viewModelValue1 = viewModel.value1;
                    // read viewModel.color5
                    viewModelColor5 = viewModel.color5;
                    // read viewModel.value0
                    viewModelValue0 = viewModel.value0;
                    // read viewModel.color4
                    viewModelColor4 = viewModel.color4;
                    // read viewModel.value3
                    viewModelValue3 = viewModel.value3;
                    // read viewModel.color3
                    viewModelColor3 = viewModel.color3;
                    // read viewModel.value2
                    viewModelValue2 = viewModel.value2;
                    // read viewModel.color2
                    viewModelColor2 = viewModel.color2;
                    // read viewModel.month
                    viewModelMonth = viewModel.month;
                    // read viewModel.day
                    viewModelDay = viewModel.day;
                    // read viewModel.color1
                    viewModelColor1 = viewModel.color1;
                    // read viewModel.color0
                    viewModelColor0 = viewModel.color0;
                }
        }
        // The same mask guards the writes, so the views are updated only in a pass that also read
        // the model.
        if ((dirtyFlags & 0x3L) != 0) {

            // The day is written to the private slot-1 view and the month to the slot-2 view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMonth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue0, viewModelValue0);
            // setTextColor takes a packed ARGB int, so colour 0 from a null model makes the text
            // fully transparent.
            this.tvValue0.setTextColor(viewModelColor0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, viewModelValue1);
            this.tvValue1.setTextColor(viewModelColor1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue2, viewModelValue2);
            this.tvValue2.setTextColor(viewModelColor2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue3, viewModelValue3);
            this.tvValue3.setTextColor(viewModelColor3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue4, viewModelValue4);
            this.tvValue4.setTextColor(viewModelColor4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue5, viewModelValue5);
            this.tvValue5.setTextColor(viewModelColor5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue6, viewModelValue6);
            this.tvValue6.setTextColor(viewModelColor6);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue7, viewModelValue7);
            // The last of eight text-then-colour pairs. Value i always pairs with colour i, so
            // changing one index in the model must change both.
            this.tvValue7.setTextColor(viewModelColor7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

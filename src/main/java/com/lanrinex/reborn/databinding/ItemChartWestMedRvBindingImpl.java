/*
 * Binds one chart list item: a date column with two texts, and a content area of four
 * RelativeLayout rows and eight RecyclerViews. mapBindings fills seventeen slots; slots 0 to 2
 * stay private here, while slots 3 to 16 go to the parent constructor. Setting the
 * ItemChartWestMedVM ORs bit 0x1 into the dirty flags, fires a property change and requests a
 * pass. In that pass, executeBindings copies the model's day and month strings into the two texts,
 * and nothing else in the model is read.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanrinex.reborn.R;

public class ItemChartWestMedRvBindingImpl extends ItemChartWestMedRvBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are the day and month texts. The date and content layouts, the shaded
        // rows and the eight period lists take slots 3 to 16.
        sViewsWithIds.put(R.id.ll_date, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.rl_row_0, 5);
        sViewsWithIds.put(R.id.recyclerView0, 6);
        sViewsWithIds.put(R.id.recyclerView1, 7);
        sViewsWithIds.put(R.id.rl_row_2, 8);
        sViewsWithIds.put(R.id.recyclerView2, 9);
        sViewsWithIds.put(R.id.recyclerView3, 10);
        sViewsWithIds.put(R.id.rl_row_4, 11);
        sViewsWithIds.put(R.id.recyclerView4, 12);
        sViewsWithIds.put(R.id.recyclerView5, 13);
        sViewsWithIds.put(R.id.rl_row_6, 14);
        sViewsWithIds.put(R.id.recyclerView6, 15);
        sViewsWithIds.put(R.id.recyclerView7, 16);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemChartWestMedRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots run from index 0 for the root to index 16 for the last list, so the
        // count must grow with any new bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemChartWestMedRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order: ll_content (4) comes before ll_date (3), then lists 0
        // to 7, then rows 0, 2, 4 and 6. Swapping two views of the same type would still compile.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // Only the root and the two texts are kept here; every other view lives on the parent.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass runs before any model is set and puts null into
        // both texts.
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
            setViewModel((com.lanrinex.reborn.viewModel.ItemChartWestMedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanrinex.reborn.viewModel.ItemChartWestMedVM ViewModel) {
        // The model is stored before the flag is raised, so a pass triggered by the flag sees the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps an unconsumed invalidate bit: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in the model is observed, so edits to day or month appear only after
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The period lists are filled by the fragment; only the date is bound here.
        com.lanrinex.reborn.viewModel.ItemChartWestMedVM viewModel = mViewModel;
        java.lang.String viewModelDay = null;
        java.lang.String viewModelMonth = null;

        // Mask 0x3 covers both the model bit and the invalidate bit, so either one rereads the
        // model; with flags of 0 the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.day
                    viewModelDay = viewModel.day;
                    // read viewModel.month
                    viewModelMonth = viewModel.month;
                }
        }
        // Same test as above, so the texts are written only in passes that read values.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMonth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a home tile from an ItemHomeVM. It covers two row groups whose visibility comes from
 * get2RowVisible and get3RowVisible, their texts, two images set through ItemHomeVM.setSrc, and a
 * card click that forwards to the model's onItemClick. setViewModel ORs bit 0x1 into the dirty
 * flags and schedules a pass; executeBindings reads every value under the 0x3 mask and writes all
 * views. The badge is found by id but never bound, and one OnClickListenerImpl is created on first
 * need and reused, pointing at whichever model the last pass read.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanrinex.reborn.R;

public class ItemHomeRvBindingImpl extends ItemHomeRvBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the badge needs an id; the other eight slots are bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1-3 are the two-row variant, 4-7 the three-row variant; the badge takes slot 8.
        sViewsWithIds.put(R.id.badge, 8);
    }
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.TextView mboundView6;
    private final android.widget.ImageView mboundView7;
    /**
     * Created lazily in executeBindings and then kept, so later passes repoint the same object
     * instead of building a new one.
     */
    private OnClickListenerImpl mViewModelOnItemClickAndroidViewViewOnClickListener;

    public ItemHomeRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the CardView root, 1 to 7 are the two row groups and 8 is the badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHomeRvBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes cvRoot and slot 5 becomes tv3row1, so the layout root must stay a
        // CardView for the cast to hold.
        super(bindingComponent, root, 0
            , (cn.bingoogolapple.badgeview.BGABadgeRelativeLayout) bindings[8]
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // The root's tag is cleared through cvRoot because the parent already holds that view.
        this.cvRoot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tv3row1.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules the first pass; with no model yet, both visibilities come out as
        // 0, which is View.VISIBLE, so both row groups show.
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
            setViewModel((com.lanrinex.reborn.viewModel.ItemHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanrinex.reborn.viewModel.ItemHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: a fresh binding holds 0x2; this yields 0x3, and the next pass reads the
            // model once for both bits.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model's fields are plain, so they are read once per pass.
        com.lanrinex.reborn.viewModel.ItemHomeVM viewModel = mViewModel;
        // These defaults reach the views when the model is null: visibilities and image values of
        // 0, null texts and a null listener.
        int viewModelGet2RowVisible = 0;
        java.lang.String viewModelTv2row1 = null;
        int viewModelIv2row2 = 0;
        int viewModelGet3RowVisible = 0;
        java.lang.String viewModelTv3row1 = null;
        java.lang.String viewModelTv3row2 = null;
        int viewModelIv3row3 = 0;
        android.view.View.OnClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both visibility getters are method calls that run on every pass that reads the
                // model; the listener's setValue returns the listener itself here because the
                // model is non-null.
                if (viewModel != null) {
                    // read viewModel.get2RowVisible()
                    viewModelGet2RowVisible = viewModel.get2RowVisible();
                    // read viewModel.tv_2row_1
                    viewModelTv2row1 = viewModel.tv_2row_1;
                    // read viewModel.iv_2row_2
                    viewModelIv2row2 = viewModel.iv_2row_2;
                    // read viewModel.get3RowVisible()
                    viewModelGet3RowVisible = viewModel.get3RowVisible();
                    // read viewModel.tv_3row_1
                    viewModelTv3row1 = viewModel.tv_3row_1;
                    // read viewModel.tv_3row_2
                    viewModelTv3row2 = viewModel.tv_3row_2;
                    // read viewModel.iv_3row_3
                    viewModelIv3row3 = viewModel.iv_3row_3;
                    // read viewModel::onItemClick
                    viewModelOnItemClickAndroidViewViewOnClickListener = (((mViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the listener is null, which removes the card's click listener.
            this.cvRoot.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            // Visibility values go straight to setVisibility, so they must be View.VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView1.setVisibility(viewModelGet2RowVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTv2row1);
            com.lanrinex.reborn.viewModel.ItemHomeVM.setSrc(this.mboundView3, viewModelIv2row2);
            this.mboundView4.setVisibility(viewModelGet3RowVisible);
            // tv3row1 is the parent's public field, while the group's second text stays private as
            // mboundView6.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv3row1, viewModelTv3row1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTv3row2);
            com.lanrinex.reborn.viewModel.ItemHomeVM.setSrc(this.mboundView7, viewModelIv3row3);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks forward to; each pass that reads a model replaces it.
         */
        private com.lanrinex.reborn.viewModel.ItemHomeVM value;
        /**
         * Returns this for a non-null model and null otherwise, so binding null yields no
         * listener.
         */
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.ItemHomeVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onItemClick of the model set by the last pass.
            this.value.onItemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills a news list item from an ItemNewsListVM: the title, a time string, a date string and the
 * entity's detail text. The title and detail are colored text_gray when entity.isIsDeal() is true
 * and text_black otherwise. setViewModel sets dirty bit 0x1 and invalidateAll sets bit 0x2, and
 * both schedule a rebind. executeBindings snapshots and clears the bits under the lock, and if
 * either was set it recomputes all values and writes four texts and two colors.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.NewsEntity;
import com.lanrinex.reborn.viewModel.ItemNewsListVM;

public class ItemNewsListRvBindingImpl extends ItemNewsListRvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cl_root, view_divide and badge are found by id into slots 5 to 7 of the 8-slot array.
        // Slots 0 to 4 (the card, the title and three unnamed texts) hold the views with
        // expressions.
        sViewsWithIds.put(R.id.cl_root, 5);
        sViewsWithIds.put(R.id.view_divide, 6);
        sViewsWithIds.put(R.id.badge, 7);
    }
    // views
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNewsListRvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNewsListRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observables are watched. onFieldChange therefore always
        // returns false, and model changes appear only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (BGABadgeRelativeLayout) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        // Only the five expression views have their tags cleared; clRoot, viewDivide and badge are
        // left as they were.
        this.cvRoot.setTag(null);
        this.itemTittle.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The constructor ends by scheduling a full first binding. That pass runs even with a null
        // model and then shows empty texts in black.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and an object of another type passed under id 1 throws
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((ItemNewsListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemNewsListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Notifies observers of variable 1, then schedules executeBindings instead of running it
        // inline.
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
            // Copying and zeroing under the lock means a model set during this pass raises a new
            // bit and triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTimeStr = null;
        String viewModelEntityDetail = null;
        boolean viewModelEntityIsDeal = false;
        ItemNewsListVM viewModel = mViewModel;
        String viewModelDateStr = null;
        int itemTittleAndroidColorTextGrayItemTittleAndroidColorTextBlack = 0;
        int mboundView4AndroidColorTextGrayMboundView4AndroidColorTextBlack = 0;
        String viewModelTitle = null;
        NewsEntity viewModelEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Title, time and date come through getters, while the entity comes through its
                // public field.
                if (viewModel != null) {
                    // read viewModel.timeStr
                    viewModelTimeStr = viewModel.getTimeStr();
                    // read viewModel.dateStr
                    viewModelDateStr = viewModel.getDateStr();
                    // read viewModel.tittle
                    viewModelTitle = viewModel.getTittle();
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }

                // This check sits outside the model check. A null model leaves the entity null,
                // and a null entity leaves detail null and isDeal false.
                if(viewModelEntity != null) {
                    // read viewModel.entity.detail
                    viewModelEntityDetail = viewModelEntity.getDetail();
                    // read viewModel.entity.isDeal
                    viewModelEntityIsDeal = viewModelEntity.isIsDeal();
                }
            // Colors are resolved separately against itemTittle and mboundView4 but follow one
            // rule: isDeal true gives text_gray, and false (including a missing entity) gives
            // text_black.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEntityIsDeal) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }



                // read viewModel.entity.isDeal ? @color/text_gray : @color/text_black
                itemTittleAndroidColorTextGrayItemTittleAndroidColorTextBlack = ((viewModelEntityIsDeal) ? (getColorFromResource(itemTittle, R.color.text_gray)) : (getColorFromResource(itemTittle, R.color.text_black)));
                // read viewModel.entity.isDeal ? @color/text_gray : @color/text_black
                mboundView4AndroidColorTextGrayMboundView4AndroidColorTextBlack = ((viewModelEntityIsDeal) ? (getColorFromResource(mboundView4, R.color.text_gray)) : (getColorFromResource(mboundView4, R.color.text_black)));
        }
        // mboundView2 shows timeStr, mboundView3 shows dateStr, and mboundView4 shows the entity
        // detail. Only itemTittle and mboundView4 get the computed color.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemTittle, viewModelTitle);
            this.itemTittle.setTextColor(itemTittleAndroidColorTextGrayItemTittleAndroidColorTextBlack);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTimeStr);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDateStr);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityDetail);
            this.mboundView4.setTextColor(mboundView4AndroidColorTextGrayMboundView4AndroidColorTextBlack);
        }
    }
}

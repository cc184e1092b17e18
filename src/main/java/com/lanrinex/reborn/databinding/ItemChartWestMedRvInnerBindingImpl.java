/*
 * Binds one medicine entry by copying four visibilities and two dosage strings from an
 * ItemChartWestMedInnerVM and its entity into the six views the parent exposes. All seven views
 * come from mapBindings without an id table, and each has its tag cleared. setViewModel raises the
 * model bit and requests a pass; executeBindings then gathers every value under the 0x3 mask and
 * writes all six views. Nothing inside the model is observed, so later edits stay unseen until the
 * model is set again or invalidateAll runs.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ItemChartWestMedRvInnerBindingImpl extends ItemChartWestMedRvInnerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed because every slot is a bound view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;

    public ItemChartWestMedRvInnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root LinearLayout at 0 and the six views handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChartWestMedRvInnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every view is bound: 1 the advice row, 2 its text, 3 the strike line, 4 the "same dose"
        // mark, 5 the real-dose row and 6 its text.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        // The parent fields are already assigned, so the tags are cleared through them; only the
        // root is kept locally.
        this.llReal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAdvice.setTag(null);
        this.tvAdvice.setTag(null);
        this.tvHuan.setTag(null);
        this.tvReal.setTag(null);
        this.viewHua.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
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
            // A model of the wrong type throws ClassCastException; ids other than 1 return false.
            setViewModel((com.lanrinex.reborn.viewModel.ItemChartWestMedInnerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanrinex.reborn.viewModel.ItemChartWestMedInnerVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: right after construction the flags are 0x2, and this makes them 0x3; one
            // pass consumes both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldCount of 0 leaves no observed field, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrinex.reborn.viewModel.ItemChartWestMedInnerVM viewModel = mViewModel;
        com.lanrinex.reborn.net.resp.ChartWestMedQueryResp.BeansEntity.MedicinesEntity viewModelEntity = null;
        java.lang.String viewModelEntityAdviceDosage = null;
        java.lang.String viewModelEntityRealDosage = null;
        // Defaults of 0 equal View.VISIBLE, so with no model every row shows.
        int viewModelRlAdviceVisibility = 0;
        int viewModelAdLineVisibility = 0;
        int viewModelAdHuanVisibility = 0;
        int viewModelLlRealVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rl_advice_visibility
                    viewModelRlAdviceVisibility = viewModel.rl_advice_visibility;
                    // read viewModel.adLineVisibility
                    viewModelAdLineVisibility = viewModel.adLineVisibility;
                    // read viewModel.adHuanVisibility
                    viewModelAdHuanVisibility = viewModel.adHuanVisibility;
                    // read viewModel.ll_real_visibility
                    viewModelLlRealVisibility = viewModel.ll_real_visibility;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }


                // A model with a null entity still sets the four visibilities but leaves both
                // dosage texts null.
                if (viewModelEntity != null) {
                    // read viewModel.entity.adviceDosage
                    viewModelEntityAdviceDosage = viewModelEntity.getAdviceDosage();
                    // read viewModel.entity.realDosage
                    viewModelEntityRealDosage = viewModelEntity.getRealDosage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Values go straight to setVisibility, so the model must hold View.VISIBLE, INVISIBLE
            // or GONE.
            this.llReal.setVisibility(viewModelLlRealVisibility);
            this.rlAdvice.setVisibility(viewModelRlAdviceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdvice, viewModelEntityAdviceDosage);
            this.tvHuan.setVisibility(viewModelAdHuanVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReal, viewModelEntityRealDosage);
            this.viewHua.setVisibility(viewModelAdLineVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

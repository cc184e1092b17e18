/*
 * Binds the title bar layout by walking the inflated tree once with mapBindings, which fills a
 * 15-slot array. The constructor casts those entries and hands them to the parent as the bar's
 * views, with slot 0 being the root bar layout. A view model can be stored, but no expression
 * reads it, so executeBindings only clears the dirty flags and never touches a view. The dirty
 * flags are the state shared by invalidateAll, hasPendingBindings and executeBindings, and each of
 * them reads or writes it under the instance lock.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanrinex.reborn.R;

public class IncludeTittleBarBindingImpl extends IncludeTittleBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Ids take slots 1 to 14 and slot 0 is
     * the root, which is why 15 is passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tittle, 1);
        sViewsWithIds.put(R.id.tv_left, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
        sViewsWithIds.put(R.id.iv_drawer, 4);
        sViewsWithIds.put(R.id.iv_chart, 5);
        sViewsWithIds.put(R.id.iv_sign_in, 6);
        sViewsWithIds.put(R.id.rl_back, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.tv_left_with_icon, 9);
        sViewsWithIds.put(R.id.iv_calendar, 10);
        sViewsWithIds.put(R.id.iv_news_edit, 11);
        sViewsWithIds.put(R.id.iv_delete, 12);
        sViewsWithIds.put(R.id.iv_flag, 13);
        sViewsWithIds.put(R.id.iv_bell, 14);
    }

    public IncludeTittleBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot array is built before delegating because the private constructor needs every
        // view ready for the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncludeTittleBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (cn.bingoogolapple.badgeview.BGABadgeImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // rlTittleBar is bindings[0], the root, so this clears the root's binding tag once it has
        // been mapped.
        this.rlTittleBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, leaving only the catch-all bit 0x2
                // set.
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
        // Id 1 is the only accepted variable; any other id returns false so the caller knows it
        // was not handled. A value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.Fragment1stVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanrinex.reborn.viewModel.Fragment1stVM ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to report on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

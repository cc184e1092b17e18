/*
 * Maps the inflated detail layout into the fields of ActivityRepoDetailBinding and keeps the
 * delete button's click handler in step with the current RepoDetailVM. Changes are recorded as
 * bits in mDirtyFlags under the instance lock. setViewModel and invalidateAll set bits and request
 * a rebind; executeBindings later takes and clears the bits, wires the button, then runs the
 * nested title-bar binding. A reused OnClickListenerImpl forwards clicks to the view model's
 * onDeleteRepoClick.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityRepoDetailBindingImpl extends ActivityRepoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root layout, 1 the delete button, 2 the included title
        // bar, and 3 to 6 the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {2},
            new int[] {com.lanrinex.reborn.R.layout.include_tittle_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.observeScrollView, 3);
        sViewsWithIds.put(R.id.rv_repo_pic, 4);
        sViewsWithIds.put(R.id.rv_repo_data, 5);
        sViewsWithIds.put(R.id.rv_repo_info, 6);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // bit 0: tittle changed, bit 1: viewModel changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Created on the first bind that has a view model, then re-pointed at each later view model,
     * so rebinding reuses one listener instance.
     */
    private OnClickListenerImpl mViewModelOnDeleteRepoClickAndroidViewViewOnClickListener;

    public ActivityRepoDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array in the slot order set up in the static block;
        // the private constructor then casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRepoDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.lanrinex.reborn.ui.ObserveScrollView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[2]
            );
        // Clears the tags that mapping used on the button and root; the button has no entry in the
        // id table.
        this.btnDelete.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the title bar gets bound even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-rebind bit
                // alone, which executeBindings still treats as covering the button.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the title bar as well, so a full rebind reaches the nested binding too.
        tittle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then defers to the title bar, so pending work
            // in either one counts.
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
        // Only id 1 is accepted; any other id returns false and leaves the binding untouched.
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.RepoDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.RepoDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 1 that setVariable accepts, telling observers of this binding that the
        // view model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the single observed field declared to the super constructor, is the
        // title-bar binding; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        // Only field id 0 on the title bar sets bit 0; any other id returns false and marks
        // nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrinex.reborn.viewModel.RepoDetailVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnDeleteRepoClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the view-model bit and the full-rebind bit; a title-bar-only change
        // gives 0x1 & 0x6 = 0 and skips the button.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the listener stays null, so the button's click handler is
                // cleared below.
                if (viewModel != null) {
                    // read viewModel.onDeleteRepoClick(android.view.View)
                    viewModelOnDeleteRepoClickAndroidViewViewOnClickListener = ((mViewModelOnDeleteRepoClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDeleteRepoClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnDeleteRepoClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnDelete.setOnClickListener(viewModelOnDeleteRepoClickAndroidViewViewOnClickListener);
        }
        // The nested title bar is bound on every pass, whatever bits were set.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.RepoDetailVM value;
        /**
         * Returns null for a null value so the caller installs no listener, and this instance for
         * any other value.
         */
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.RepoDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the stored view model.
            this.value.onDeleteRepoClick(arg0);
        }
    }
}

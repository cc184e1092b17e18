/*
 * Binds the about screen. The constructor maps the three views and calls invalidateAll. Each later
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those
 * bits under a lock, reads viewModel.tittle when the model or the field is dirty, subscribes to
 * that field as local field 0, writes its text to the title view and then runs the title bar's
 * bindings. Field changes come back through onFieldChange as dirty bits for the next pass.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.AboutActivityVM;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the root, 1 the title text and 2 the included title bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {2},
            new int[] {R.layout.include_tittle_bar});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a three-slot array by slot number, building
        // the included title bar's binding in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is viewModel.tittle and 1 is the title bar.
        super(bindingComponent, root, 2
            , (IncludeTittleBarBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value. 0x8 lies
                // within the 0xd mask, so this one bit already makes the next pass redo the title
                // text.
                mDirtyFlags = 0x8L;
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
        // Pending work in the title bar counts too, so this returns true even when this binding's
        // own bits are clear.
        if (tittle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((AboutActivityVM) variable);
        }
        else {
            // An unknown id changes nothing and is reported by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AboutActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
                return onChangeViewModelTittle((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeTittle((IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTittle(ObservableField<CharSequence> ViewModelTittle, int fieldId) {
        // ObservableField.set notifies with id 0, so that is the case that marks the title dirty;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTittle(IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies outside the 0xd mask, so a change reported by the title bar
                    // never rewrites the title text here. Its own views update through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        CharSequence viewModelTittleGet = null;
        AboutActivityVM viewModel = mViewModel;
        ObservableField<CharSequence> viewModelTittle = null;

        // 0xd is 0x1 (tittle) | 0x4 (viewModel) | 0x8 (invalidateAll).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.tittle
                    viewModelTittle = viewModel.tittle;
                }
                // This runs even with null, so the listener moves from an old field to the new one
                // or is removed. For example, setViewModel(null) sets flag 0x4; 0x4 & 0xd is 0x4,
                // so the field is unregistered and the title text becomes null.
                updateRegistration(0, viewModelTittle);


                if (viewModelTittle != null) {
                    // read viewModel.tittle.get()
                    viewModelTittleGet = viewModelTittle.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTittleGet);
        }
        // Runs after the title text so the included bar's pending bindings execute in the same
        // pass.
        executeBindingsOn(tittle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tittle
        flag 1 (0x2L): tittle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

/*
 * Binds a VersionActivityVM to the version screen: the view model's version text goes into
 * textView6, and its upgrade method becomes the button's click handler, while an included title
 * bar binding is kept in step. Changes are recorded as bits in mDirtyFlags by setViewModel, by
 * observable callbacks routed through onFieldChange, and by invalidateAll. requestRebind later
 * runs executeBindings, which takes and clears those bits and updates only the views whose mask
 * matches. The constructor ends with invalidateAll so that the first pass writes every binding.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.VersionActivityVM;

public class ActivityVersion1BindingImpl extends ActivityVersion1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots; slot 3 inside the root layout (slot 0) holds the include_tittle_bar
        // binding, which the private constructor casts to IncludeTittleBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {3},
            new int[] {R.layout.include_tittle_bar});
        // Views found by id fill the remaining high slots: imageView5 goes to slot 4 and
        // tv_newversion to slot 5, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView5, 4);
        sViewsWithIds.put(R.id.tv_newversion, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Cached click listener, created on the first rebind that has a view model and afterwards only
     * re-pointed at the current model.
     */
    private OnClickListenerImpl mViewModelUpgradeAndroidViewViewOnClickListener;

    public ActivityVersion1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVersion1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observed fields: id 0 for viewModel.version and id 1 for the
        // title bar, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (IncludeTittleBarBinding) bindings[3]
            , (TextView) bindings[5]
            );
        // Clears the tags of the views this class writes to; the root receives its binding tag
        // from setRootTag below.
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the invalidateAll bit 0x8 and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included title bar is invalidated as well, so the whole tree rebinds.
        tittle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local bit is set or if the title bar has pending bindings
            // of its own.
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((VersionActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VersionActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks of executeBindings (0xd and 0xc), so a new model, or null,
            // re-reads both the text and the listener.
            mDirtyFlags |= 0x4L;
        }
        // Id 1 is the same viewModel id that setVariable accepts.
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
        // localFieldId is the id given to updateRegistration or held by the contained title bar;
        // unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTittle((IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(ObservableField<String> ViewModelVersion, int fieldId) {
        // Only fieldId 0 marks the version bit; any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The title bar bit 0x2 appears in neither mask of executeBindings, so on its own it only
     * leads to executeBindingsOn(tittle) doing work.
     */
    private boolean onChangeTittle(IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelVersionGet = null;
        VersionActivityVM viewModel = mViewModel;
        ObservableField<String> viewModelVersion = null;
        OnClickListenerImpl viewModelUpgradeAndroidViewViewOnClickListener = null;

        // 0xd is invalidateAll, viewModel and viewModel.version; for example, a version change
        // alone gives 0x1, which matches here (0x1 & 0xd = 0x1) but not the listener mask 0xc.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.version;
                }
                // Re-registering local field 0 moves observation to the current version field;
                // with a null view model it registers null, and the text below becomes null.
                updateRegistration(0, viewModelVersion);


                if (viewModelVersion != null) {
                    // read viewModel.version.get()
                    viewModelVersionGet = viewModelVersion.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // setValue returns null for a null model, so the button is left with no listener
                // instead of one that would call upgrade on null.
                if (viewModel != null) {
                    // read viewModel::upgrade
                    viewModelUpgradeAndroidViewViewOnClickListener = (((mViewModelUpgradeAndroidViewViewOnClickListener == null) ? (mViewModelUpgradeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelUpgradeAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.button.setOnClickListener(viewModelUpgradeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.textView6, viewModelVersionGet);
        }
        // Runs the title bar's own pending bindings after this layout's views are written.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * View model whose upgrade is called on click; it is replaced on every rebind that matches
         * mask 0xc.
         */
        private VersionActivityVM value;
        public OnClickListenerImpl setValue(VersionActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            this.value.upgrade(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): tittle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

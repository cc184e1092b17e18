/*
 * Binds the view model's remarks text to tvRemarks, its two click handlers to rlRemarks and
 * rlMeasureTime, and drives the included title bar. Pending work is a bit mask in mDirtyFlags: 0x1
 * means the remarks field changed, 0x2 the title binding changed, 0x4 the view model was replaced
 * and 0x8 everything is invalid. setViewModel, onFieldChange and invalidateAll only set bits and
 * request a rebind. executeBindings later takes and clears the mask under the lock and updates
 * just the views whose bits are set. viewModel.remarks is observed in slot 0 so that its changes
 * return through onFieldChange.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityBloodPreInput1BindingImpl extends ActivityBloodPreInput1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots; the root layout (index 0) includes include_tittle_bar, whose
        // binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"include_tittle_bar"}
            , new int[] {4}
            , new int[] {R.layout.include_tittle_bar});
        // Views with ids but no expressions map to slots 5 to 10, which mapBindings fills by id;
        // slots 1 to 3 hold the tagged views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pick_tittle, 5);
        sViewsWithIds.put(R.id.textView5, 6);
        sViewsWithIds.put(R.id.fl_picker, 7);
        sViewsWithIds.put(R.id.btn_commit, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_remarks_tittle, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnClickRemarksAndroidViewViewOnClickListener;
    /**
     * Both listeners are cached across binding passes and repointed at the current view model, so
     * the same object is reused.
     */
    private OnClickListenerImpl1 mViewModelOnTimeEditClickAndroidViewViewOnClickListener;

    public ActivityBloodPreInput1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 11-slot array the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBloodPreInput1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for viewModel.remarks and 1 for the title binding, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so those tags are
        // empty afterwards.
        this.mboundView0.setTag(null);
        this.rlMeasureTime.setTag(null);
        this.rlRemarks.setTag(null);
        this.tvRemarks.setTag(null);
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first binding pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces all other bits; both masks in executeBindings (0xd and 0xc) contain
                // it, so every block runs.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, because its views are updated by
        // executeBindingsOn(tittle) at the end of each pass.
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
        // Work pending only in the included title bar still counts as pending for this binding.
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
                setViewModel((com.lanrinex.reborn.viewModel.BloodPreInputVM) variable);
            }
            else {
                // False tells the caller this layout has no variable with that id.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.BloodPreInputVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xc, so replacing the view model refreshes the text and both
            // click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it now, so several setters called before
        // the next pass share one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included bar observes with the same lifecycle owner.
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class request a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarks((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(android.databinding.ObservableField<java.lang.String> ViewModelRemarks, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change that ObservableField.set reports.
            case 0: {
                synchronized(this) {
                    // 0x1 is in 0xd but not 0xc, so a remarks change rewrites only tvRemarks; for
                    // example, flags 0x1 skip the listener block.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 matches neither 0xd nor 0xc, so the pass it causes does nothing here but
                    // run executeBindingsOn(tittle).
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemarksGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemarks = null;
        OnClickListenerImpl viewModelOnClickRemarksAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnTimeEditClickAndroidViewViewOnClickListener = null;
        com.lanrinex.reborn.viewModel.BloodPreInputVM viewModel = mViewModel;

        // 0xd is 0x1 plus 0x4 plus 0x8, the bits that can change the remarks text.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.remarks
                    viewModelRemarks = viewModel.remarks;
                }
                // Moves slot 0 to the current remarks field, so the old field stops triggering
                // rebinds; with a null view model the slot is left unregistered.
                updateRegistration(0, viewModelRemarks);

                if (viewModelRemarks != null) {
                    viewModelRemarksGet = viewModelRemarks.get();
                }
            // With a null view model both listener locals stay null, so the clicks are cleared
            // below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // reuse the cached listeners, pointed at the current view model
                    if (mViewModelOnClickRemarksAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickRemarksAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickRemarksAndroidViewViewOnClickListener = mViewModelOnClickRemarksAndroidViewViewOnClickListener.setValue(viewModel);
                    if (mViewModelOnTimeEditClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnTimeEditClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnTimeEditClickAndroidViewViewOnClickListener = mViewModelOnTimeEditClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
                    // Runs for the same bits as the listener block above, so the locals hold
                    // either fresh listeners or null.
                    this.rlMeasureTime.setOnClickListener(viewModelOnTimeEditClickAndroidViewViewOnClickListener);
                    this.rlRemarks.setOnClickListener(viewModelOnClickRemarksAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                    // Guarded by the same mask as the read above, so viewModelRemarksGet is never
                    // set from stale flags.
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarks, viewModelRemarksGet);
        }
        // The child's own pending bindings run after this binding's views are set.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    // callback impl #0
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.BloodPreInputVM value;
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.BloodPreInputVM value) {
            this.value = value;
            // Returning null for a null view model means the view gets no listener, instead of one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value was set by setValue before this listener was attached to rlRemarks.
            this.value.onClickRemarks(view);
        }
    }
    // callback impl #1
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.BloodPreInputVM value;
        public OnClickListenerImpl1 setValue(com.lanrinex.reborn.viewModel.BloodPreInputVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Sent to the view model's onTimeEditClick when rlMeasureTime is tapped.
            this.value.onTimeEditClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

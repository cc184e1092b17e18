/*
 * Connects the views of an inflated layout to a MedEditVM view model through Android data binding.
 * The public constructor lets mapBindings walk the view tree and fill an 18-slot array. The
 * private constructor then passes most of those views to ActivityMedEdit1Binding and keeps three
 * for itself. The shared state is mDirtyFlags, a bit set guarded by synchronized(this).
 * setViewModel, invalidateAll and changes in the included title bar each set a bit and ask for a
 * rebind. executeBindings takes and clears those bits, sets click listeners that forward to the
 * view model, and then binds the title bar.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityMedEdit1BindingImpl extends ActivityMedEdit1Binding  {

    /**
     * Tells mapBindings that slot 8, under the root at index 0, holds the include_tittle_bar
     * layout, so that slot becomes an IncludeTittleBarBinding rather than a plain view. The 18 is
     * the total slot count and must equal the array size given to mapBindings in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 17. These views are found by id, not by binding tag, and go
     * straight to the parent constructor; executeBindings never touches them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {8},
            new int[] {R.layout.include_tittle_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_med_pic, 9);
        sViewsWithIds.put(R.id.iv_med_type, 10);
        sViewsWithIds.put(R.id.tv_period, 11);
        sViewsWithIds.put(R.id.rl_actual_use, 12);
        sViewsWithIds.put(R.id.rl_doc_advice, 13);
        sViewsWithIds.put(R.id.tv_doc_advice, 14);
        sViewsWithIds.put(R.id.tv_med_time, 15);
        sViewsWithIds.put(R.id.rl_notify, 16);
        sViewsWithIds.put(R.id.shSwitchView, 17);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * imageViewFirst and imageViewSecond (slots 3 and 4) are kept here because executeBindings
     * sets their click listeners; the root layout in slot 0 is kept the same way but only has its
     * tag cleared.
     */
    @NonNull
    private final android.widget.ImageView imageViewFirst;
    @NonNull
    private final android.widget.ImageView imageViewSecond;
    // variables
    private OnClickListenerImpl mViewModelOnCancelClickAndroidViewViewOnClickListener;
    /**
     * Like the cancel listener above, these listeners are created on the first pass that has a
     * non-null view model and are afterwards only retargeted through setValue, so rebinding
     * allocates nothing new.
     */
    private OnClickListenerImpl1 mViewModelOnTimeChooseClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnTakeMedClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnMedChooseClickAndroidViewViewOnClickListener;

    /**
     * The count 18 is the highest slot used below (17) plus one; the returned array is indexed by
     * slot number.
     */
    public ActivityMedEdit1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMedEdit1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the included title bar, watched as
        // field 0 (see onFieldChange). The casts must follow the parent constructor's parameter
        // order, so slot 10 is the first view argument, slot 9 the second, and so on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[17]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that located this view, so no leftover tag
        // stays on it; every tag-located view below gets the same treatment.
        this.rootLayout.setTag(null);
        this.imageViewFirst = (android.widget.ImageView) bindings[3];
        this.imageViewFirst.setTag(null);
        this.imageViewSecond = (android.widget.ImageView) bindings[4];
        this.imageViewSecond.setTag(null);
        this.rlMedTime.setTag(null);
        this.tvActualUse.setTag(null);
        this.tvCommit.setTag(null);
        this.tvDelete.setTag(null);
        this.tvMed.setTag(null);
        // setRootTag attaches this binding to the root so DataBindingUtil can find it from the
        // view later; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It replaces the current flags rather than adding
                // to them, and it passes the 0x6 test in executeBindings, so every listener is set
                // on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The included title bar keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the included bar counts as well, because executeBindings binds it as
        // part of this binding.
        if (tittle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted, the same id announced by notifyPropertyChanged in
        // setViewModel; any other id leaves state untouched and returns false. A value with id 1
        // that is not a MedEditVM throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.MedEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.MedEditVM ViewModel) {
        // Bit 0x2 marks the view model as changed so executeBindings reapplies the listeners.
        // requestRebind schedules that pass instead of running it now.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included title bar gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind. That bit lies outside
        // the 0x6 mask, so it never resets the listeners; it only keeps hasPendingBindings true
        // until the next pass binds the title bar.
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
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrinex.reborn.viewModel.MedEditVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnCancelClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnTimeChooseClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnTakeMedClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnMedChooseClickAndroidViewViewOnClickListener = null;
        // 0x6 is the view-model bit 0x2 plus the invalidate-all bit 0x4. After setViewModel the
        // flags are 0x2, and 0x2 & 0x6 = 0x2, so the listeners are rebuilt. After only a title bar
        // change the flags are 0x1, and 0x1 & 0x6 = 0, so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model all four locals stay null, so the calls below remove any
                // listeners set earlier. Otherwise each cached listener is retargeted, and
                // setValue returns the listener itself.
                if (viewModel != null) {
                    // read viewModel::onCancelClick
                    viewModelOnCancelClickAndroidViewViewOnClickListener = ((mViewModelOnCancelClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCancelClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onTimeChooseClick
                    viewModelOnTimeChooseClickAndroidViewViewOnClickListener = ((mViewModelOnTimeChooseClickAndroidViewViewOnClickListener == null) ? (mViewModelOnTimeChooseClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnTimeChooseClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onTakeMedClick
                    viewModelOnTakeMedClickAndroidViewViewOnClickListener = ((mViewModelOnTakeMedClickAndroidViewViewOnClickListener == null) ? (mViewModelOnTakeMedClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnTakeMedClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onMedChooseClick
                    viewModelOnMedChooseClickAndroidViewViewOnClickListener = ((mViewModelOnMedChooseClickAndroidViewViewOnClickListener == null) ? (mViewModelOnMedChooseClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnMedChooseClickAndroidViewViewOnClickListener).setValue(viewModel);
                }

                // Four views share the onMedChooseClick listener, while rlMedTime, tvCommit and
                // tvDelete each get their own handler.
                this.imageViewFirst.setOnClickListener(viewModelOnMedChooseClickAndroidViewViewOnClickListener);
                this.imageViewSecond.setOnClickListener(viewModelOnMedChooseClickAndroidViewViewOnClickListener);
                this.rlMedTime.setOnClickListener(viewModelOnTimeChooseClickAndroidViewViewOnClickListener);
                this.tvActualUse.setOnClickListener(viewModelOnMedChooseClickAndroidViewViewOnClickListener);
                this.tvCommit.setOnClickListener(viewModelOnTakeMedClickAndroidViewViewOnClickListener);
                this.tvDelete.setOnClickListener(viewModelOnCancelClickAndroidViewViewOnClickListener);
                this.tvMed.setOnClickListener(viewModelOnMedChooseClickAndroidViewViewOnClickListener);
        }
        // The included title bar is bound on every pass, whatever bits were set.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.MedEditVM value;
        /**
         * Returns null for a null view model, so the caller gets no listener at all rather than
         * one pointing at nothing.
         */
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.MedEditVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and the clicked view to the view model last passed to setValue.
            this.value.onCancelClick(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onTimeChooseClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.MedEditVM value;
        public OnClickListenerImpl1 setValue(com.lanrinex.reborn.viewModel.MedEditVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTimeChooseClick(view); 
        }
    }
    /**
     * Same pattern, forwarding to onTakeMedClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.MedEditVM value;
        public OnClickListenerImpl2 setValue(com.lanrinex.reborn.viewModel.MedEditVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTakeMedClick(view); 
        }
    }
    /**
     * Same pattern, forwarding to onMedChooseClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.MedEditVM value;
        public OnClickListenerImpl3 setValue(com.lanrinex.reborn.viewModel.MedEditVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onMedChooseClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

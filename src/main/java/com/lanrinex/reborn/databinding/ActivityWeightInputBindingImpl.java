/*
 * Binds a WeightInputVM to the weight entry screen. Five observables fill the kilogram and pound
 * texts, their shared text colour, the remarks text and the root container's visibility, and three
 * view model methods become click handlers for the time row, the remarks row and tvCommit2. Each
 * observable and the included title bar has a bit in mDirtyFlags, set by setViewModel, by the
 * onChange handlers reached through onFieldChange, or by invalidateAll. executeBindings takes and
 * clears the bits, re-reads and re-registers only the values whose masks match, writes the views
 * in the same groups, and then runs the title bar's bindings.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollView;
import com.lanrinex.reborn.viewModel.WeightInputVM;

public class ActivityWeightInputBindingImpl extends ActivityWeightInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen binding slots; the title bar include sits in slot 7 inside the root layout (slot
        // 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {7},
            new int[] {R.layout.include_tittle_bar});
        // Id lookups fill slots 8 to 14 with views that take no data; slots 1 to 6 hold the views
        // that receive data or listeners, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.observeScrollView, 8);
        sViewsWithIds.put(R.id.ll_ruler, 9);
        sViewsWithIds.put(R.id.iv_sugar_arrow, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.tv_remarks_tittle, 12);
        sViewsWithIds.put(R.id.tv_delete, 13);
        sViewsWithIds.put(R.id.tv_commit, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * One cached listener per handler method, created on first use and re-pointed at each new view
     * model rather than allocated again.
     */
    private OnClickListenerImpl mViewModelOnClickRemarksAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnTimeEditClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnCommitClickAndroidViewViewOnClickListener;

    public ActivityWeightInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWeightInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields: ids 0, 1, 2, 4 and 5 are the observables registered in
        // executeBindings, and id 3 is the title bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[9]
            , (ObservableHorizontalScrollView) bindings[8]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (IncludeTittleBarBinding) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlMeasureTime.setTag(null);
        this.rlRemarks.setTag(null);
        this.tvCommit2.setTag(null);
        this.tvKg.setTag(null);
        this.tvPound.setTag(null);
        this.tvRemarks.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the invalidateAll bit 0x80, which is part
        // of every mask in executeBindings, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Invalidates the included title bar too, so it rebinds along with this layout.
        tittle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local bit is set or if the title bar still has bindings
            // to run.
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
            setViewModel((WeightInputVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WeightInputVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask in executeBindings, so a new model, or null,
            // refreshes all texts, colours, visibility and listeners.
            mDirtyFlags |= 0x40L;
        }
        // Id 1 matches the viewModel id in setVariable.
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
        // localFieldId follows the updateRegistration ids in executeBindings; each handler sets
        // only its own field's bit, so one changed observable redraws only its own views.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarks((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelRootVisible((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelWeightKG((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTittle((IncludeTittleBarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelWeightColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelWeightPound((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(ObservableField<String> ViewModelRemarks, int fieldId) {
        // Only fieldId 0 marks the remarks bit; other ids return false, and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRootVisible(ObservableInt ViewModelRootVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightKG(ObservableField<String> ViewModelWeightKG, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTittle(IncludeTittleBarBinding Tittle, int fieldId) {
        // The title bar bit 0x8 is in no mask below, so on its own it only leads to
        // executeBindingsOn(tittle) doing work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightColor(ObservableInt ViewModelWeightColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightPound(ObservableField<String> ViewModelWeightPound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock; a change during this pass sets a new bit and is handled
        // by its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults that are used when the model or an observable is null: null texts, colour 0 and
        // visibility 0 (View.VISIBLE).
        String viewModelWeightKGGet = null;
        int viewModelWeightColorGet = 0;
        String viewModelWeightPoundGet = null;
        String viewModelRemarksGet = null;
        WeightInputVM viewModel = mViewModel;
        int viewModelRootVisibleGet = 0;
        ObservableField<String> viewModelWeightKG = null;
        ObservableInt viewModelWeightColor = null;
        ObservableField<String> viewModelWeightPound = null;
        ObservableField<String> viewModelRemarks = null;
        ObservableInt viewModelRootVisible = null;
        OnClickListenerImpl2 viewModelOnCommitClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnClickRemarksAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnTimeEditClickAndroidViewViewOnClickListener = null;

        // 0xf7 is every bit except the title bar's 0x8, so a title bar change alone skips all view
        // model reads.
        if ((dirtyFlags & 0xf7L) != 0) {


            // Example: remarks changing alone gives 0x1; 0x1 & 0xc1 is non-zero, so remarks is
            // re-read, while 0x1 masked with 0xc2, 0xc4, 0xc0, 0xd0 and 0xe0 is zero each time.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remarks
                        viewModelRemarks = viewModel.remarks;
                    }
                    // Registers local field 0 on the current remarks observable so that later
                    // changes reach onChangeViewModelRemarks; with a null model it registers null.
                    updateRegistration(0, viewModelRemarks);


                    if (viewModelRemarks != null) {
                        // read viewModel.remarks.get()
                        viewModelRemarksGet = viewModelRemarks.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rootVisible
                        viewModelRootVisible = viewModel.rootVisible;
                    }
                    // Local field 1 now follows the current rootVisible observable, or nothing if
                    // the model is null.
                    updateRegistration(1, viewModelRootVisible);

                // The int read here is passed straight to setVisibility, so rootVisible must hold
                // a View visibility constant.
                if (viewModelRootVisible != null) {
                    // read viewModel.rootVisible.get()
                    viewModelRootVisibleGet = viewModelRootVisible.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weightKG
                        viewModelWeightKG = viewModel.weightKG;
                    }
                    // Local field 2 now follows the current weightKG observable.
                    updateRegistration(2, viewModelWeightKG);


                    if (viewModelWeightKG != null) {
                        // read viewModel.weightKG.get()
                        viewModelWeightKGGet = viewModelWeightKG.get();
                    }
            }
            // Listeners depend only on the model itself and not on any observable, so only the
            // viewModel and invalidateAll bits (0xc0) apply.
            if ((dirtyFlags & 0xc0L) != 0) {



                    // setValue returns null for a null model, so the three views are left without
                    // listeners.
                    if (viewModel != null) {
                        // read viewModel::onClickRemarks
                        viewModelOnClickRemarksAndroidViewViewOnClickListener = (((mViewModelOnClickRemarksAndroidViewViewOnClickListener == null) ? (mViewModelOnClickRemarksAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickRemarksAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onTimeEditClick
                        viewModelOnTimeEditClickAndroidViewViewOnClickListener = (((mViewModelOnTimeEditClickAndroidViewViewOnClickListener == null) ? (mViewModelOnTimeEditClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnTimeEditClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onCommitClick
                        viewModelOnCommitClickAndroidViewViewOnClickListener = (((mViewModelOnCommitClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCommitClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnCommitClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // One colour value feeds both tvKg and tvPound below.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weightColor
                        viewModelWeightColor = viewModel.weightColor;
                    }
                    updateRegistration(4, viewModelWeightColor);


                    if (viewModelWeightColor != null) {
                        // read viewModel.weightColor.get()
                        viewModelWeightColorGet = viewModelWeightColor.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weightPound
                        viewModelWeightPound = viewModel.weightPound;
                    }
                    // Local field 5 now follows the current weightPound observable.
                    updateRegistration(5, viewModelWeightPound);


                    if (viewModelWeightPound != null) {
                        // read viewModel.weightPound.get()
                        viewModelWeightPoundGet = viewModelWeightPound.get();
                    }
            }
        }
        // All writes come after all reads and use the same masks, so a view is touched only when
        // one of its inputs changed.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView0.setVisibility(viewModelRootVisibleGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.rlMeasureTime.setOnClickListener(viewModelOnTimeEditClickAndroidViewViewOnClickListener);
            this.rlRemarks.setOnClickListener(viewModelOnClickRemarksAndroidViewViewOnClickListener);
            this.tvCommit2.setOnClickListener(viewModelOnCommitClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.tvKg, viewModelWeightKGGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvKg.setTextColor(viewModelWeightColorGet);
            this.tvPound.setTextColor(viewModelWeightColorGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.tvPound, viewModelWeightPoundGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.tvRemarks, viewModelRemarksGet);
        }
        // Runs the included title bar's pending bindings last.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private WeightInputVM value;
        public OnClickListenerImpl setValue(WeightInputVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the view's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            this.value.onClickRemarks(arg0); 
        }
    }
    /**
     * Calls onTimeEditClick on the stored model; set on rlMeasureTime.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private WeightInputVM value;
        public OnClickListenerImpl1 setValue(WeightInputVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            this.value.onTimeEditClick(arg0); 
        }
    }
    /**
     * Calls onCommitClick on the stored model; set on tvCommit2, not on tvCommit.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private WeightInputVM value;
        public OnClickListenerImpl2 setValue(WeightInputVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) { 
            this.value.onCommitClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remarks
        flag 1 (0x2L): viewModel.rootVisible
        flag 2 (0x4L): viewModel.weightKG
        flag 3 (0x8L): tittle
        flag 4 (0x10L): viewModel.weightColor
        flag 5 (0x20L): viewModel.weightPound
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}

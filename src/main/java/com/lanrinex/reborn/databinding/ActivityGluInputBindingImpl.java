/*
 * Ties the layout of an input screen to a GluInputVM. The constructor maps the inflated views into
 * a 15-slot array and fills the superclass fields from it. setViewModel, invalidateAll and the
 * onChange handlers record what changed as bits in mDirtyFlags. executeBindings takes those bits
 * under the lock and re-reads only the matching view-model fields: remarks, gluMMol and gluMg go
 * into text views, and gluColor becomes a text color. Four click listeners forward taps to
 * view-model methods and are reused across passes. The included title bar binding is invalidated,
 * given the lifecycle owner and rebound along with this one.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityGluInputBindingImpl extends ActivityGluInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size of 15 matches the count passed to mapBindings. The include registered on
        // the root (index 0) puts the title bar binding in slot 8, which the constructor later
        // casts to IncludeTittleBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {8},
            new int[] {R.layout.include_tittle_bar});
        // Views that have an id but no bound expression get fixed slots 9 to 14. mapBindings uses
        // these to find them by id, and the constructor reads the same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.observeScrollView, 9);
        sViewsWithIds.put(R.id.ll_ruler, 10);
        sViewsWithIds.put(R.id.iv_sugar_arrow, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_remarks_tittle, 13);
        sViewsWithIds.put(R.id.tv_commit2, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnClickRemarksAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnTimeEditClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnCommitClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnDeleteClickAndroidViewViewOnClickListener;
    /**
     * Every bit starts set, but the constructor's call to invalidateAll overwrites this with 0x40
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityGluInputBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 15-element array, indexed by the
        // slot numbers used in the static block and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityGluInputBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots (0 to 4) that updateRegistration and
        // onFieldChange use. The argument order must match the superclass constructor, so
        // bindings[3] becomes rlMeasureTime, bindings[7] becomes tvCommit, and so on.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.lanrinex.reborn.ui.ObservableHorizontalScrollView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tags on the views that mapBindings located, so the bound views carry no
        // leftover layout tag.
        this.mboundView0.setTag(null);
        this.rlMeasureTime.setTag(null);
        this.rlRemarks.setTag(null);
        this.tvCommit.setTag(null);
        this.tvDelete.setTag(null);
        this.tvMg.setTag(null);
        this.tvMmol.setTag(null);
        this.tvRemarks.setTag(null);
        // Attaches this binding to the root view, so later lookups from that view return this
        // object.
        setRootTag(root);
        // Schedules the first full bind. Without it the views would stay empty until some field
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is set by no other path, and every mask in executeBindings includes it.
                // This bit alone therefore forces every value and listener to be re-read.
                mDirtyFlags = 0x40L;
        }
        // The title bar is a separate binding with its own dirty state, so it has to be
        // invalidated on its own.
        tittle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has any dirty bit, or when the included title bar
        // does.
        synchronized(this) {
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
        // Only id 1 is accepted. Any other id returns false so the caller knows the variable does
        // not belong to this layout. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        // 1 is the id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.GluInputVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.GluInputVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of the masks 0x61, 0x62, 0x60, 0x68 and 0x70. Replacing the view model
            // therefore re-reads all four fields and rebuilds all four listeners.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its property 1, the view model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title bar, so both bindings follow one lifecycle.
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateRegistration was given, for example 0 for remarks
        // and 4 for gluMg. Any unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarks((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGluMMol((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelGluColor((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelGluMg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(android.databinding.ObservableField<java.lang.String> ViewModelRemarks, int fieldId) {
        // A change is taken only when fieldId is 0. Any other id sets no bit and returns false.
        // Returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGluMMol(android.databinding.ObservableField<java.lang.String> ViewModelGluMMol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGluColor(android.databinding.ObservableInt ViewModelGluColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGluMg(android.databinding.ObservableField<java.lang.String> ViewModelGluMg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and leads to another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemarksGet = null;
        java.lang.String viewModelGluMmolGet = null;
        int viewModelGluColorGet = 0;
        com.lanrinex.reborn.viewModel.GluInputVM viewModel = mViewModel;
        java.lang.String viewModelGluMgGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemarks = null;
        android.databinding.ObservableInt viewModelGluColor = null;
        android.databinding.ObservableField<java.lang.String> viewModelGluMMol = null;
        OnClickListenerImpl viewModelOnClickRemarksAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnTimeEditClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnCommitClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnDeleteClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelGluMg = null;

        // 0x7b covers every bit except 0x4, the title bar. A title-only change such as 0x4 gives
        // 0x4 & 0x7b = 0, skips all view-model reads and only runs executeBindingsOn.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x61 means the remarks field fired, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remarks
                        viewModelRemarks = viewModel.remarks;
                    }
                    // Moves the slot-0 observer onto the current remarks field, so a later set()
                    // on it reaches onChangeViewModelRemarks.
                    updateRegistration(0, viewModelRemarks);

                    // A null view model or a null field leaves the text null.
                    if (viewModelRemarks != null) {
                        // read viewModel.remarks.get()
                        viewModelRemarksGet = viewModelRemarks.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gluMMol
                        viewModelGluMMol = viewModel.gluMMol;
                    }
                    updateRegistration(1, viewModelGluMMol);

                    if (viewModelGluMMol != null) {
                        // read viewModel.gluMMol.get()
                        viewModelGluMmolGet = viewModelGluMMol.get();
                    }
            }
            // Listeners are rebuilt only when the view model itself changes or on invalidateAll
            // (0x60), not when one of its fields fires.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel::onClickRemarks
                        viewModelOnClickRemarksAndroidViewViewOnClickListener = mViewModelOnClickRemarksAndroidViewViewOnClickListener;
                        // Each listener object is created once and kept in a field. setValue then
                        // points it at the current view model, so passes after the first allocate
                        // nothing.
                        if (viewModelOnClickRemarksAndroidViewViewOnClickListener == null) {
                            viewModelOnClickRemarksAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            mViewModelOnClickRemarksAndroidViewViewOnClickListener = viewModelOnClickRemarksAndroidViewViewOnClickListener;
                        }
                        // Inside this null check setValue always returns the listener itself. When
                        // viewModel is null the locals stay null, and the four setOnClickListener
                        // calls below pass null.
                        viewModelOnClickRemarksAndroidViewViewOnClickListener = viewModelOnClickRemarksAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onTimeEditClick
                        viewModelOnTimeEditClickAndroidViewViewOnClickListener = mViewModelOnTimeEditClickAndroidViewViewOnClickListener;
                        if (viewModelOnTimeEditClickAndroidViewViewOnClickListener == null) {
                            viewModelOnTimeEditClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                            mViewModelOnTimeEditClickAndroidViewViewOnClickListener = viewModelOnTimeEditClickAndroidViewViewOnClickListener;
                        }
                        viewModelOnTimeEditClickAndroidViewViewOnClickListener = viewModelOnTimeEditClickAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onCommitClick
                        viewModelOnCommitClickAndroidViewViewOnClickListener = mViewModelOnCommitClickAndroidViewViewOnClickListener;
                        if (viewModelOnCommitClickAndroidViewViewOnClickListener == null) {
                            viewModelOnCommitClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                            mViewModelOnCommitClickAndroidViewViewOnClickListener = viewModelOnCommitClickAndroidViewViewOnClickListener;
                        }
                        viewModelOnCommitClickAndroidViewViewOnClickListener = viewModelOnCommitClickAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::onDeleteClick
                        viewModelOnDeleteClickAndroidViewViewOnClickListener = mViewModelOnDeleteClickAndroidViewViewOnClickListener;
                        if (viewModelOnDeleteClickAndroidViewViewOnClickListener == null) {
                            viewModelOnDeleteClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                            mViewModelOnDeleteClickAndroidViewViewOnClickListener = viewModelOnDeleteClickAndroidViewViewOnClickListener;
                        }
                        viewModelOnDeleteClickAndroidViewViewOnClickListener = viewModelOnDeleteClickAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            // 0x68 means gluColor fired, the view model changed, or everything was invalidated.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gluColor
                        viewModelGluColor = viewModel.gluColor;
                    }
                    updateRegistration(3, viewModelGluColor);


                    // With no field the color stays 0, which as an Android color int is fully
                    // transparent.
                    if (viewModelGluColor != null) {
                        // read viewModel.gluColor.get()
                        viewModelGluColorGet = viewModelGluColor.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gluMg
                        viewModelGluMg = viewModel.gluMg;
                    }
                    updateRegistration(4, viewModelGluMg);

                    if (viewModelGluMg != null) {
                        // read viewModel.gluMg.get()
                        viewModelGluMgGet = viewModelGluMg.get();
                    }
            }
        }
        // The view updates reuse the same masks as the reads above, so only the values read in
        // this pass are written.
        if ((dirtyFlags & 0x60L) != 0) {

            this.rlMeasureTime.setOnClickListener(viewModelOnTimeEditClickAndroidViewViewOnClickListener);
            this.rlRemarks.setOnClickListener(viewModelOnClickRemarksAndroidViewViewOnClickListener);
            this.tvCommit.setOnClickListener(viewModelOnCommitClickAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(viewModelOnDeleteClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMg, viewModelGluMgGet);
        }
        // One color value is applied to both tvMg and tvMmol, so the two readings always share a
        // color.
        if ((dirtyFlags & 0x68L) != 0) {

            this.tvMg.setTextColor(viewModelGluColorGet);
            this.tvMmol.setTextColor(viewModelGluColorGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMmol, viewModelGluMmolGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarks, viewModelRemarksGet);
        }
        // Runs any pending bindings of the title bar on every pass, including passes where no bit
        // of this binding was set.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.GluInputVM value;
        /**
         * Returns null for a null view model, so the caller installs no listener rather than one
         * whose onClick would call a method on null.
         */
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.GluInputVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the view model's onClickRemarks. The other three
            // listener classes differ only in which method they call.
            this.value.onClickRemarks(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.GluInputVM value;
        public OnClickListenerImpl1 setValue(com.lanrinex.reborn.viewModel.GluInputVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTimeEditClick(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.GluInputVM value;
        public OnClickListenerImpl2 setValue(com.lanrinex.reborn.viewModel.GluInputVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCommitClick(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.GluInputVM value;
        public OnClickListenerImpl3 setValue(com.lanrinex.reborn.viewModel.GluInputVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onDeleteClick(view); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.remarks
        flag 1 (0x2L): viewModel.gluMMol
        flag 2 (0x4L): tittle
        flag 3 (0x8L): viewModel.gluColor
        flag 4 (0x10L): viewModel.gluMg
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Binds the change-binding screen's views to a ChangeBindActivityVM. It shows an icon and a label
 * chosen by the view model's bindType and the account text from bindAccount, and it routes two
 * button clicks to the view model's changeBind and unBind methods. Changes arrive through
 * setViewModel, or through onFieldChange for the two registered observables and the included title
 * bar; each ORs a bit into mDirtyFlags. executeBindings later takes and clears those bits,
 * refreshes only the views whose bit masks match, and then flushes the included title-bar binding.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityChangeBindBindingImpl extends ActivityChangeBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: index 0 is the root layout, 1 to 5 are the tagged views, and 6 is
        // the included title bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits directly under root slot 0, and its binding lands in slot 6, which the
        // constructor casts to IncludeTittleBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {6},
            new int[] {R.layout.include_tittle_bar});
        // No views are looked up by id alone; every mapped view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl1 mViewModelChangeBindAndroidViewViewOnClickListener;
    /**
     * Both click listeners are created lazily in executeBindings and then reused, with only their
     * view-model reference swapped on each rebind.
     */
    private OnClickListenerImpl mViewModelUnBindAndroidViewViewOnClickListener;

    public ActivityChangeBindBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChangeBindBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved: 0 for bindAccount, 1 for bindType and 2 for the
        // title bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were only needed by mapBindings to locate these views, so they are reset to
        // null here.
        this.btnChangeBind.setTag(null);
        this.btnUnbind.setTag(null);
        this.ivBindIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBindAccount.setTag(null);
        this.tvBindType.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 is in all three masks used by executeBindings
                // (0x1a, 0x19, 0x18), so it alone forces every view to refresh and both
                // observables to be registered again.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        tittle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding has any dirty bit or if the included title
            // bar still has pending bindings.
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
        // Only variable id 1, the view model, is accepted; any other id leaves state untouched and
        // returns false.
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.ChangeBindActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.ChangeBindActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every mask, so a new view model refreshes the icon, both texts
            // and both click listeners.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that property id 1 changed, the same id that
        // setVariable maps to the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes the same lifecycle owner.
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBindAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBindType((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBindAccount(android.databinding.ObservableField<java.lang.String> ViewModelBindAccount, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField and ObservableInt report when
        // set; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBindType(android.databinding.ObservableInt ViewModelBindType, int fieldId) {
        // Setting bindType to 1 arrives here with fieldId 0 and sets bit 0x2; the next
        // executeBindings matches 0x1a but not 0x19 or 0x18, so only the icon and the type label
        // change.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBindTypeGet = 0;
        java.lang.String viewModelBindTypeAndroidStringAlreadyBindPhoneViewModelBindTypeAndroidStringAlreadyBindEmail = null;

        // Reads the field once, so the whole pass uses one view-model reference even if
        // setViewModel runs meanwhile.
        com.lanrinex.reborn.viewModel.ChangeBindActivityVM viewModel = mViewModel;
        java.lang.String viewModelBindAccountGet = null;
        android.graphics.drawable.Drawable viewModelBindTypeGetBooleanViewModelBindTypeAndroidDrawableAlreadyBindPhoneViewModelBindTypeAndroidDrawableAlreadyBindEmailJavaLangObjectNullAndViewModelBindTypeAndroidSupportV7ContentResAppCompatResourcesGetDrawableIvBindIconContextViewModelBindTypeAndroidDrawableAlreadyBindPhoneViewModelBindTypeAndroidDrawableAlreadyBindEmail = null;
        int viewModelBindTypeGetJavaLangObjectNullAndViewModelBindType = 0;
        boolean viewModelBindTypeGetBoolean = false;
        android.databinding.ObservableField<java.lang.String> viewModelBindAccount = null;
        android.databinding.ObservableInt viewModelBindType = null;
        OnClickListenerImpl viewModelBindTypeAndroidViewViewOnClickViewModelUnBind = null;
        OnClickListenerImpl1 viewModelBindTypeAndroidViewViewOnClickViewModelChangeBind = null;
        com.lanrinex.reborn.viewModel.ChangeBindActivityVM viewModelChangeBind = null;

        // Mask 0x1a covers invalidate-all (0x10), a new view model (0x8) or a bindType change
        // (0x2).
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.bindType
                    viewModelBindType = viewModel.bindType;
                }
                // Points slot 1 at the current bindType observable, or at null when there is none,
                // so later changes to it reach onFieldChange case 1.
                updateRegistration(1, viewModelBindType);


                // With no view model or no bindType, viewModelBindTypeGet stays 0, so the
                // comparison below is true and the phone drawable and phone label are shown.
                if (viewModelBindType != null) {
                    // read viewModel.bindType.get()
                    viewModelBindTypeGet = viewModelBindType.get();
                }


                // read viewModel.bindType.get() == 0
                viewModelBindTypeGetBoolean = (viewModelBindTypeGet) == (0);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelBindTypeGetBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.bindType.get() == 0 ? @drawable/already_bind_phone : @drawable/already_bind_email
                viewModelBindTypeGetJavaLangObjectNullAndViewModelBindType = ((viewModelBindTypeGetBoolean) ? (R.drawable.already_bind_phone) : (R.drawable.already_bind_email));
                // read viewModel.bindType.get() == 0 ? @string/already_bind_phone : @string/already_bind_email
                viewModelBindTypeAndroidStringAlreadyBindPhoneViewModelBindTypeAndroidStringAlreadyBindEmail = ((viewModelBindTypeGetBoolean) ? (tvBindType.getResources().getString(R.string.already_bind_phone)) : (tvBindType.getResources().getString(R.string.already_bind_email)));

                android.content.Context ivBindIconContext = ivBindIcon.getContext();
                // Loads the drawable through AppCompatResources with the icon view's own context;
                // for example, bindType 1 makes the comparison false and picks
                // R.drawable.already_bind_email.
                viewModelBindTypeGetBooleanViewModelBindTypeAndroidDrawableAlreadyBindPhoneViewModelBindTypeAndroidDrawableAlreadyBindEmailJavaLangObjectNullAndViewModelBindTypeAndroidSupportV7ContentResAppCompatResourcesGetDrawableIvBindIconContextViewModelBindTypeAndroidDrawableAlreadyBindPhoneViewModelBindTypeAndroidDrawableAlreadyBindEmail = android.support.v7.content.res.AppCompatResources.getDrawable(ivBindIconContext, viewModelBindTypeGetJavaLangObjectNullAndViewModelBindType);
        }
        // Mask 0x19 covers invalidate-all, a new view model or a bindAccount change; a null view
        // model or field leaves the account text null.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bindAccount
                    viewModelBindAccount = viewModel.bindAccount;
                }
                // Slot 0 tracks the current bindAccount observable, so its set calls reach
                // onFieldChange case 0.
                updateRegistration(0, viewModelBindAccount);


                if (viewModelBindAccount != null) {
                    // read viewModel.bindAccount.get()
                    viewModelBindAccountGet = viewModelBindAccount.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // setValue returns null for a null view model, and when viewModel is null these
                // locals stay null, so either way the buttons end up with no click listener.
                if (viewModel != null) {
                    // read androidViewViewOnClickViewModelUnBind
                    viewModelBindTypeAndroidViewViewOnClickViewModelUnBind = (((mViewModelUnBindAndroidViewViewOnClickListener == null) ? (mViewModelUnBindAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelUnBindAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::changeBind
                    viewModelChangeBind = (viewModel);
                    // read androidViewViewOnClickViewModelChangeBind
                    viewModelBindTypeAndroidViewViewOnClickViewModelChangeBind = (((mViewModelChangeBindAndroidViewViewOnClickListener == null) ? (mViewModelChangeBindAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelChangeBindAndroidViewViewOnClickListener).setValue(viewModelChangeBind));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Listeners are reapplied only on invalidate-all or a new view model, the only bits
            // that can change their target.
            this.btnChangeBind.setOnClickListener(viewModelBindTypeAndroidViewViewOnClickViewModelChangeBind);
            this.btnUnbind.setOnClickListener(viewModelBindTypeAndroidViewViewOnClickViewModelUnBind);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBindIcon, viewModelBindTypeGetBooleanViewModelBindTypeAndroidDrawableAlreadyBindPhoneViewModelBindTypeAndroidDrawableAlreadyBindEmailJavaLangObjectNullAndViewModelBindTypeAndroidSupportV7ContentResAppCompatResourcesGetDrawableIvBindIconContextViewModelBindTypeAndroidDrawableAlreadyBindPhoneViewModelBindTypeAndroidDrawableAlreadyBindEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBindType, viewModelBindTypeAndroidStringAlreadyBindPhoneViewModelBindTypeAndroidStringAlreadyBindEmail);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBindAccount, viewModelBindAccountGet);
        }
        // Runs the included title bar's pending bindings after this binding's own views are
        // updated.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.ChangeBindActivityVM value;
        public OnClickListenerImpl1 setValue(com.lanrinex.reborn.viewModel.ChangeBindActivityVM value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all, rather
            // than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue hands back
            // null otherwise.
            this.value.changeBind(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.ChangeBindActivityVM value;
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.ChangeBindActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's unBind, again relying on setValue having
            // returned this only for a non-null value.
            this.value.unBind(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bindAccount
        flag 1 (0x2L): viewModel.bindType
        flag 2 (0x4L): tittle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5, 7 (0x20L, 0x80L): viewModel.bindType.get() != 0
        flags 6, 8 (0x40L, 0x100L): viewModel.bindType.get() == 0
    flag mapping end*/
}

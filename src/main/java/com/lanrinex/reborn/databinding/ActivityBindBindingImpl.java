/*
 * Keeps the activity_bind views in step with a BindActivityVM. The constructor maps the inflated
 * tree into a 15-slot array, hands the slots to the base class and calls invalidateAll. Later
 * changes set bits in mDirtyFlags, either through setViewModel or through observable callbacks
 * routed by onFieldChange. Each rebind runs executeBindings, which takes and clears the bits and
 * refreshes only the views whose inputs changed. Edits in the account, code and area text views
 * flow back into the model through three inverse listeners, and clicks on the button and the
 * prefix row go to the model's confirm and show methods.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class ActivityBindBindingImpl extends ActivityBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root layout, and the include_tittle_bar layout fills slot 8, which the
        // constructor passes on as the tittle binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {8},
            new int[] {R.layout.include_tittle_bar});
        // Lists views found by id rather than by binding tag, with the array slot each one lands
        // in; the constructor reads slots 9 to 14 from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide1, 9);
        sViewsWithIds.put(R.id.guide2, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.tv_code, 12);
        sViewsWithIds.put(R.id.sendVerifyCodeView, 13);
        sViewsWithIds.put(R.id.view2, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * A second image view inside the root; it is shown and hidden together with tvMobilePrefix
     * according to the bind type.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // variables
    private OnClickListenerImpl1 mViewModelConfirmAndroidViewViewOnClickListener;
    /**
     * Both click listeners are created once and then repointed with setValue on each pass, so a
     * new view model does not allocate new listeners.
     */
    private OnClickListenerImpl mViewModelShowAndroidViewViewOnClickListener;

    public ActivityBindBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the view found for each slot; the
        // private constructor below then picks the views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.constraint.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lanrinex.reborn.ui.SendVerifyCodeView) bindings[13]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            );
        // Clears the tags these views carried while they were being mapped, once the mapping has
        // found them.
        this.button.setTag(null);
        this.etAccount.setTag(null);
        this.etCode.setTag(null);
        this.ivBindIcon.setTag(null);
        this.llMobilePrefix.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvMobilePrefix.setTag(null);
        // Stores this binding on the root view so that later bind calls on the same root can find
        // it.
        setRootTag(root);
        // Schedules the first full bind, so the views show the model's values before any change
        // event arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x40. A full pass therefore
                // refreshes each view, and it also installs the text watchers, which are only set
                // when this bit is present.
                mDirtyFlags = 0x40L;
        }
        // The included title bar keeps its own flags, so it has to be invalidated separately.
        tittle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the writers use; the title bar is asked as well
        // because its flags live in a separate binding.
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
        boolean variableSet = true;
        // Only variable id 1 is handled, as the view model; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.BindActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.BindActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every mask that reads the model (0x61, 0x62, 0x60, 0x68, 0x70),
            // so a new model refreshes every view tied to it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included title bar observes with the same lifecycle.
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 account, 1 bindType, 2 title
        // bar, 3 code, 4 area. Each handler acts only when fieldId is 0, setting that source's bit
        // and returning true; any other fieldId or slot returns false and leaves the flags
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBindType((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelArea((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccount(android.databinding.ObservableField<java.lang.String> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBindType(android.databinding.ObservableInt ViewModelBindType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds mask 0x62, which recomputes the icon, the hint and the prefix
                    // visibility together.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is left out of the 0x7b mask; title bar changes are carried out by
                    // executeBindingsOn(tittle) at the end of executeBindings.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(android.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArea(android.databinding.ObservableField<java.lang.String> ViewModelArea, int fieldId) {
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
        synchronized(this) {
            // The flags are taken and zeroed under the lock. A change that arrives while views are
            // being updated therefore sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountGet = null;
        android.graphics.drawable.Drawable bindIconDrawable = null;
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelAreaGet = null;
        java.lang.String accountHint = null;
        com.lanrinex.reborn.viewModel.BindActivityVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelConfirmAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        int mobilePrefixVisibility = 0;
        android.view.View.OnClickListener viewModelShowAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelArea = null;
        int viewModelBindTypeGet = 0;
        android.databinding.ObservableInt viewModelBindType = null;

        // 0x7b combines every source bit except the title bar's 0x4, so the model is read only
        // when something other than the title bar changed.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x61 is 0x40 (full pass), 0x20 (new model) or 0x1 (account changed). For example, an
            // account change alone sets only 0x1, so only this block and the matching setText run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.account;
                    }
                    // Points observation slot 0 at the current account field; with a null model it
                    // is given null and the account is no longer observed.
                    updateRegistration(0, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.account.get()
                        viewModelAccountGet = viewModelAccount.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bindType
                        viewModelBindType = viewModel.bindType;
                    }
                    updateRegistration(1, viewModelBindType);


                    // With a null model or a null bindType, viewModelBindTypeGet stays 0, so the
                    // phone layout is chosen.
                    if (viewModelBindType != null) {
                        // read viewModel.bindType.get()
                        viewModelBindTypeGet = viewModelBindType.get();
                    }
                    // bind type 0 selects the phone layout
                    boolean viewModelBindTypeIsPhone = viewModelBindTypeGet == 0;



                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelBindTypeIsPhone) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    if(viewModelBindTypeIsPhone) {
                        bindIconDrawable = AppCompatResources.getDrawable(ivBindIcon.getContext(), R.drawable.bind_phone);
                    }
                    else {
                        bindIconDrawable = AppCompatResources.getDrawable(ivBindIcon.getContext(), R.drawable.bind_email);
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelBindTypeIsPhone) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // For example, bindType 0 makes the prefix row's image and text VISIBLE and uses
                // the phone icon and hint, while bindType 1 (or any nonzero value) sets them GONE
                // and uses the mail icon and hint.
                mobilePrefixVisibility = ((viewModelBindTypeIsPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    accountHint = ((viewModelBindTypeIsPhone) ? (etAccount.getResources().getString(R.string.reg_hint_input_phone)) : (etAccount.getResources().getString(R.string.reg_hint_input_mail)));
            }
            // With a null model both listener locals stay null, so the setters below remove the
            // click listeners from the button and the prefix row.
            if ((dirtyFlags & 0x60L) != 0) {

                    // The cached listener instance is pointed at the current model and reused;
                    // once created, it is kept for the life of the binding.
                    if (viewModel != null) {
                        // read viewModel::show
                        viewModelShowAndroidViewViewOnClickListener = (((mViewModelShowAndroidViewViewOnClickListener == null) ? (mViewModelShowAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelShowAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::confirm
                        viewModelConfirmAndroidViewViewOnClickListener = (((mViewModelConfirmAndroidViewViewOnClickListener == null) ? (mViewModelConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelConfirmAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;
                    }
                    // Points observation slot 3 at the current code field, so a later change to it
                    // sets bit 0x8 through onFieldChange.
                    updateRegistration(3, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.area
                        viewModelArea = viewModel.area;
                    }
                    // Points observation slot 4 at the current area field, so a later change to it
                    // sets bit 0x10.
                    updateRegistration(4, viewModelArea);


                    if (viewModelArea != null) {
                        // read viewModel.area.get()
                        viewModelAreaGet = viewModelArea.get();
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Runs only on 0x40 or 0x20, because the listeners depend on the model object itself
            // and not on its observable fields.
            this.button.setOnClickListener(viewModelConfirmAndroidViewViewOnClickListener);
            this.llMobilePrefix.setOnClickListener(viewModelShowAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.etAccount, viewModelAccountGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The hint, the icon and both visibilities come from the one bind-type read, so they
            // are applied together under mask 0x62.
            this.etAccount.setHint(accountHint);
            ImageViewBindingAdapter.setImageDrawable(this.ivBindIcon, bindIconDrawable);
            this.mboundView4.setVisibility(mobilePrefixVisibility);
            this.tvMobilePrefix.setVisibility(mobilePrefixVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Installed only on a full pass: the inverse listeners are fixed fields that read
            // mViewModel when they fire, so swapping the model needs no new watchers.
            TextViewBindingAdapter.setTextWatcher(this.etAccount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvMobilePrefix, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvMobilePrefixandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.tvMobilePrefix, viewModelAreaGet);
        }
        // Runs the included title bar's pending bindings after this layout's, covering the 0x4
        // changes skipped above.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.BindActivityVM value;
        /**
         * Returns null for a null model, so the caller sets no listener; otherwise it returns this
         * same instance.
         */
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.BindActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after setValue with a non-null model, because a null model leaves this
            // listener unattached in executeBindings.
            this.value.show(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.BindActivityVM value;
        public OnClickListenerImpl1 setValue(com.lanrinex.reborn.viewModel.BindActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Routes clicks on the button to the model's confirm method.
            this.value.confirm(arg0); 
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires when etAccount's text changes and writes the text into viewModel.account; the edit
        // is dropped if the model or its account field is null. Writing the field fires its
        // observer, which sets bit 0x1 and schedules another pass for the account text.
        @Override
        public void onChange() {
            // Inverse of viewModel.account.get()
            //         is viewModel.account.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // viewModel
            com.lanrinex.reborn.viewModel.BindActivityVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account
            android.databinding.ObservableField<java.lang.String> viewModelAccount = null;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = viewModel.account;

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    viewModelAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Does the same write-back for etCode into viewModel.code; a null model or a null field
        // drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanrinex.reborn.viewModel.BindActivityVM viewModel = mViewModel;
            // viewModel.code
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener tvMobilePrefixandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // The prefix is display text, so this runs when its text is set from code, including by
        // executeBindings. It copies the text into viewModel.area when both the model and the
        // field exist.
        @Override
        public void onChange() {
            // Inverse of viewModel.area.get()
            //         is viewModel.area.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvMobilePrefix);
            // localize variables for thread safety
            // viewModel.area != null
            boolean viewModelAreaJavaLangObjectNull = false;
            // viewModel.area
            android.databinding.ObservableField<java.lang.String> viewModelArea = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanrinex.reborn.viewModel.BindActivityVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelArea = viewModel.area;

                viewModelAreaJavaLangObjectNull = (viewModelArea) != (null);
                if (viewModelAreaJavaLangObjectNull) {




                    viewModelArea.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

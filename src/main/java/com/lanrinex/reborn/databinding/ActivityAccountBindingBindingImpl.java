/*
 * Binds the account binding screen: three rows each show one ObservableField<String> of
 * AccountBindingActivityVM and call its bindPhone, bindEmail or bindWeChat handler when clicked.
 * setViewModel and onFieldChange only set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, re-registers the observed fields, and
 * writes just the views whose bits are set. The included title bar keeps its own flags and is
 * invalidated, checked and executed alongside this binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.AccountBindingActivityVM;

/**
 * Dirty bits: 0x1 phone, 0x2 email, 0x4 weChat, 0x8 tittle, 0x10 the view model, 0x20 full
 * invalidation.
 */
public class ActivityAccountBindingBindingImpl extends ActivityAccountBindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1-6 are the three rows and their values, 7 is the included title bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 places the include directly in the root view; mapBindings stores the nested
        // title bar binding in bindings[7].
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {7},
            new int[] {R.layout.include_tittle_bar});
        // No view is found by id alone, so every slot comes from a binding tag or the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slots 1, 3 and 5 are the clickable rows; 2, 4 and 6 are the TextViews that show the phone,
     * email and WeChat strings.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    // variables
    private OnClickListenerImpl mViewModelBindPhoneAndroidViewViewOnClickListener;
    /**
     * Like the phone listener field above, each cached listener is created on first use and kept.
     * Later passes re-point it at the current view model rather than allocating a new one.
     */
    private OnClickListenerImpl1 mViewModelBindEmailAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelBindWeChatAndroidViewViewOnClickListener;

    public ActivityAccountBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-entry array indexed by slot, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: phone, email, weChat and the title bar.
        super(bindingComponent, root, 4
            , (IncludeTittleBarBinding) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the view; the same step follows every
        // cast here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first pass; without it no view would be written until something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones value the field starts with. 0x20 is in
                // every mask executeBindings tests, so the next pass writes all three texts and
                // all three listeners.
                mDirtyFlags = 0x20L;
        }
        // The title bar binding has its own flags, so it must be invalidated separately.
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
        // Pending work in the nested title bar counts as pending for this binding too.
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
            // A value that is not an AccountBindingActivityVM fails this cast with
            // ClassCastException.
            setViewModel((AccountBindingActivityVM) variable);
        }
        else {
            // Any id other than 1 reports false, so the caller knows this binding took no
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountBindingActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the phone, email, WeChat and listener masks, so a new view model
            // refreshes every row on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property observers of this binding that the viewModel property, id 1, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested title bar observes the same lifecycle.
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 match the slots given to updateRegistration for phone, email and weChat,
        // and 3 maps to the title bar. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelWeChat((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTittle((IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        // An ObservableField reports fieldId 0 when its value is set. Any other id leaves the
        // flags alone and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeChat(ObservableField<String> ViewModelWeChat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is outside every mask in executeBindings, so a title bar change rewrites none of
     * these views; only executeBindingsOn(tittle) acts on it.
     */
    private boolean onChangeTittle(IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so a bit set by another thread during the pass
            // is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These null defaults are what the views receive when the view model or one of its fields
        // is null.
        String viewModelPhoneGet = null;
        String viewModelEmailGet = null;
        String viewModelWeChatGet = null;
        AccountBindingActivityVM viewModel = mViewModel;
        ObservableField<String> viewModelPhone = null;
        ObservableField<String> viewModelEmail = null;
        ObservableField<String> viewModelWeChat = null;
        View.OnClickListener viewModelBindPhoneAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelBindEmailAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelBindWeChatAndroidViewViewOnClickListener = null;

        // 0x37 is every bit except 0x8, the title bar.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is phone, view model and full invalidation. Example: only the email field
            // changed, so dirtyFlags is 0x2. Then 0x2 & 0x31 is 0 and the phone text is left
            // alone, while 0x2 & 0x32 is nonzero and the email text is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Moves the change listener for slot 0 to the current phone field, or drops it
                    // when the field is null, so later sets on an old field no longer mark this
                    // binding dirty.
                    updateRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weChat
                        viewModelWeChat = viewModel.weChat;
                    }
                    updateRegistration(2, viewModelWeChat);


                    if (viewModelWeChat != null) {
                        // read viewModel.weChat.get()
                        viewModelWeChatGet = viewModelWeChat.get();
                    }
            }
            // Listeners depend only on the view model and full invalidation, so field changes
            // never rebuild them.
            if ((dirtyFlags & 0x30L) != 0) {

                    // Only a non-null view model builds listeners; setValue re-points each cached
                    // instance at it and returns that instance.
                    if (viewModel != null) {
                        // read viewModel::bindPhone
                        viewModelBindPhoneAndroidViewViewOnClickListener = (((mViewModelBindPhoneAndroidViewViewOnClickListener == null) ? (mViewModelBindPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelBindPhoneAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::bindEmail
                        viewModelBindEmailAndroidViewViewOnClickListener = (((mViewModelBindEmailAndroidViewViewOnClickListener == null) ? (mViewModelBindEmailAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelBindEmailAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::bindWeChat
                        viewModelBindWeChatAndroidViewViewOnClickListener = (((mViewModelBindWeChatAndroidViewViewOnClickListener == null) ? (mViewModelBindWeChatAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelBindWeChatAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // When the view model is null, the three listeners stay null and this call clears click
        // handling on the rows.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView1.setOnClickListener(viewModelBindPhoneAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelBindEmailAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelBindWeChatAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives null when the view model or its phone field is null.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelWeChatGet);
        }
        // Runs the title bar's own pending bindings after this binding's views are written.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Holds the view model that onClick forwards to; a click on the phone row reaches
         * bindPhone with the clicked view.
         */
        private AccountBindingActivityVM value;
        public OnClickListenerImpl setValue(AccountBindingActivityVM value) {
            this.value = value;
            // Returning null for a null model lets the caller install the result directly, which
            // clears the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.bindPhone(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to bindEmail.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private AccountBindingActivityVM value;
        public OnClickListenerImpl1 setValue(AccountBindingActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.bindEmail(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to bindWeChat.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private AccountBindingActivityVM value;
        public OnClickListenerImpl2 setValue(AccountBindingActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.bindWeChat(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.weChat
        flag 3 (0x8L): tittle
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}

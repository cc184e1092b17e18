/*
 * Binds the settings screen: seven views forward clicks to SettingsActivityVM handlers through
 * cached listener objects, and the view model's release ObservableBoolean sets the visibility of
 * one row. setViewModel and onFieldChange only record bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings takes and clears those bits, re-registers the release
 * field, and writes just the listeners or visibility the bits call for. The included title bar
 * keeps its own flags and is invalidated, checked and executed alongside this binding.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.SettingsActivityVM;

/**
 * Slots 1-6 are the rows that open account binding, version, privacy, help, about and the server
 * switch; 7 is logout. Dirty bits: 0x1 release, 0x2 tittle, 0x4 the view model, 0x8 full
 * invalidation.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: 0 is the root, 1-7 are the tagged views, 8 is the included title bar and 9 is
        // the switch found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {8},
            new int[] {R.layout.include_tittle_bar});
        sViewsWithIds = new SparseIntArray();
        // pedometerSwitch carries an id rather than a binding tag, so it is looked up by id and
        // handed to the superclass, which exposes it.
        sViewsWithIds.put(R.id.pedometerSwitch, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView6 are rows that only take click listeners; mboundView6 also has its
     * visibility bound.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final RelativeLayout mboundView6;
    /**
     * The logout entry is a TextView rather than a row, but it gets a click listener the same way.
     */
    @NonNull
    private final TextView mboundView7;
    // variables
    private OnClickListenerImpl mViewModelBindaccountAndroidViewViewOnClickListener;
    /**
     * Like the account listener field above, each cached listener is created on first use and
     * kept. Later passes re-point it at the current view model rather than allocating a new one.
     */
    private OnClickListenerImpl1 mViewModelVersionAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelPrivacyAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelHelpAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelAboutAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelChangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelLogoutAndroidViewViewOnClickListener;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-entry array indexed by slot, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is viewModel.release and 1 is the title bar.
        super(bindingComponent, root, 2
            , (ShSwitchView) bindings[9]
            , (IncludeTittleBarBinding) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the view; the same step follows every
        // cast below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first pass; without it no listener or visibility would be set until
        // something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones value the field starts with. 0x8 is in
                // both 0xd and 0xc, so the next pass sets every listener and the row visibility.
                mDirtyFlags = 0x8L;
        }
        // The title bar binding keeps its own flags, so it is invalidated separately.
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
        // Pending work in the nested title bar also counts as pending here.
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
            // A value that is not a SettingsActivityVM fails this cast with ClassCastException.
            setViewModel((SettingsActivityVM) variable);
        }
        else {
            // Any id other than 1 reports false, so the caller knows this binding took no
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model rebuilds all seven listeners and
            // recomputes the row visibility.
            mDirtyFlags |= 0x4L;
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
        // Id 0 matches updateRegistration(0, ...) for viewModel.release, and 1 maps to the title
        // bar. Other ids are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRelease((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTittle((IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRelease(ObservableBoolean ViewModelRelease, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports on set. Bit 0x1 is outside 0xc, so a
        // release change updates only the visibility, not the listeners.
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
                    // 0x2 is in neither mask, so a title bar change rewrites none of these views
                    // and is handled only by executeBindingsOn(tittle).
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
            // Copy and reset happen under one lock, so a bit set by another thread during the pass
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        SettingsActivityVM viewModel = mViewModel;
        ObservableBoolean viewModelRelease = null;
        // With no view model or release field, release stays false, so the row whose visibility is
        // bound is made visible.
        boolean viewModelReleaseGet = false;
        int changeVisibility = 0;
        View.OnClickListener viewModelBindaccountAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelVersionAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelPrivacyAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelHelpAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelAboutAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelChangeAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelLogoutAndroidViewViewOnClickListener = null;

        // 0xd is release, view model and full invalidation. Example: setting release to true gives
        // dirtyFlags 0x1. Then 0x1 & 0xd is nonzero, so release is re-read and changeVisibility
        // becomes View.GONE.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.release
                        viewModelRelease = viewModel.release;
                    }
                    // Moves the change listener for slot 0 to the current release field, or drops
                    // it when the field is null, so sets on an old field no longer mark this
                    // binding dirty.
                    updateRegistration(0, viewModelRelease);


                    if (viewModelRelease != null) {
                        // read viewModel.release.get()
                        viewModelReleaseGet = viewModelRelease.get();
                    }
                    // the server switch row is only offered outside release builds
                    changeVisibility = ((viewModelReleaseGet) ? (View.GONE) : (View.VISIBLE));
            // 0xc is a subset of 0xd, so nesting this check inside the outer block skips no case
            // where listeners are needed. Continuing the example, dirtyFlags 0x1 gives 0x1 & 0xc =
            // 0, so the listeners are left as they are.
            if ((dirtyFlags & 0xcL) != 0) {

                    // Only a non-null view model builds listeners; setValue re-points each cached
                    // instance at it and returns that instance.
                    if (viewModel != null) {
                        // read viewModel::bindaccount
                        viewModelBindaccountAndroidViewViewOnClickListener = (((mViewModelBindaccountAndroidViewViewOnClickListener == null) ? (mViewModelBindaccountAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelBindaccountAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::version
                        viewModelVersionAndroidViewViewOnClickListener = (((mViewModelVersionAndroidViewViewOnClickListener == null) ? (mViewModelVersionAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelVersionAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::privacy
                        viewModelPrivacyAndroidViewViewOnClickListener = (((mViewModelPrivacyAndroidViewViewOnClickListener == null) ? (mViewModelPrivacyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelPrivacyAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::help
                        viewModelHelpAndroidViewViewOnClickListener = (((mViewModelHelpAndroidViewViewOnClickListener == null) ? (mViewModelHelpAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelHelpAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::about
                        viewModelAboutAndroidViewViewOnClickListener = (((mViewModelAboutAndroidViewViewOnClickListener == null) ? (mViewModelAboutAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelAboutAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::change
                        viewModelChangeAndroidViewViewOnClickListener = (((mViewModelChangeAndroidViewViewOnClickListener == null) ? (mViewModelChangeAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelChangeAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::logout
                        viewModelLogoutAndroidViewViewOnClickListener = (((mViewModelLogoutAndroidViewViewOnClickListener == null) ? (mViewModelLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelLogoutAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // When the view model is null, all seven listeners stay null and these calls clear click
        // handling on every entry.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setOnClickListener(viewModelBindaccountAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelVersionAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelPrivacyAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelHelpAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelAboutAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelChangeAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelLogoutAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Only mboundView6 has its visibility bound; the other entries are never hidden or
            // shown here.
            this.mboundView6.setVisibility(changeVisibility);
        }
        // Runs the title bar's pending bindings after this binding's views.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Holds the view model that onClick forwards to; a click on the first row reaches
         * bindaccount with the clicked view.
         */
        private SettingsActivityVM value;
        public OnClickListenerImpl setValue(SettingsActivityVM value) {
            this.value = value;
            // Returning null for a null model lets the caller install the result directly, which
            // clears the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.bindaccount(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to version.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private SettingsActivityVM value;
        public OnClickListenerImpl1 setValue(SettingsActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.version(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to privacy.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private SettingsActivityVM value;
        public OnClickListenerImpl2 setValue(SettingsActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.privacy(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to help.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private SettingsActivityVM value;
        public OnClickListenerImpl3 setValue(SettingsActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.help(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to about.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private SettingsActivityVM value;
        public OnClickListenerImpl4 setValue(SettingsActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.about(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to change; this is the handler of the row whose visibility follows
     * release.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private SettingsActivityVM value;
        public OnClickListenerImpl5 setValue(SettingsActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.change(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to logout from the TextView entry.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        private SettingsActivityVM value;
        public OnClickListenerImpl6 setValue(SettingsActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.logout(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.release
        flag 1 (0x2L): tittle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

/*
 * Connects the personal-info screen layout to a PersonalInfoActivityVM. Nine text rows show the
 * view model's observable strings, ten clickable rows forward taps to its choose methods, and a
 * circular image shows its imageUrl. Setting the view model, or a change in any of its ten
 * ObservableField values, sets a bit in the shared mDirtyFlags word and requests a rebind.
 * executeBindings later takes and clears that word under the object lock, then refreshes only the
 * views whose mask overlaps it. The nested title-bar binding is invalidated, checked for pending
 * work, given the lifecycle owner and executed alongside this one.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.QRCodeViewVM;

/**
 * Holds the mapped views, the pending-change flags and one cached click-listener holder per
 * clickable row, and implements the superclass's binding hooks for its single view-model variable.
 */
public class ActivityPersonalinfoBindingImpl extends ActivityPersonalinfoBinding  {

    /**
     * Describes the one included layout: slot 0, the root, contains include_tittle_bar, whose
     * binding lands in slot 21 of the 24-slot bindings array and becomes the tittle field.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions: rl_tittle is stored in slot 22 and tv_tip in
     * slot 23, so the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 is the size of the bindings array and must match the count passed to mapBindings in
        // the public constructor. Slots 0 to 20 are the tagged views, and slots 21 to 23 are the
        // include and the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {21},
            new int[] {R.layout.include_tittle_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tittle, 22);
        sViewsWithIds.put(R.id.tv_tip, 23);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Odd-numbered mboundView fields from 3 to 19 are clickable RelativeLayout rows, and each
     * even-numbered one from 4 to 20 is the TextView showing that row's value. For example, row 3
     * takes the nickname click and view 4 shows the nickname.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    // variables
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl mViewModelChooseWeightAndroidViewViewOnClickListener;
    /**
     * These listener holders, like the weight holder above, are created lazily in executeBindings
     * and then reused across rebinds. Each one is repointed to the current view model through
     * setValue.
     */
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl1 mViewModelChooseGenderAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl2 mViewModelChoosePortraitAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl3 mViewModelChooseDiseaseTypeAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl4 mViewModelChooseContagionAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl5 mViewModelChooseHeightAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl6 mViewModelChooseNickNameAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl7 mViewModelChooseBirthdayAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl8 mViewModelChoosePermanentResidenceAndroidViewViewOnClickListener;
    private com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl9 mViewModelChooseAllergyAndroidViewViewOnClickListener;
    /**
     * Bit set of pending work, one bit per source as listed in the flag mapping at the end of the
     * class. It starts as all ones, and the constructor's invalidateAll replaces it with the
     * invalidate-all bit alone. Every later read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Lets mapBindings walk the inflated root once, filling a 24-slot array from view tags, the
     * include description and the id table. It then passes that array to the private constructor.
     */
    public ActivityPersonalinfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array; every slot index used below comes from the tags, the
     * include table or sViewsWithIds.
     */
    private ActivityPersonalinfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable slots, ids 0 to 10, that updateRegistration and
        // onFieldChange use. The other arguments are, in the order the superclass takes them: the
        // portrait image (slot 2), the portrait row (slot 1), the title row (slot 22), the
        // title-bar binding (slot 21) and the tip text (slot 23).
        super(bindingComponent, root, 11
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[21]
            , (android.widget.TextView) bindings[23]
            );
        // Each bound view's tag is cleared once the view has been stored in its field.
        this.civPortrait.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        // rlPortrait is also a clickable row, so its tag is cleared like the other bound views.
        this.rlPortrait.setTag(null);
        // Marks the root view with this binding.
        setRootTag(root);
        // Schedules the first full bind; without it, no view would show view-model values until
        // something else set a flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The invalidate-all bit, 0x1000, is part of every mask
                // tested in executeBindings (0x1fef and each 0x18xx to 0x1cxx mask), so it alone
                // makes every view refresh and any other bit would add nothing.
                mDirtyFlags = 0x1000L;
        }
        // The included title bar keeps its own flags, so it is invalidated separately before the
        // rebind request.
        tittle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are non-zero or if the nested title-bar binding
     * has pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Variable id 1 is the only one this layout accepts. A value that is not a
     * PersonalInfoActivityVM throws ClassCastException at the cast, and any other id returns false
     * to signal that the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.PersonalInfoActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model in the inherited field and marks flag 11 (0x800), which every mask in
     * executeBindings includes. A new or null view model therefore re-reads all ten fields and
     * re-sets all ten listeners. It then notifies observers of property 1 and requests a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.PersonalInfoActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to the included title bar as well, so both bindings share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change callback by the local id given to updateRegistration in executeBindings: 0
     * allergy, 1 disease_type, 2 gender, 3 birthday, 5 contagion, 6 height, 7 weight, 8 imageUrl,
     * 9 permanent_residence, 10 nickname, or id 4 for the title bar. The object is cast to the
     * type registered under that id, and the result is true only when a flag was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllergy((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDiseaseType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGender((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBirthday((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
            case 5 :
                return onChangeViewModelContagion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelHeight((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelWeight((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPermanentResidence((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown local id is ignored and reports no change.
        return false;
    }
    /**
     * Only fieldId 0 marks the allergy field dirty, with bit 0x1, which masks 0x1fef and 0x1801 in
     * executeBindings pick up. Any other field id leaves the flags untouched and returns false.
     * The handlers below follow the same pattern with their own bits.
     */
    private boolean onChangeViewModelAllergy(android.databinding.ObservableField<java.lang.String> ViewModelAllergy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiseaseType(android.databinding.ObservableField<java.lang.String> ViewModelDiseaseType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGender(android.databinding.ObservableField<java.lang.String> ViewModelGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(android.databinding.ObservableField<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for a title-bar change. No mask in executeBindings contains 0x10 (0x1fef is
     * the 13-bit range 0x1fff minus 0x10), so this bit causes no view-model read. It only keeps
     * hasPendingBindings true until executeBindings clears it and runs executeBindingsOn(tittle).
     */
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContagion(android.databinding.ObservableField<java.lang.String> ViewModelContagion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeight(android.databinding.ObservableField<java.lang.String> ViewModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeight(android.databinding.ObservableField<java.lang.String> ViewModelWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for imageUrl drives both the read under mask 0x1900 and the portrait image update.
     */
    private boolean onChangeViewModelImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermanentResidence(android.databinding.ObservableField<java.lang.String> ViewModelPermanentResidence, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Nickname uses bit 0x400, the highest per-field bit; together with the view-model bit 0x800
     * and the invalidate bit 0x1000, it forms mask 0x1c00.
     */
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty flags, then reads each affected ObservableField from the
     * current view model. Next it writes only the views whose masks overlap the snapshot, and
     * finally runs the title-bar binding. Each field's mask is its own bit plus 0x800 and 0x1000.
     * For example, a gender change alone gives flags 0x4, so only the 0x1804 blocks run: gender is
     * re-read and mboundView6 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives while views
        // are being updated sets a fresh bit and triggers a later pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null. A view whose block is skipped is not written, and a view whose
        // block runs with a null view model or a null field receives null.
        java.lang.String viewModelNicknameGet = null;
        // Read once into a local, so every block below works with one view model for the whole
        // pass.
        com.lanrinex.reborn.viewModel.PersonalInfoActivityVM viewModel = mViewModel;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl viewModelChooseWeightAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAllergyGet = null;
        java.lang.String viewModelDiseaseTypeGet = null;
        java.lang.String viewModelGenderGet = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl8 viewModelChoosePermanentResidenceAndroidViewViewOnClickListener = null;
        java.lang.String viewModelBirthdayGet = null;
        java.lang.String viewModelContagionGet = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl6 viewModelChooseNickNameAndroidViewViewOnClickListener = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl1 viewModelChooseGenderAndroidViewViewOnClickListener = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl2 viewModelChoosePortraitAndroidViewViewOnClickListener = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl9 viewModelChooseAllergyAndroidViewViewOnClickListener = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl5 viewModelChooseHeightAndroidViewViewOnClickListener = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl7 viewModelChooseBirthdayAndroidViewViewOnClickListener = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl3 viewModelChooseDiseaseTypeAndroidViewViewOnClickListener = null;
        java.lang.String viewModelHeightGet = null;
        java.lang.String viewModelWeightGet = null;
        com.lanrinex.reborn.databinding.ActivityPersonalinfoBindingImpl.OnClickListenerImpl4 viewModelChooseContagionAndroidViewViewOnClickListener = null;
        java.lang.String viewModelImageUrlGet = null;
        java.lang.String viewModelPermanentResidenceGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAllergy = null;
        android.databinding.ObservableField<java.lang.String> viewModelDiseaseType = null;
        android.databinding.ObservableField<java.lang.String> viewModelGender = null;
        android.databinding.ObservableField<java.lang.String> viewModelBirthday = null;
        android.databinding.ObservableField<java.lang.String> viewModelContagion = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeight = null;
        android.databinding.ObservableField<java.lang.String> viewModelWeight = null;
        android.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelPermanentResidence = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickname = null;

        // 0x1fef covers every bit except the title-bar bit 0x10, so field reads are skipped when
        // only the title bar changed.
        if ((dirtyFlags & 0x1fefL) != 0) {


            // 0x1801 is the allergy bit 0x1 plus the view-model bit 0x800 plus the invalidate bit
            // 0x1000.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.allergy
                        viewModelAllergy = viewModel.allergy;
                    }
                    // Runs even when the view model is null, pointing observer slot 0 at the
                    // current allergy field or at null. Changes to a replaced field then stop
                    // reaching this binding, and changes to the new one arrive as onFieldChange
                    // case 0.
                    updateRegistration(0, viewModelAllergy);
                    // The value is read only after registration, so a change made just after this
                    // read still raises a later rebind.
                    if (viewModelAllergy != null) {
                        // read viewModel.allergy.get()
                        viewModelAllergyGet = viewModelAllergy.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.disease_type
                        viewModelDiseaseType = viewModel.disease_type;
                    }
                    updateRegistration(1, viewModelDiseaseType);
                    if (viewModelDiseaseType != null) {
                        // read viewModel.disease_type.get()
                        viewModelDiseaseTypeGet = viewModelDiseaseType.get();
                    }
            }
            // 0x1800 holds only the view-model and invalidate bits, because listeners depend on
            // which view model is set, not on field values, so field changes alone skip this
            // block. Each holder is created on first use and reused, and setValue points it at
            // viewModel. With a null view model the call is skipped and the local stays null,
            // which later clears the row's click listener.
            if ((dirtyFlags & 0x1800L) != 0) {

                    // read viewModel::chooseWeight
                    if (viewModel != null)
                        viewModelChooseWeightAndroidViewViewOnClickListener = (((mViewModelChooseWeightAndroidViewViewOnClickListener == null) ? (mViewModelChooseWeightAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelChooseWeightAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::chooseGender
                    if (viewModel != null)
                        viewModelChooseGenderAndroidViewViewOnClickListener = (((mViewModelChooseGenderAndroidViewViewOnClickListener == null) ? (mViewModelChooseGenderAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelChooseGenderAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::choosePortrait
                    if (viewModel != null)
                        viewModelChoosePortraitAndroidViewViewOnClickListener = (((mViewModelChoosePortraitAndroidViewViewOnClickListener == null) ? (mViewModelChoosePortraitAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelChoosePortraitAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::chooseDisease_type
                    if (viewModel != null)
                        viewModelChooseDiseaseTypeAndroidViewViewOnClickListener = (((mViewModelChooseDiseaseTypeAndroidViewViewOnClickListener == null) ? (mViewModelChooseDiseaseTypeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelChooseDiseaseTypeAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::chooseContagion
                    if (viewModel != null)
                        viewModelChooseContagionAndroidViewViewOnClickListener = (((mViewModelChooseContagionAndroidViewViewOnClickListener == null) ? (mViewModelChooseContagionAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelChooseContagionAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::chooseHeight
                    if (viewModel != null)
                        viewModelChooseHeightAndroidViewViewOnClickListener = (((mViewModelChooseHeightAndroidViewViewOnClickListener == null) ? (mViewModelChooseHeightAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelChooseHeightAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::chooseNickName
                    if (viewModel != null)
                        viewModelChooseNickNameAndroidViewViewOnClickListener = (((mViewModelChooseNickNameAndroidViewViewOnClickListener == null) ? (mViewModelChooseNickNameAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelChooseNickNameAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::chooseBirthday
                    if (viewModel != null)
                        viewModelChooseBirthdayAndroidViewViewOnClickListener = (((mViewModelChooseBirthdayAndroidViewViewOnClickListener == null) ? (mViewModelChooseBirthdayAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelChooseBirthdayAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::choosePermanent_residence
                    if (viewModel != null)
                        viewModelChoosePermanentResidenceAndroidViewViewOnClickListener = (((mViewModelChoosePermanentResidenceAndroidViewViewOnClickListener == null) ? (mViewModelChoosePermanentResidenceAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mViewModelChoosePermanentResidenceAndroidViewViewOnClickListener).setValue(
                                viewModel));
                    // read viewModel::chooseAllergy
                    if (viewModel != null)
                        viewModelChooseAllergyAndroidViewViewOnClickListener = (((mViewModelChooseAllergyAndroidViewViewOnClickListener == null) ? (mViewModelChooseAllergyAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mViewModelChooseAllergyAndroidViewViewOnClickListener).setValue(
                                viewModel));
            }
            // Same read-register-get sequence for gender, under local id 2 and bit 0x4. The
            // following blocks repeat it for birthday (3), contagion (5), height (6), weight (7),
            // imageUrl (8), permanent_residence (9) and nickname (10). Id 4 is not used here
            // because it belongs to the title bar.
            if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gender
                        viewModelGender = viewModel.gender;
                    }
                    updateRegistration(2, viewModelGender);
                    if (viewModelGender != null) {
                        // read viewModel.gender.get()
                        viewModelGenderGet = viewModelGender.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.birthday
                        viewModelBirthday = viewModel.birthday;
                    }
                    updateRegistration(3, viewModelBirthday);
                    if (viewModelBirthday != null) {
                        // read viewModel.birthday.get()
                        viewModelBirthdayGet = viewModelBirthday.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contagion
                        viewModelContagion = viewModel.contagion;
                    }
                    updateRegistration(5, viewModelContagion);
                    if (viewModelContagion != null) {
                        // read viewModel.contagion.get()
                        viewModelContagionGet = viewModelContagion.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.height
                        viewModelHeight = viewModel.height;
                    }
                    updateRegistration(6, viewModelHeight);
                    if (viewModelHeight != null) {
                        // read viewModel.height.get()
                        viewModelHeightGet = viewModelHeight.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.weight
                        viewModelWeight = viewModel.weight;
                    }
                    updateRegistration(7, viewModelWeight);
                    if (viewModelWeight != null) {
                        // read viewModel.weight.get()
                        viewModelWeightGet = viewModelWeight.get();
                    }
            }
            // 0x1900 is the imageUrl bit 0x100 plus 0x800 plus 0x1000. The portrait update below
            // uses the same mask, so it runs only when the URL or the view model may have changed.
            if ((dirtyFlags & 0x1900L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.imageUrl;
                    }
                    updateRegistration(8, viewModelImageUrl);
                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl.get()
                        viewModelImageUrlGet = viewModelImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.permanent_residence
                        viewModelPermanentResidence = viewModel.permanent_residence;
                    }
                    updateRegistration(9, viewModelPermanentResidence);
                    if (viewModelPermanentResidence != null) {
                        // read viewModel.permanent_residence.get()
                        viewModelPermanentResidenceGet = viewModelPermanentResidence.get();
                    }
            }
            // 0x1c00 is the nickname bit 0x400 plus 0x800 plus 0x1000.
            if ((dirtyFlags & 0x1c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.nickname;
                    }
                    updateRegistration(10, viewModelNickname);
                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Passes QRCodeViewVM.loaUrl the image view, the URL (which may be null) and the
            // default_image_portrait drawable, resolved through AppCompatResources against the
            // image view's context.
            QRCodeViewVM.loaUrl(this.civPortrait, viewModelImageUrlGet,
            android.support.v7.content.res.AppCompatResources.getDrawable(
            civPortrait.getContext(), R.drawable.default_image_portrait));
        }
        // View writes come after all reads and use the same masks as the matching reads, so each
        // view is set from the value computed in this pass. mboundView10 shows height.
        if ((dirtyFlags & 0x1840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelHeightGet);
        }
        // Attaches or clears all ten row listeners together. The pairing is: 3 nickname, 5 gender,
        // 7 birthday, 9 height, 11 weight, 13 disease type, 15 allergy, 17 contagion, 19 permanent
        // residence, and rlPortrait the portrait.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.mboundView11.setOnClickListener(viewModelChooseWeightAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(viewModelChooseDiseaseTypeAndroidViewViewOnClickListener);
            this.mboundView15.setOnClickListener(viewModelChooseAllergyAndroidViewViewOnClickListener);
            this.mboundView17.setOnClickListener(viewModelChooseContagionAndroidViewViewOnClickListener);
            this.mboundView19.setOnClickListener(viewModelChoosePermanentResidenceAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelChooseNickNameAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelChooseGenderAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelChooseBirthdayAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelChooseHeightAndroidViewViewOnClickListener);
            this.rlPortrait.setOnClickListener(viewModelChoosePortraitAndroidViewViewOnClickListener);
        }
        // mboundView12 shows weight; in the blocks below, 14 shows disease type, 16 allergy, 18
        // contagion and 20 permanent residence.
        if ((dirtyFlags & 0x1880L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelWeightGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelDiseaseTypeGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelAllergyGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelContagionGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelPermanentResidenceGet);
        }
        // mboundView4 shows nickname, and the next two blocks set gender on 6 and birthday on 8.
        if ((dirtyFlags & 0x1c00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGenderGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelBirthdayGet);
        }
        // Called on every pass, whatever the snapshot held; this is how a change affecting only
        // the title bar (bit 0x10) is applied.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this holder forwards clicks to; set through setValue during
         * executeBindings and replaced when the view model changes.
         */
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        /**
         * Returns null for a null view model so the caller can give the row a null listener;
         * otherwise it returns this same holder, which is why one instance per click target is
         * enough.
         */
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A holder is attached to a row only after setValue received a non-null view model,
            // and a later null view model detaches it, so value is set when the click arrives
            // here.
            this.value.chooseWeight(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding to chooseGender; attached to row mboundView5.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl1 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseGender(arg0); 
        }
    }
    /**
     * Forwards to choosePortrait; attached to rlPortrait, the row around the circular image.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl2 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.choosePortrait(arg0); 
        }
    }
    /**
     * Forwards to chooseDisease_type; attached to row mboundView13.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl3 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseDisease_type(arg0); 
        }
    }
    /**
     * Forwards to chooseContagion; attached to row mboundView17.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl4 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseContagion(arg0); 
        }
    }
    /**
     * Forwards to chooseHeight; attached to row mboundView9.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl5 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseHeight(arg0); 
        }
    }
    /**
     * Forwards to chooseNickName; attached to row mboundView3.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl6 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseNickName(arg0); 
        }
    }
    /**
     * Forwards to chooseBirthday; attached to row mboundView7.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl7 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseBirthday(arg0); 
        }
    }
    /**
     * Forwards to choosePermanent_residence; attached to row mboundView19.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl8 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.choosePermanent_residence(arg0); 
        }
    }
    /**
     * Forwards to chooseAllergy; attached to row mboundView15.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value;
        public OnClickListenerImpl9 setValue(com.lanrinex.reborn.viewModel.PersonalInfoActivityVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseAllergy(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.allergy
        flag 1 (0x2L): viewModel.disease_type
        flag 2 (0x4L): viewModel.gender
        flag 3 (0x8L): viewModel.birthday
        flag 4 (0x10L): tittle
        flag 5 (0x20L): viewModel.contagion
        flag 6 (0x40L): viewModel.height
        flag 7 (0x80L): viewModel.weight
        flag 8 (0x100L): viewModel.imageUrl
        flag 9 (0x200L): viewModel.permanent_residence
        flag 10 (0x400L): viewModel.nickname
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidate all
    */
}

/*
 * Binds Fragment1stVM to the fragment_fragment1st views: a login click listener, the portrait
 * image, the visibility of one image by the isVIP flag, the nickname text and the title bar's view
 * model. The constructor fills a 22-slot bindings array from static id tables, hands the named
 * views to the superclass and calls invalidateAll. Setters and observable callbacks only set bits
 * in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose mask matches. The included title bar binding
 * is invalidated, checked and executed together with this one.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrinex.reborn.R;

public class FragmentFragment1stBindingImpl extends FragmentFragment1stBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 5, the StatusBarHeightView, holds the include_tittle_bar layout, and its binding is
        // stored at slot 6 of the 22-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(5, 
            new String[] {"include_tittle_bar"},
            new int[] {6},
            new int[] {R.layout.include_tittle_bar});
        // Views that have ids but no expressions go to slots 7 to 21, which the constructor passes
        // to the superclass as plain view fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.observeScrollView, 8);
        sViewsWithIds.put(R.id.constraintLayout_inner, 9);
        sViewsWithIds.put(R.id.banner, 10);
        sViewsWithIds.put(R.id.ptv, 11);
        sViewsWithIds.put(R.id.pv, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.cardView, 14);
        sViewsWithIds.put(R.id.hpView, 15);
        sViewsWithIds.put(R.id.tv_plan_view, 16);
        sViewsWithIds.put(R.id.iv_msg_list, 17);
        sViewsWithIds.put(R.id.tv_msg, 18);
        sViewsWithIds.put(R.id.ll_mark_increase, 19);
        sViewsWithIds.put(R.id.tv_mark_up, 20);
        sViewsWithIds.put(R.id.tv_mark_down, 21);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final com.lanrinex.reborn.util.statusbar.StatusBarHeightView mboundView5;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickLoginAndroidViewViewOnClickListener;
    /**
     * Bit meanings: 0x1 title bar, 0x2 portraitUrl, 0x4 isVIP, 0x8 nickName, 0x10 the viewModel
     * reference, 0x20 everything. Starting at -1 marks every bit dirty until the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public FragmentFragment1stBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 22-element array by tag and id, using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentFragment1stBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed field slots: 0 title bar, 1 portraitUrl, 2 isVIP, 3
        // nickName, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.lanrinex.reborn.health.BannerLayout) bindings[10]
            , (android.support.v7.widget.CardView) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (com.lanrinex.reborn.ui.progressBar.HPView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (com.lanrinex.reborn.ui.ObserveScrollView) bindings[8]
            , (com.lanrinex.reborn.widget.PlanTopView) bindings[11]
            , (com.lanrinex.reborn.widget.PlanView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (com.lanrinex.reborn.databinding.IncludeTittleBarBinding) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that marked these views for binding, so getTag on them returns null
        // afterwards.
        this.constraintLayoutInner1.setTag(null);
        this.ivPortrait.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.lanrinex.reborn.util.statusbar.StatusBarHeightView) bindings[5];
        this.mboundView5.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Queues the first full bind; the views keep their layout values until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR'ed: 0x20 falls inside every mask executeBindings
                // tests, so it already covers any pending bits.
                mDirtyFlags = 0x20L;
        }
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
        // A pending change in the included title bar also counts as pending for this binding.
        if (tittle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id setViewModel reports through
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewModel((com.lanrinex.reborn.viewModel.Fragment1stVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanrinex.reborn.viewModel.Fragment1stVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls in every field mask (0x30, 0x32, 0x34, 0x38), so a new view model
            // refreshes the listener, portrait, VIP image and name at once.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so both bindings follow one lifecycle.
        tittle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under. Each handler reacts only to
        // fieldId 0, the id reported when the whole value changes, and returns true so the base
        // class requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTittle((com.lanrinex.reborn.databinding.IncludeTittleBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPortraitUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsVIP((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelNickName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTittle(com.lanrinex.reborn.databinding.IncludeTittleBarBinding Tittle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPortraitUrl(android.databinding.ObservableField<java.lang.String> ViewModelPortraitUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVIP(android.databinding.ObservableBoolean ViewModelIsVIP, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(android.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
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
            // The flags are taken and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsVIPViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPortraitUrlGet = null;
        com.lanrinex.reborn.viewModel.Fragment1stVM viewModel = mViewModel;
        java.lang.String viewModelNickNameGet = null;
        OnClickListenerImpl viewModelOnClickLoginAndroidViewViewOnClickListener = null;

        // 0x3e is every bit except the title bar's 0x1; each value below is read only when a bit
        // it depends on is set, and it is applied under the same mask.
        if ((dirtyFlags & 0x3eL) != 0) {


            // Runs for a new view model (0x10) or a full invalidation (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClickLogin
                    if (mViewModelOnClickLoginAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickLoginAndroidViewViewOnClickListener = mViewModelOnClickLoginAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                android.databinding.ObservableField<java.lang.String> viewModelPortraitUrl = null;
                if (viewModel != null) {
                    // read viewModel.portraitUrl
                    viewModelPortraitUrl = viewModel.portraitUrl;
                }
                // Moves observation slot 1 to the current portraitUrl and drops the previous view
                // model's field; a null observable leaves the slot unregistered.
                updateRegistration(1, viewModelPortraitUrl);

                if (viewModelPortraitUrl != null) {
                    // read viewModel.portraitUrl.get()
                    viewModelPortraitUrlGet = viewModelPortraitUrl.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                android.databinding.ObservableBoolean viewModelIsVIP = null;
                // Stays false when viewModel or isVIP is null; for example isVIP true gives
                // View.VISIBLE for mboundView4, and false or missing gives View.GONE.
                boolean viewModelIsVIPGet = false;
                if (viewModel != null) {
                    // read viewModel.isVIP
                    viewModelIsVIP = viewModel.isVIP;
                }
                updateRegistration(2, viewModelIsVIP);

                if (viewModelIsVIP != null) {
                    // read viewModel.isVIP.get()
                    viewModelIsVIPGet = viewModelIsVIP.get();
                }
                if (viewModelIsVIPGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }

                // viewModel.isVIP.get() ? View.VISIBLE : View.GONE
                viewModelIsVIPViewVISIBLEViewGONE = ((viewModelIsVIPGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                android.databinding.ObservableField<java.lang.String> viewModelNickName = null;
                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.nickName;
                }
                // Same slot handling as portraitUrl, here for slot 3.
                updateRegistration(3, viewModelNickName);

                if (viewModelNickName != null) {
                    // read viewModel.nickName.get()
                    viewModelNickNameGet = viewModelNickName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            this.constraintLayoutInner1.setOnClickListener(viewModelOnClickLoginAndroidViewViewOnClickListener);
            this.tittle.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs when portraitUrl, the view model or everything is dirty (0x32 = 0x20 | 0x10 |
            // 0x02); the URL is null when there is no view model, and the default_image_portrait
            // drawable is passed with it.
            com.lanrinex.reborn.viewModel.QRCodeViewVM.loaUrl(this.ivPortrait, viewModelPortraitUrlGet, android.support.v7.content.res.AppCompatResources.getDrawable(this.ivPortrait.getContext(), R.drawable.default_image_portrait));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView4.setVisibility(viewModelIsVIPViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A null nickname leaves tvName with empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelNickNameGet);
        }
        // Runs the title bar's pending bindings in the same pass, after it received the view model
        // above.
        executeBindingsOn(tittle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * View model the click is forwarded to; replaced on each rebind that sees a new view
         * model.
         */
        private com.lanrinex.reborn.viewModel.Fragment1stVM value;
        public OnClickListenerImpl setValue(com.lanrinex.reborn.viewModel.Fragment1stVM value) {
            this.value = value;
            // Returns null for a null model, so the view gets no click listener instead of one
            // pointing at nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates the click to the view model's onClickLogin, passing the clicked view.
            this.value.onClickLogin(arg0); 
        }
    }
}

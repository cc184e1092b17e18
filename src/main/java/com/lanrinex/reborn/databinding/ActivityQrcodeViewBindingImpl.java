/*
 * Binds the QR code screen: the view model's imageUrl string is handed, together with a default
 * drawable, to QRCodeViewVM.loaUrl for the ivQrCode image. The included title bar binding runs
 * after it. Changes arrive through setViewModel and onFieldChange as dirty bits, and
 * executeBindings acts on them in one pass.
 */
package com.lanrinex.reborn.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.QRCodeViewVM;

public class ActivityQrcodeViewBindingImpl extends ActivityQrcodeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 the code image, 2 the included title bar and 3 rl_tittle.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_tittle_bar"},
            new int[] {2},
            new int[] {R.layout.include_tittle_bar});
        // rl_tittle has an id but no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_tittle, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityQrcodeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-entry array indexed by slot, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is viewModel.imageUrl and 1 is the title bar.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (IncludeTittleBarBinding) bindings[2]
            );
        // ivQrCode is assigned by the superclass constructor, so its marker tag can only be
        // cleared after super returns.
        this.ivQrCode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in the 0xd mask, so the first pass calls loaUrl even before any view
                // model is set.
                mDirtyFlags = 0x8L;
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
            setViewModel((QRCodeViewVM) variable);
        }
        else {
            // Any id other than 1 reports false, so the caller knows this binding took no
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QRCodeViewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xd mask, so a new view model reloads the image.
            mDirtyFlags |= 0x4L;
        }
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTittle((IncludeTittleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(ObservableField<String> ViewModelImageUrl, int fieldId) {
        // fieldId 0 is what an ObservableField reports on set; other ids are ignored and return
        // false.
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
                    // 0x2 is outside 0xd, so a title bar change leaves the image alone and is
                    // handled only by executeBindingsOn(tittle).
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
            // Reading and clearing under one lock keeps bits set during the pass for the next one.
            mDirtyFlags = 0;
        }
        String viewModelImageUrlGet = null;
        QRCodeViewVM viewModel = mViewModel;
        ObservableField<String> viewModelImageUrl = null;

        // 0xd is 0x1 (imageUrl) | 0x4 (viewModel) | 0x8 (invalidateAll).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                // Moves the change listener for slot 0 to the current imageUrl field, or drops it
                // when the field is null.
                updateRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
        }
        // Same mask as the check above. Example: dirtyFlags 0x2 gives 0x2 & 0xd = 0, so the image
        // is not reloaded. dirtyFlags 0x1 gives 0x1, so loaUrl runs with the new string, or with
        // null when the view model or field is missing.
        if ((dirtyFlags & 0xdL) != 0) {

            // The default drawable shows until the code image has loaded.
            QRCodeViewVM.loaUrl(this.ivQrCode, viewModelImageUrlGet, AppCompatResources.getDrawable(this.ivQrCode.getContext(), R.drawable.default_image_portrait));
        }
        // Runs the title bar's pending bindings after the image.
        executeBindingsOn(tittle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl
        flag 1 (0x2L): tittle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

/*
 * Connects a Fragment3rdVM view model to the views of a swipe-refresh layout: six observable
 * fields drive text, text colour, visibility and an image, and click listeners on the rows and
 * header views forward to view-model methods. Each input owns one bit in mDirtyFlags. Setting the
 * view model, a field-change callback or invalidateAll sets bits and requests a rebind.
 * executeBindings then takes the bits, reads only the observables those bits cover, re-registers
 * change listeners, and writes only the affected views. All access to the bit set is guarded by
 * synchronized(this), and the constructor calls invalidateAll so the first pass writes every view.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.Fragment3rdVM;
import com.lanrinex.reborn.viewModel.QRCodeViewVM;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the view-model reference inherited from FragmentFragment3rdBinding and owns the cached
 * listener objects, so rebinding to a new view model reuses them instead of allocating new ones.
 */
public class FragmentFragment3rdBindingImpl extends FragmentFragment3rdBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16 to 22 of the bindings array. mapBindings uses it to find these
     * views by id. They are handed to the superclass but executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_1, 16);
        sViewsWithIds.put(R.id.tv_order_my, 17);
        sViewsWithIds.put(R.id.tv_inquiry_my, 18);
        sViewsWithIds.put(R.id.tv_coupon, 19);
        sViewsWithIds.put(R.id.tv_take_type_tip, 20);
        sViewsWithIds.put(R.id.arrow_take_type, 21);
        sViewsWithIds.put(R.id.tv_share, 22);
    }
    /**
     * The TextView in slot 7. The superclass has no field for it, so it is kept here. Its text and
     * colour follow viewModel.isAdd.
     */
    private final TextView mboundView7;
    // cached click listeners, rebound to the current view model
    private OnClickListenerImpl mViewModelEnterSettingsPageAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelTakeTypeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelShareAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelCheckQRCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelEnterPersonalPageAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelEnterFacePageAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelEnterOrder1AndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelEnterLoginPageAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mViewModelEnterGuaHaoPageAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mViewModelEnterInquiryAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mViewModelCouponAndroidViewViewOnClickListener;
    /**
     * Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 flag isAdd, takeType, portraitUrl, isVIP, hasTakeType
     * and nickname. 0x40 flags a new view model and 0x80 flags a full invalidate. The -1 start
     * value is overwritten by invalidateAll inside the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 23-slot array, indices 0 to 22, with the root and its views. The private
     * constructor then casts each slot to its view type.
     */
    public FragmentFragment3rdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentFragment3rdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local ids, 0 to 5, used by updateRegistration and
        // onFieldChange. The slot order in the argument list must match the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 6
            , (ImageView) bindings[21]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[12]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[19]
            , (BGABadgeTextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[16]
            , (BGABadgeTextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[13]
            , (TextView) bindings[20]
            );
        // Clears the tag each bound view carried for mapBindings' lookup, so the view's tag no
        // longer holds it.
        this.ivPhoto.setTag(null);
        this.ivQr.setTag(null);
        this.ivVip.setTag(null);
        // Slot 7 is read here, not in the super call, because only this class holds a field for
        // it.
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlCoupon.setTag(null);
        this.rlFaceid.setTag(null);
        this.rlGuahao.setTag(null);
        this.rlInquiry.setTag(null);
        this.rlOrder1.setTag(null);
        this.rlPersonalInfo.setTag(null);
        this.rlSettings.setTag(null);
        this.rlShare.setTag(null);
        this.rlTakeType.setTag(null);
        this.swipe.setTag(null);
        this.tvNickname.setTag(null);
        this.tvTakeType.setTag(null);
        // Associates this binding with the root view after every view field is assigned.
        setRootTag(root);
        // The first pass runs every compute and apply block, because 0x80 falls inside each
        // block's mask (0xc0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((Fragment3rdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(Fragment3rdVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Reports variable id 1, the same id setVariable accepts, to observers of this binding
        // before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAdd((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTakeType((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPortraitUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsVIP((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHasTakeType((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelNickname((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks isAdd dirty (0x1) only when fieldId is 0. Any other property id returns false, so no
     * bit is set for it. The five handlers below follow the same rule with their own bits.
     */
    private boolean onChangeViewModelIsAdd(ObservableField<Boolean> ViewModelIsAdd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks takeType dirty with bit 0x2, which selects the blocks guarded by 0xc2.
     */
    private boolean onChangeViewModelTakeType(ObservableField<String> ViewModelTakeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks portraitUrl dirty with bit 0x4, which selects the 0xc4 blocks that reload the photo.
     */
    private boolean onChangeViewModelPortraitUrl(ObservableField<String> ViewModelPortraitUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks isVIP dirty with bit 0x8, which selects the 0xc8 blocks for the VIP icon's visibility.
     */
    private boolean onChangeViewModelIsVIP(ObservableBoolean ViewModelIsVIP, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks hasTakeType dirty with bit 0x10, which selects the 0xd0 blocks that set the take-type
     * text colour.
     */
    private boolean onChangeViewModelHasTakeType(ObservableField<Boolean> ViewModelHasTakeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks nickname dirty with bit 0x20, which selects the 0xe0 blocks that set the nickname
     * text.
     */
    private boolean onChangeViewModelNickname(ObservableField<String> ViewModelNickname, int fieldId) {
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
        // Copies and zeroes the flags under the lock. A field change that arrives while this
        // method runs sets fresh bits, so it is handled by the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null: null
        // text and no click listener. A null Boolean unboxes to false, so the isAdd text becomes
        // my_modify_face in green, the take-type text is red and the VIP icon is GONE.
        Boolean viewModelIsAddGet = null;
        boolean viewModelIsAddSafeUnbox = false;
        String viewModelTakeTypeGet = null;
        String viewModelPortraitUrlGet = null;
        boolean viewModelIsVIPGet = false;
        int viewModelIsVIPViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsVIP = null;
        String viewModelNicknameGet = null;
        Boolean viewModelHasTakeTypeGet = null;
        boolean viewModelHasTakeTypeSafeUnbox = false;
        Fragment3rdVM viewModel = mViewModel;
        ObservableField<Boolean> viewModelIsAdd = null;
        int viewModelIsAddColorBlackColorGreen = 0;
        int viewModelHasTakeTypeTvTakeTypeColorBlackTvTakeTypeColorRed = 0;
        ObservableField<String> viewModelTakeType = null;
        ObservableField<Boolean> viewModelHasTakeType = null;
        String mboundView7StringMyCollectFaceMboundView7StringMyModifyFace = null;
        ObservableField<String> viewModelPortraitUrl = null;
        OnClickListenerImpl8 viewModelEnterGuaHaoPageAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl3 viewModelCheckQRCodeAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl1 viewModelTakeTypeAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl viewModelEnterSettingsPageAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl7 viewModelEnterLoginPageAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl2 viewModelShareAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl10 viewModelCouponAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl9 viewModelEnterInquiryAndroidViewViewOnClickListenerValueInt = null;
        ObservableField<String> viewModelNickname = null;
        OnClickListenerImpl4 viewModelEnterPersonalPageAndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl6 viewModelEnterOrder1AndroidViewViewOnClickListenerValueInt = null;
        OnClickListenerImpl5 viewModelEnterFacePageAndroidViewViewOnClickListenerValueInt = null;

        // 0xff covers the eight input bits, so this compute phase is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Listeners depend only on which view model is set, so they are rebuilt only for a new
            // model (0x40) or a full invalidate (0x80). A change to a single field leaves them
            // alone.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // With a null model every listener local stays null, and the apply step below
                    // then sets a null click listener on each view.
                    if (viewModel != null) {
                        // read viewModel::enterSettingsPage
                        viewModelEnterSettingsPageAndroidViewViewOnClickListenerValueInt = ((mViewModelEnterSettingsPageAndroidViewViewOnClickListener == null) ? (mViewModelEnterSettingsPageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelEnterSettingsPageAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::takeType
                        viewModelTakeTypeAndroidViewViewOnClickListenerValueInt = ((mViewModelTakeTypeAndroidViewViewOnClickListener == null) ? (mViewModelTakeTypeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelTakeTypeAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::share
                        viewModelShareAndroidViewViewOnClickListenerValueInt = ((mViewModelShareAndroidViewViewOnClickListener == null) ? (mViewModelShareAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelShareAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::checkQRCode
                        viewModelCheckQRCodeAndroidViewViewOnClickListenerValueInt = ((mViewModelCheckQRCodeAndroidViewViewOnClickListener == null) ? (mViewModelCheckQRCodeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelCheckQRCodeAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::enterPersonalPage
                        viewModelEnterPersonalPageAndroidViewViewOnClickListenerValueInt = ((mViewModelEnterPersonalPageAndroidViewViewOnClickListener == null) ? (mViewModelEnterPersonalPageAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelEnterPersonalPageAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::enterFacePage
                        viewModelEnterFacePageAndroidViewViewOnClickListenerValueInt = ((mViewModelEnterFacePageAndroidViewViewOnClickListener == null) ? (mViewModelEnterFacePageAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelEnterFacePageAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::enterOrder1
                        viewModelEnterOrder1AndroidViewViewOnClickListenerValueInt = ((mViewModelEnterOrder1AndroidViewViewOnClickListener == null) ? (mViewModelEnterOrder1AndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelEnterOrder1AndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::enterLoginPage
                        viewModelEnterLoginPageAndroidViewViewOnClickListenerValueInt = ((mViewModelEnterLoginPageAndroidViewViewOnClickListener == null) ? (mViewModelEnterLoginPageAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelEnterLoginPageAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::enterGuaHaoPage
                        viewModelEnterGuaHaoPageAndroidViewViewOnClickListenerValueInt = ((mViewModelEnterGuaHaoPageAndroidViewViewOnClickListener == null) ? (mViewModelEnterGuaHaoPageAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mViewModelEnterGuaHaoPageAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::enterInquiry
                        viewModelEnterInquiryAndroidViewViewOnClickListenerValueInt = ((mViewModelEnterInquiryAndroidViewViewOnClickListener == null) ? (mViewModelEnterInquiryAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mViewModelEnterInquiryAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel::coupon
                        viewModelCouponAndroidViewViewOnClickListenerValueInt = ((mViewModelCouponAndroidViewViewOnClickListener == null) ? (mViewModelCouponAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mViewModelCouponAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
            // Example: isAdd holds true, so safeUnbox gives true, the colour is black and the text
            // is my_collect_face. If isAdd is false or holds null, the colour is green and the
            // text is my_modify_face. Colours are resolved from mboundView7's own resources.
            if ((dirtyFlags & 0xc1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isAdd
                        viewModelIsAdd = viewModel.isAdd;
                    }
                    // Runs even when viewModelIsAdd is null, so the registration under id 0 always
                    // matches the current model's field.
                    updateRegistration(0, viewModelIsAdd);
                if (viewModelIsAdd != null) {
                    // read viewModel.isAdd.get()
                    viewModelIsAddGet = viewModelIsAdd.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isAdd.get())
                viewModelIsAddSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsAddGet);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsAddSafeUnbox) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.isAdd.get()) ? @color/black : @color/green
                    viewModelIsAddColorBlackColorGreen = ((viewModelIsAddSafeUnbox) ? (getColorFromResource(mboundView7, R.color.black)) : (getColorFromResource(mboundView7, R.color.green)));
                    // read ViewDataBinding.safeUnbox(viewModel.isAdd.get()) ? @string/my_collect_face : @string/my_modify_face
                    mboundView7StringMyCollectFaceMboundView7StringMyModifyFace = ((viewModelIsAddSafeUnbox) ? (mboundView7.getResources().getString(R.string.my_collect_face)) : (mboundView7.getResources().getString(R.string.my_modify_face)));
            }
            // Reads the take-type string. A null model or null field leaves the text null.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.takeType
                        viewModelTakeType = viewModel.takeType;
                    }
                    // Registers under id 1 so a later change to takeType arrives as
                    // onChangeViewModelTakeType.
                    updateRegistration(1, viewModelTakeType);


                    if (viewModelTakeType != null) {
                        // read viewModel.takeType.get()
                        viewModelTakeTypeGet = viewModelTakeType.get();
                    }
            }
            // Reads the portrait URL that the apply step passes to the photo loader. A null model
            // or field gives a null URL.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.portraitUrl
                        viewModelPortraitUrl = viewModel.portraitUrl;
                    }
                    // Registers under id 2, matching case 2 in onFieldChange.
                    updateRegistration(2, viewModelPortraitUrl);


                    if (viewModelPortraitUrl != null) {
                        // read viewModel.portraitUrl.get()
                        viewModelPortraitUrlGet = viewModelPortraitUrl.get();
                    }
            }
            // ObservableBoolean.get returns a primitive, so unlike isAdd no unboxing is needed. A
            // null model or field keeps false, so the icon becomes GONE.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isVIP
                        viewModelIsVIP = viewModel.isVIP;
                    }
                    // Registers under id 3, matching the ObservableBoolean cast in onFieldChange.
                    updateRegistration(3, viewModelIsVIP);


                    if (viewModelIsVIP != null) {
                        // read viewModel.isVIP.get()
                        viewModelIsVIPGet = viewModelIsVIP.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelIsVIPGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isVIP.get() ? View.VISIBLE : View.GONE
                    viewModelIsVIPViewVISIBLEViewGONE = ((viewModelIsVIPGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Same unboxing as isAdd. true gives black text, and false or null gives red. Colours
            // are taken from tvTakeType's resources.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasTakeType
                        viewModelHasTakeType = viewModel.hasTakeType;
                    }
                    // Registers under id 4 so toggling hasTakeType recolours the take-type text on
                    // its own, without touching its text.
                    updateRegistration(4, viewModelHasTakeType);
                if (viewModelHasTakeType != null) {
                    // read viewModel.hasTakeType.get()
                    viewModelHasTakeTypeGet = viewModelHasTakeType.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.hasTakeType.get())
                viewModelHasTakeTypeSafeUnbox = ViewDataBinding.safeUnbox(viewModelHasTakeTypeGet);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelHasTakeTypeSafeUnbox) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.hasTakeType.get()) ? @color/black : @color/red
                    viewModelHasTakeTypeTvTakeTypeColorBlackTvTakeTypeColorRed = ((viewModelHasTakeTypeSafeUnbox) ? (getColorFromResource(tvTakeType, R.color.black)) : (getColorFromResource(tvTakeType, R.color.red)));
            }
            // The nickname string is written as is. A null model or field clears the text.
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.nickname;
                    }
                    // Registers under id 5, matching case 5 in onFieldChange.
                    updateRegistration(5, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }
            }
        }
        // Applied only for a new model or a full invalidate, the same mask that built the
        // listeners.
        if ((dirtyFlags & 0xc0L) != 0) {

            // ivPhoto and tvNickname share the one enterLoginPage listener instance, so both
            // trigger the same view-model call.
            this.ivPhoto.setOnClickListener(viewModelEnterLoginPageAndroidViewViewOnClickListenerValueInt);
            this.ivQr.setOnClickListener(viewModelCheckQRCodeAndroidViewViewOnClickListenerValueInt);
            this.rlCoupon.setOnClickListener(viewModelCouponAndroidViewViewOnClickListenerValueInt);
            this.rlFaceid.setOnClickListener(viewModelEnterFacePageAndroidViewViewOnClickListenerValueInt);
            this.rlGuahao.setOnClickListener(viewModelEnterGuaHaoPageAndroidViewViewOnClickListenerValueInt);
            this.rlInquiry.setOnClickListener(viewModelEnterInquiryAndroidViewViewOnClickListenerValueInt);
            this.rlOrder1.setOnClickListener(viewModelEnterOrder1AndroidViewViewOnClickListenerValueInt);
            this.rlPersonalInfo.setOnClickListener(viewModelEnterPersonalPageAndroidViewViewOnClickListenerValueInt);
            this.rlSettings.setOnClickListener(viewModelEnterSettingsPageAndroidViewViewOnClickListenerValueInt);
            this.rlShare.setOnClickListener(viewModelShareAndroidViewViewOnClickListenerValueInt);
            this.rlTakeType.setOnClickListener(viewModelTakeTypeAndroidViewViewOnClickListenerValueInt);
            this.tvNickname.setOnClickListener(viewModelEnterLoginPageAndroidViewViewOnClickListenerValueInt);
        }
        // Passes the view, the URL (possibly null) and the default_image_portrait drawable to
        // QRCodeViewVM.loaUrl. The drawable is fetched from ivPhoto's context on every pass where
        // this mask matches.
        if ((dirtyFlags & 0xc4L) != 0) {

            QRCodeViewVM.loaUrl(this.ivPhoto, viewModelPortraitUrlGet, AppCompatResources.getDrawable(this.ivPhoto.getContext(), R.drawable.default_image_portrait));
        }
        // Uses VISIBLE or GONE, never INVISIBLE, so a hidden icon takes up no layout space.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.ivVip.setVisibility(viewModelIsVIPViewVISIBLEViewGONE);
        }
        // Text and colour come from the same isAdd value, so they are always written together
        // under one mask.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, mboundView7StringMyCollectFaceMboundView7StringMyModifyFace);
            this.mboundView7.setTextColor(viewModelIsAddColorBlackColorGreen);
        }
        // Example: only nickname changes, so the flags are 0x20. 0x20 & 0xe0 is nonzero but 0x20 &
        // 0xc1 is zero, so only tvNickname is touched.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.tvNickname, viewModelNicknameGet);
        }
        // tvTakeType's colour comes from hasTakeType (mask 0xd0) while its text comes from
        // takeType (mask 0xc2), so each can change without rewriting the other.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvTakeType.setTextColor(viewModelHasTakeTypeTvTakeTypeColorBlackTvTakeTypeColorRed);
        }
        // Written after the colour, but neither step reads the other, so the order between the two
        // writes is free.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.tvTakeType, viewModelTakeTypeGet);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model this listener forwards to, replaced on each rebind that sets a model.
         */
        private Fragment3rdVM value;
        /**
         * Returns null for a null model and itself otherwise. In executeBindings the call is made
         * only inside the non-null check, so the attached listener is this instance. Each listener
         * class below uses the same setValue.
         */
        public OnClickListenerImpl setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to enterSettingsPage on whichever model the last setValue
         * stored. It is attached to rlSettings.
         */
        @Override
        public void onClick(View arg0) {
            value.enterSettingsPage(arg0);
        }
    }
    /**
     * Forwards clicks on rlTakeType to the view model's takeType method, which shares its name
     * with the takeType observable field.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl1 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.takeType(arg0);
        }
    }
    /**
     * Forwards clicks on rlCoupon to the view model's coupon method.
     */
    public static class OnClickListenerImpl10 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl10 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.coupon(arg0);
        }
    }
    /**
     * Forwards clicks on rlShare to the view model's share method.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl2 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.share(arg0);
        }
    }
    /**
     * Forwards clicks on ivQr to the view model's checkQRCode method.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl3 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.checkQRCode(arg0);
        }
    }
    /**
     * Forwards clicks on rlPersonalInfo to the view model's enterPersonalPage method.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl4 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.enterPersonalPage(arg0);
        }
    }
    /**
     * Forwards clicks on rlFaceid to the view model's enterFacePage method.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl5 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.enterFacePage(arg0);
        }
    }
    /**
     * Forwards clicks on rlOrder1 to the view model's enterOrder1 method.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl6 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.enterOrder1(arg0);
        }
    }
    /**
     * Forwards to enterLoginPage. This one instance is attached to both ivPhoto and tvNickname.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl7 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.enterLoginPage(arg0);
        }
    }
    /**
     * Forwards clicks on rlGuahao to the view model's enterGuaHaoPage method.
     */
    public static class OnClickListenerImpl8 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl8 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.enterGuaHaoPage(arg0);
        }
    }
    /**
     * Forwards clicks on rlInquiry to the view model's enterInquiry method.
     */
    public static class OnClickListenerImpl9 implements View.OnClickListener{
        private Fragment3rdVM value;
        public OnClickListenerImpl9 setValue(Fragment3rdVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.enterInquiry(arg0);
        }
    }
}

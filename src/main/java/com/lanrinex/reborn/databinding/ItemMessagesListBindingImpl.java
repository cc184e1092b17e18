/*
 * Binds one message list item by pushing an ItemMessagesVM's author, content, date, portrait, up
 * to five reply avatars, an importance flag and two click handlers onto a card layout.
 * setViewModel stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both ask
 * the base class for a rebind. executeBindings later reads and clears those bits under the object
 * lock. If either bit was set, it recomputes every value and writes all views in one pass. The two
 * nested listener classes are created once per binding and repointed at the current model on each
 * pass.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.net.resp.MessageFindResp;
import com.lanrinex.reborn.viewModel.ItemMessagesVM;
import com.lanrinex.reborn.viewModel.QRCodeViewVM;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Most values are read straight from the model's public fields (showReplyN, replyN, hasReply,
 * bean, date, defaultDrawable). Changing those fields therefore does not update the views until
 * setViewModel or invalidateAll is called again, because onFieldChange never reports a change.
 */
public class ItemMessagesListBindingImpl extends ItemMessagesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_detail is found by its id, into slot 13 of the 14-slot bindings array. Slots 0
        // to 12 are the views that carry expressions, which mapBindings locates without an entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_detail, 13);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    // cached click listeners
    private OnClickListenerImpl mViewModelClickDetailAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null, are created the first time executeBindings sees a non-null
     * model, and are then reused for the life of this binding.
     */
    private OnClickListenerImpl1 mViewModelClickFlagAndroidViewViewOnClickListener;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessagesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree under root and returns an array of 14 views indexed
        // as described above. The private constructor casts each slot to its expected widget type,
        // so a layout whose views do not match those types fails here with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMessagesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (CircleImageView) bindings[8]
            , (CircleImageView) bindings[9]
            , (CircleImageView) bindings[10]
            , (CircleImageView) bindings[11]
            , (CircleImageView) bindings[12]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (View) bindings[7]
            );
        // Tags are cleared on every view that carries an expression once it has been located;
        // tvDetail, found by id through sViewsWithIds, is left untouched.
        this.civPortrait.setTag(null);
        this.civReply0.setTag(null);
        this.civReply1.setTag(null);
        this.civReply2.setTag(null);
        this.civReply3.setTag(null);
        this.civReply4.setTag(null);
        this.ivFlag.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDate.setTag(null);
        this.tvMessage.setTag(null);
        this.tvNickname.setTag(null);
        this.view3.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with 0x2 and schedules the first
        // executeBindings, which writes every view even before a model is set. With a null model,
        // all texts become null, all reply avatars and view3 go GONE, and the flag shows gray.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings tests the mask 0x3, which covers
                // both this bit and the model bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * This is true from construction until the first executeBindings clears the flags, and again
     * after each setViewModel or invalidateAll.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted, and any other id returns false without touching
        // the binding. A non-ItemMessagesVM object passed under id 1 throws ClassCastException on
        // the cast.
        if (1 == variableId) {
            setViewModel((ItemMessagesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemMessagesVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) tells observers of this binding that variable 1 changed, and
        // requestRebind then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * This always returns false, since localFieldCount is 0 and no observable field is registered
     * that could report here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A setViewModel arriving while views are
        // being written therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelReply3 = null;
        String viewModelReply0 = null;
        boolean viewModelBeanIsImportant = false;
        String viewModelBeanAuthor = null;
        int viewModelShowReply2ViewGONE = 0;
        int viewModelShowReply0ViewGONE = 0;
        Drawable viewModelDefaultDrawable = null;
        boolean viewModelShowReply1 = false;
        int viewModelHasReplyViewGONE = 0;
        String viewModelReply4 = null;
        String viewModelReply1 = null;
        boolean viewModelShowReply0 = false;
        Drawable ivFlagAndroidDrawableMessageFlagRedIvFlagAndroidDrawableMessageFlagGray = null;
        String viewModelReply2 = null;
        String viewModelDate = null;
        boolean viewModelHasReply = false;
        MessageFindResp.MessagesBean viewModelBean = null;
        OnClickListenerImpl viewModelClickDetailAndroidViewViewOnClickListener = null;
        boolean viewModelShowReply3 = false;
        OnClickListenerImpl1 viewModelClickFlagAndroidViewViewOnClickListener = null;
        String viewModelBeanContent = null;
        String viewModelBeanPortraitUrl = null;
        // Every local above keeps its default (null, false or 0) when the model is null, and those
        // defaults are what the views receive.
        ItemMessagesVM viewModel = mViewModel;
        int viewModelShowReply1ViewGONE = 0;
        boolean viewModelShowReply2 = false;
        int showReply3ViewGONE = 0;
        boolean viewModelShowReply4 = false;
        int viewModelShowReply4ViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model none of the reads run, so both listener locals stay null and
                // the views lose their click handlers.
                if (viewModel != null) {
                    // read viewModel.showReply1
                    viewModelShowReply1 = viewModel.showReply1;
                    // read viewModel.hasReply
                    viewModelHasReply = viewModel.hasReply;
                    // read viewModel.reply4
                    viewModelReply4 = viewModel.reply4;
                    // read viewModel.reply0
                    viewModelReply0 = viewModel.reply0;
                    // read viewModel.showReply4
                    viewModelShowReply4 = viewModel.showReply4;
                    // read viewModel.showReply0
                    viewModelShowReply0 = viewModel.showReply0;
                    // read viewModel.defaultDrawable
                    viewModelDefaultDrawable = viewModel.defaultDrawable;
                    // read viewModel.reply1
                    viewModelReply1 = viewModel.reply1;
                    // read viewModel.showReply3
                    viewModelShowReply3 = viewModel.showReply3;
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.reply2
                    viewModelReply2 = viewModel.reply2;

                    // A null bean leaves the portrait URL, content and author null and isImportant
                    // false, which gives blank texts and the gray flag.
                    if(viewModelBean != null) {
                        // read viewModel.bean.portraitUrl
                        viewModelBeanPortraitUrl = viewModelBean.getPortraitUrl();
                        // read viewModel.bean.content
                        viewModelBeanContent = viewModelBean.getContent();
                        // read viewModel.bean.isIsImportant
                        viewModelBeanIsImportant = viewModelBean.isIsImportant();
                        // read viewModel.bean.author
                        viewModelBeanAuthor = viewModelBean.getAuthor();
                    }

                    // viewModel::clickDetail
                    if (mViewModelClickDetailAndroidViewViewOnClickListener == null) {
                        mViewModelClickDetailAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue repoints the one cached listener at the current model and returns
                    // it, so the same listener object serves every later model.
                    viewModelClickDetailAndroidViewViewOnClickListener = mViewModelClickDetailAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.showReply2
                    viewModelShowReply2 = viewModel.showReply2;
                    // read viewModel.reply3
                    viewModelReply3 = viewModel.reply3;
                    // viewModel::clickFlag
                    if (mViewModelClickFlagAndroidViewViewOnClickListener == null) {
                        mViewModelClickFlagAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelClickFlagAndroidViewViewOnClickListener = mViewModelClickFlagAndroidViewViewOnClickListener.setValue(viewModel);
                }
            // The visibilities computed further down map each showReplyN and hasReply to
            // View.VISIBLE when true and View.GONE when false. For example, showReply2 = false
            // hides civReply2 entirely so it takes no layout space.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowReply1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasReply) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowReply4) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowReply0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowReply3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowReply2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read viewModel.showReply1 ? View.VISIBLE : View.GONE
                viewModelShowReply1ViewGONE = ((viewModelShowReply1) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.hasReply ? View.VISIBLE : View.GONE
                viewModelHasReplyViewGONE = ((viewModelHasReply) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.showReply4 ? View.VISIBLE : View.GONE
                viewModelShowReply4ViewGONE = ((viewModelShowReply4) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.showReply0 ? View.VISIBLE : View.GONE
                viewModelShowReply0ViewGONE = ((viewModelShowReply0) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.showReply3 ? View.VISIBLE : View.GONE
                showReply3ViewGONE = ((viewModelShowReply3) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.showReply2 ? View.VISIBLE : View.GONE
                viewModelShowReply2ViewGONE = ((viewModelShowReply2) ? (View.VISIBLE) : (View.GONE));

            // The flag image further down is chosen from bean.isImportant: true loads
            // message_flag_red, and false (including a null bean) loads message_flag_gray, both
            // resolved against ivFlag.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelBeanIsImportant) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }



                // read bean.isIsImportant ? @drawable/message_flag_red : @drawable/message_flag_gray
                ivFlagAndroidDrawableMessageFlagRedIvFlagAndroidDrawableMessageFlagGray = ((viewModelBeanIsImportant) ? (getDrawableFromResource(ivFlag, R.drawable.message_flag_red)) : (getDrawableFromResource(ivFlag, R.drawable.message_flag_gray)));
        }
        // The same 0x3 test guards the writes, so a pass with neither bit set touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

            // QRCodeViewVM.loaUrl receives the image view, the URL string and the model's
            // defaultDrawable, and the portrait and each reply avatar go through it the same way.
            QRCodeViewVM.loaUrl(this.civPortrait, viewModelBeanPortraitUrl, viewModelDefaultDrawable);
            // Each reply avatar gets its visibility before its URL, so a hidden avatar still has
            // loaUrl called with its reply string, which may be null.
            this.civReply0.setVisibility(viewModelShowReply0ViewGONE);
            QRCodeViewVM.loaUrl(this.civReply0, viewModelReply0, viewModelDefaultDrawable);
            this.civReply1.setVisibility(viewModelShowReply1ViewGONE);
            QRCodeViewVM.loaUrl(this.civReply1, viewModelReply1, viewModelDefaultDrawable);
            this.civReply2.setVisibility(viewModelShowReply2ViewGONE);
            QRCodeViewVM.loaUrl(this.civReply2, viewModelReply2, viewModelDefaultDrawable);
            this.civReply3.setVisibility(showReply3ViewGONE);
            QRCodeViewVM.loaUrl(this.civReply3, viewModelReply3, viewModelDefaultDrawable);
            this.civReply4.setVisibility(viewModelShowReply4ViewGONE);
            QRCodeViewVM.loaUrl(this.civReply4, viewModelReply4, viewModelDefaultDrawable);
            // A null listener, which results from a null model, removes any click handler left
            // from the previously bound model. Taps on ivFlag reach clickFlag, and taps on the
            // inner ConstraintLayout reach clickDetail.
            this.ivFlag.setOnClickListener(viewModelClickFlagAndroidViewViewOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.ivFlag, ivFlagAndroidDrawableMessageFlagRedIvFlagAndroidDrawableMessageFlagGray);
            this.mboundView1.setOnClickListener(viewModelClickDetailAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.tvDate, viewModelDate);
            TextViewBindingAdapter.setText(this.tvMessage, viewModelBeanContent);
            TextViewBindingAdapter.setText(this.tvNickname, viewModelBeanAuthor);
            // view3 follows hasReply alone, independent of the five showReplyN values.
            this.view3.setVisibility(viewModelHasReplyViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Holds the model from the last binding pass, and onClick forwards the clicked view to
         * that model's clickDetail.
         */
        private ItemMessagesVM value;
        public OnClickListenerImpl setValue(ItemMessagesVM value) {
            this.value = value;
            // Returning null for a null model is what lets executeBindings clear the view's
            // listener instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickDetail(arg0); 
        }
    }
    /**
     * This follows the same pattern as OnClickListenerImpl but forwards to clickFlag, and each of
     * the two cached listeners holds its own model reference.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private ItemMessagesVM value;
        public OnClickListenerImpl1 setValue(ItemMessagesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickFlag(arg0); 
        }
    }
}

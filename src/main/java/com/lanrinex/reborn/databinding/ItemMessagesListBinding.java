/*
 * Abstract typed binding for the item_messages_list layout that gives direct references to a
 * portrait image, five reply avatars, a flag image, four text views and one plain View, plus the
 * bindable ItemMessagesVM. All twelve views are final fields, assigned once in the constructor in
 * the order the parameters list them. Instances come either from the inflate overloads, which
 * inflate item_messages_list through DataBindingUtil, or from bind for a view that is already
 * inflated. An omitted parent, attach flag or component defaults to null, false and the default
 * DataBindingComponent. setViewModel is implemented by a subclass.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ItemMessagesVM;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMessagesListBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView civPortrait;

    /**
     * civReply0 through civReply4 are five separate fields rather than an array, so code that
     * fills them must address each one by name.
     */
    @NonNull
    public final CircleImageView civReply0;

    @NonNull
    public final CircleImageView civReply1;

    @NonNull
    public final CircleImageView civReply2;

    @NonNull
    public final CircleImageView civReply3;

    @NonNull
    public final CircleImageView civReply4;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNickname;

    /**
     * Typed only as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View view3;

    /**
     * Stored by the subclass; getViewModel returns it as is, possibly null.
     */
    @Bindable
    protected ItemMessagesVM mViewModel;

    /**
     * Every view is passed by position, and several parameters share a type, so reordering them
     * would silently put the wrong view in a field instead of failing to compile.
     */
    protected ItemMessagesListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      CircleImageView civPortrait, CircleImageView civReply0, CircleImageView civReply1,
                                      CircleImageView civReply2, CircleImageView civReply3, CircleImageView civReply4, ImageView ivFlag, TextView tvDate,
                                      TextView tvDetail, TextView tvMessage, TextView tvNickname, View view3) {
        super(bindingComponent, root, localFieldCount);
        this.civPortrait = civPortrait;
        this.civReply0 = civReply0;
        this.civReply1 = civReply1;
        this.civReply2 = civReply2;
        this.civReply3 = civReply3;
        this.civReply4 = civReply4;
        this.ivFlag = ivFlag;
        this.tvDate = tvDate;
        this.tvDetail = tvDetail;
        this.tvMessage = tvMessage;
        this.tvNickname = tvNickname;
        this.view3 = view3;
    }

    public abstract void setViewModel(@Nullable ItemMessagesVM vm);

    @Nullable
    public ItemMessagesVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMessagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessagesListBinding>inflate(inflater, R.layout.item_messages_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the root is returned detached.
        return DataBindingUtil.<ItemMessagesListBinding>inflate(inflater, R.layout.item_messages_list, null, false, bindingComponent);
    }
    public static ItemMessagesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMessagesListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the result of ViewDataBinding.bind for the item_messages_list layout id; the view
        // is expected to come from that layout.
        return (ItemMessagesListBinding)bind(bindingComponent, view, R.layout.item_messages_list);
    }
}

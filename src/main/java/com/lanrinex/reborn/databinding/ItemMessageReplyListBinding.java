/*
 * Abstract typed binding for the item_message_reply_list layout, made up of one round portrait
 * image and four text views for date, message, nickname and role. It also holds the bindable
 * ItemMessageReplyVM that the subclass fills those views from. The inflate overloads differ only
 * in whether a parent, an attach flag and a DataBindingComponent are given; missing ones default
 * to null, false and DataBindingUtil's default component. bind wraps an existing item view
 * instead. The subclass decides in setViewModel how a new view model triggers a refresh.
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
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ItemMessageReplyVM;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMessageReplyListBinding extends ViewDataBinding {
    /**
     * The subclass loads viewModel.portrait into this view through
     * MessageDetailActivityVM.loadImage.
     */
    @NonNull
    public final CircleImageView civPortrait;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRole;

    /**
     * Written by the subclass's setViewModel and read in its executeBindings; when it is null, all
     * five views are bound to null values.
     */
    @Bindable
    protected ItemMessageReplyVM mViewModel;

    /**
     * Parameters follow the field names in alphabetical order, not the slot order the subclass
     * maps them from, so each argument must match its named field.
     */
    protected ItemMessageReplyListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          CircleImageView civPortrait, TextView tvDate, TextView tvMessage, TextView tvNickname,
                                          TextView tvRole) {
        super(bindingComponent, root, localFieldCount);
        this.civPortrait = civPortrait;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.tvNickname = tvNickname;
        this.tvRole = tvRole;
    }

    public abstract void setViewModel(@Nullable ItemMessageReplyVM vm);

    @Nullable
    public ItemMessageReplyVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMessageReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessageReplyListBinding>inflate(inflater, R.layout.item_message_reply_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageReplyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false.
        return DataBindingUtil.<ItemMessageReplyListBinding>inflate(inflater, R.layout.item_message_reply_list, null, false, bindingComponent);
    }
    public static ItemMessageReplyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMessageReplyListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view is expected to come from item_message_reply_list, because the bound result is
        // cast to this type.
        return (ItemMessageReplyListBinding)bind(bindingComponent, view, R.layout.item_message_reply_list);
    }
}

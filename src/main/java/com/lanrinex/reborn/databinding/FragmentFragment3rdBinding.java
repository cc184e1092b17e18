/*
 * Gives typed access to the views of the fragment_fragment3rd layout and holds the Fragment3rdVM
 * they are bound to. The static inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root view of it.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent(). A concrete subclass
 * must implement setViewModel; the constructor only stores the views it is given and registers no
 * included binding.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.Fragment3rdVM;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentFragment3rdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowTakeType;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlFaceid;

  @NonNull
  public final RelativeLayout rlGuahao;

  @NonNull
  public final RelativeLayout rlInquiry;

  @NonNull
  public final RelativeLayout rlOrder1;

  @NonNull
  public final RelativeLayout rlPersonalInfo;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTakeType;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvCoupon;

  /**
   * Declared as BGABadgeTextView rather than TextView, so callers can use the badge methods
   * without a cast; the same holds for tvOrderMy.
   */
  @NonNull
  public final BGABadgeTextView tvInquiryMy;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrder1;

  @NonNull
  public final BGABadgeTextView tvOrderMy;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTakeType;

  @NonNull
  public final TextView tvTakeTypeTip;

  /**
   * Current view model; null until setViewModel is called.
   */
  @Bindable
  protected Fragment3rdVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will track; the view arguments
   * arrive in the same order as the fields.
   */
  protected FragmentFragment3rdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowTakeType, CircleImageView ivPhoto, ImageView ivQr, ImageView ivVip,
      RelativeLayout rlCoupon, RelativeLayout rlFaceid, RelativeLayout rlGuahao,
      RelativeLayout rlInquiry, RelativeLayout rlOrder1, RelativeLayout rlPersonalInfo,
      RelativeLayout rlSettings, RelativeLayout rlShare, RelativeLayout rlTakeType,
      SwipeRefreshLayout swipe, TextView tvCoupon, BGABadgeTextView tvInquiryMy,
      TextView tvNickname, TextView tvOrder1, BGABadgeTextView tvOrderMy, TextView tvShare,
      TextView tvTakeType, TextView tvTakeTypeTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowTakeType = arrowTakeType;
    this.ivPhoto = ivPhoto;
    this.ivQr = ivQr;
    this.ivVip = ivVip;
    this.rlCoupon = rlCoupon;
    this.rlFaceid = rlFaceid;
    this.rlGuahao = rlGuahao;
    this.rlInquiry = rlInquiry;
    this.rlOrder1 = rlOrder1;
    this.rlPersonalInfo = rlPersonalInfo;
    this.rlSettings = rlSettings;
    this.rlShare = rlShare;
    this.rlTakeType = rlTakeType;
    this.swipe = swipe;
    this.tvCoupon = tvCoupon;
    this.tvInquiryMy = tvInquiryMy;
    this.tvNickname = tvNickname;
    this.tvOrder1 = tvOrder1;
    this.tvOrderMy = tvOrderMy;
    this.tvShare = tvShare;
    this.tvTakeType = tvTakeType;
    this.tvTakeTypeTip = tvTakeTypeTip;
  }

  /**
   * Implemented by the concrete binding, which also decides when the views refresh.
   */
  public abstract void setViewModel(@Nullable Fragment3rdVM viewModel);

  @Nullable
  public Fragment3rdVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_fragment3rd into root with the default component, attaching only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentFragment3rdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFragment3rdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFragment3rdBinding>inflateInternal(inflater, R.layout.fragment_fragment3rd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentFragment3rdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFragment3rdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFragment3rdBinding>inflateInternal(inflater, R.layout.fragment_fragment3rd, null, false, component);
  }

  public static FragmentFragment3rdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up the binding by the fragment_fragment3rd layout id, so view must be the
   * root of that layout.
   */
  @Deprecated
  public static FragmentFragment3rdBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFragment3rdBinding)bind(component, view, R.layout.fragment_fragment3rd);
  }
}

/*
 * Declares the binding type for item_home_rv: public handles to its badge layout, its CardView
 * root and one text, an ItemHomeVM slot, and static factories. The short factory overloads add
 * DataBindingUtil's default component and call their deprecated twins, which pass the layout id to
 * ViewDataBinding. ItemHomeRvBindingImpl fills these fields and binds the rest of the views
 * privately.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ItemHomeVM;

/**
 * Holds the views of R.layout.item_home_rv, one home tile, and the ItemHomeVM variable. The
 * subclass shows the two-row or the three-row variant the view model picks.
 */
public abstract class ItemHomeRvBinding extends ViewDataBinding {
  /**
   * Found by id only; no value is bound to it.
   */
  @NonNull
  public final BGABadgeRelativeLayout badge;

  /**
   * The layout's root, which also receives the tile's click listener.
   */
  @NonNull
  public final CardView cvRoot;

  /**
   * The first text of the three-row group, and the only view of that group exposed publicly.
   */
  @NonNull
  public final TextView tv3row1;

  /**
   * Holds what the last setViewModel call stored; null before that.
   */
  @Bindable
  protected ItemHomeVM mViewModel;

  protected ItemHomeRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGABadgeRelativeLayout badge,
      CardView cvRoot,
      TextView tv3row1) {
    // Views are assigned after the base constructor and cannot be replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.cvRoot = cvRoot;
    this.tv3row1 = tv3row1;
  }

  public abstract void setViewModel(@Nullable ItemHomeVM viewModel);

  @Nullable
  public ItemHomeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRvBinding>inflateInternal(inflater, R.layout.item_home_rv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the card gets no container layout parameters.
    return ViewDataBinding.<ItemHomeRvBinding>inflateInternal(inflater, R.layout.item_home_rv, null, false, component);
  }

  @NonNull
  public static ItemHomeRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRvBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the CardView root of an item_home_rv tree.
    return (ItemHomeRvBinding)bind(component, view, R.layout.item_home_rv);
  }
}

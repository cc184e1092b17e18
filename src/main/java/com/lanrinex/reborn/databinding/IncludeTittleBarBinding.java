/*
 * Gives typed access to the views of the include_tittle_bar layout and holds a Fragment1stVM.
 * FragmentFragment1stBindingImpl keeps one instance as its tittle field, passes it the same view
 * model on rebind and runs its bindings inside its own executeBindings pass. The inflate and bind
 * overloads call inflateInternal or bind with the include_tittle_bar layout id, defaulting to
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.Fragment1stVM;

public abstract class IncludeTittleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as BGABadgeImageView, so callers can reach the badge methods without a cast.
   */
  @NonNull
  public final BGABadgeImageView ivBell;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivNewsEdit;

  @NonNull
  public final TextView ivSignIn;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTittleBar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftWithIcon;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTittle;

  /**
   * Null until setViewModel is called, and null again if the containing binding passes it a null
   * model.
   */
  @Bindable
  protected Fragment1stVM mViewModel;

  protected IncludeTittleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, BGABadgeImageView ivBell, ImageView ivCalendar, ImageView ivChart,
      ImageView ivDelete, ImageView ivDrawer, ImageView ivFlag, ImageView ivNewsEdit,
      TextView ivSignIn, RelativeLayout rlBack, RelativeLayout rlTittleBar, TextView tvLeft,
      TextView tvLeftWithIcon, TextView tvRight, TextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBell = ivBell;
    this.ivCalendar = ivCalendar;
    this.ivChart = ivChart;
    this.ivDelete = ivDelete;
    this.ivDrawer = ivDrawer;
    this.ivFlag = ivFlag;
    this.ivNewsEdit = ivNewsEdit;
    this.ivSignIn = ivSignIn;
    this.rlBack = rlBack;
    this.rlTittleBar = rlTittleBar;
    this.tvLeft = tvLeft;
    this.tvLeftWithIcon = tvLeftWithIcon;
    this.tvRight = tvRight;
    this.tvTittle = tvTittle;
  }

  /**
   * FragmentFragment1stBindingImpl calls this on each rebind where its own view model changed or
   * everything was invalidated.
   */
  public abstract void setViewModel(@Nullable Fragment1stVM viewModel);

  @Nullable
  public Fragment1stVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTittleBarBinding>inflateInternal(inflater, R.layout.include_tittle_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; inside fragment_fragment1st the instance is created
   * while mapping that layout instead.
   */
  @NonNull
  public static IncludeTittleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeTittleBarBinding>inflateInternal(inflater, R.layout.include_tittle_bar, null, false, component);
  }

  public static IncludeTittleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an include_tittle_bar layout, since the binding is looked up by that
   * layout id.
   */
  @Deprecated
  public static IncludeTittleBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeTittleBarBinding)bind(component, view, R.layout.include_tittle_bar);
  }
}

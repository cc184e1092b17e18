/*
 * Gives typed access to the views of the activity_change_bind layout (two buttons, a bind icon,
 * two text views and the included title bar binding), plus a bindable ChangeBindActivityVM slot.
 * The static inflate overloads create the view tree from that layout, and bind attaches to one
 * already inflated. The overloads without a component pass the default binding component to the
 * component form. A concrete subclass supplies the views to the constructor and implements
 * setViewModel, which fills mViewModel for getViewModel.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ChangeBindActivityVM;

public abstract class ActivityChangeBindBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChangeBind;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final ImageView ivBindIcon;

  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final TextView tvBindAccount;

  @NonNull
  public final TextView tvBindType;

  @Bindable
  protected ChangeBindActivityVM mViewModel;

  protected ActivityChangeBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangeBind, Button btnUnbind, ImageView ivBindIcon, IncludeTittleBarBinding tittle,
      TextView tvBindAccount, TextView tvBindType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeBind = btnChangeBind;
    this.btnUnbind = btnUnbind;
    this.ivBindIcon = ivBindIcon;
    this.tittle = tittle;
    // Nesting the title bar binding here lets pending changes and lifecycle updates of this
    // binding reach the included layout too.
    setContainedBinding(this.tittle);
    this.tvBindAccount = tvBindAccount;
    this.tvBindType = tvBindType;
  }

  public abstract void setViewModel(@Nullable ChangeBindActivityVM viewModel);

  @Nullable
  public ChangeBindActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeBindBinding>inflateInternal(inflater, R.layout.activity_change_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ActivityChangeBindBinding>inflateInternal(inflater, R.layout.activity_change_bind, null, false, component);
  }

  @NonNull
  public static ActivityChangeBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_change_bind, because the result
    // is looked up for that layout id and cast to this type.
    return (ActivityChangeBindBinding)bind(component, view, R.layout.activity_change_bind);
  }
}

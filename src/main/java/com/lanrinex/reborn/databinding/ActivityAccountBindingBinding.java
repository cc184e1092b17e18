/*
 * Declares the binding type for the account binding screen: a nested title bar binding, a bindable
 * view model slot, and static factories that inflate R.layout.activity_account_binding or attach
 * to a view already inflated from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which does the work.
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

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.AccountBindingActivityVM;

/**
 * Holds the views of R.layout.activity_account_binding and the bindable AccountBindingActivityVM.
 * The phone, email and WeChat rows are bound in the subclass.
 */
public abstract class ActivityAccountBindingBinding extends ViewDataBinding {
  /**
   * Binding of the included title bar. The subclass constructor hands it in from its slot array,
   * and it is linked to this binding through setContainedBinding.
   */
  @NonNull
  public final IncludeTittleBarBinding tittle;

  /**
   * Null until setViewModel runs; getViewModel simply returns it.
   */
  @Bindable
  protected AccountBindingActivityVM mViewModel;

  protected ActivityAccountBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTittleBarBinding tittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tittle = tittle;
    // Runs after the field is assigned, because it registers this exact instance as the nested
    // binding.
    setContainedBinding(this.tittle);
  }

  /**
   * Abstract so the implementation can record a dirty bit and request a rebind as well as storing
   * the value.
   */
  public abstract void setViewModel(@Nullable AccountBindingActivityVM viewModel);

  @Nullable
  public AccountBindingActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBindingBinding>inflateInternal(inflater, R.layout.activity_account_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and the
    // caller must place it.
    return ViewDataBinding.<ActivityAccountBindingBinding>inflateInternal(inflater, R.layout.activity_account_binding, null, false, component);
  }

  @NonNull
  public static ActivityAccountBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_account_binding layout.
    return (ActivityAccountBindingBinding)bind(component, view, R.layout.activity_account_binding);
  }
}

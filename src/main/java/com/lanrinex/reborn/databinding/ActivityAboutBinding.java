/*
 * Declares the about screen's binding. It keeps the included title bar binding and the view model,
 * and offers static factories that inflate R.layout.activity_about or bind an existing view. Every
 * factory ends in ViewDataBinding.inflateInternal or bind and passes the default binding component
 * unless one is given. The concrete subclass supplies setViewModel.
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
import com.lanrinex.reborn.viewModel.AboutActivityVM;

/**
 * Holds the views of R.layout.activity_about and the bindable AboutActivityVM. The subclass
 * binds viewModel.tittle to the title text under the title bar.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTittleBarBinding tittle;

  @Bindable
  protected AboutActivityVM mViewModel;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTittleBarBinding tittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tittle = tittle;
    // Marks the title bar binding as contained in this one, so its rebind requests go through this
    // binding instead of being scheduled on their own.
    setContainedBinding(this.tittle);
  }

  /**
   * Abstract; ActivityAboutBindingImpl stores mViewModel, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable AboutActivityVM viewModel);

  @Nullable
  public AboutActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied and the
    // caller must add the root view itself.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}

/*
 * Declares the binding type for the settings screen: the pedometerSwitch view, a nested title bar
 * binding, a bindable view model slot, and static factories that inflate
 * R.layout.activity_settings or attach to a view already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated twins.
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

import com.sevenheaven.iosswitch.ShSwitchView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.SettingsActivityVM;

/**
 * Holds the views of R.layout.activity_settings and the bindable SettingsActivityVM. The rows
 * call the view model's click handlers; the step counter switch is driven by the activity.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * Found by id in ActivitySettingsBindingImpl and never written by its executeBindings.
   */
  @NonNull
  public final ShSwitchView pedometerSwitch;

  /**
   * Nested title bar binding, linked to this one through setContainedBinding in the constructor.
   */
  @NonNull
  public final IncludeTittleBarBinding tittle;

  /**
   * Null until setViewModel runs; getViewModel simply returns it.
   */
  @Bindable
  protected SettingsActivityVM mViewModel;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShSwitchView pedometerSwitch,
      IncludeTittleBarBinding tittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pedometerSwitch = pedometerSwitch;
    this.tittle = tittle;
    // Runs after the field is assigned, since it registers this exact instance as the nested
    // binding.
    setContainedBinding(this.tittle);
  }

  public abstract void setViewModel(@Nullable SettingsActivityVM viewModel);

  @Nullable
  public SettingsActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and the
    // caller must place it.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_settings layout.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}

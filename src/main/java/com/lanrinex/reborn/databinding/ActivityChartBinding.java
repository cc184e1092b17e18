/*
 * Declares the binding type for the activity_chart layout. It holds the indicator, the view pager
 * and the included title-bar binding, keeps a ChartVM for implementations, and offers static
 * inflate and bind factories that resolve to that layout.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ChartVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityChartBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @Bindable
  protected ChartVM mViewModel;

  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, IncludeTittleBarBinding tittle, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.tittle = tittle;
    // Registers the included title-bar binding as a contained binding of this one, right after the
    // field is assigned.
    setContainedBinding(this.tittle);
    this.viewpager = viewpager;
  }

  /**
   * Implementations decide whether assigning the view model marks anything dirty or triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ChartVM viewModel);

  @Nullable
  public ChartVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument form inflates
    // R.layout.activity_chart under root and attaches only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChartBinding>inflateInternal(inflater, R.layout.activity_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityChartBinding>inflateInternal(inflater, R.layout.activity_chart, null, false, component);
  }

  public static ActivityChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // R.layout.activity_chart.
    return (ActivityChartBinding)bind(component, view, R.layout.activity_chart);
  }
}

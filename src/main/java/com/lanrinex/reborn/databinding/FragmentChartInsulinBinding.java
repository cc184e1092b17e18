/*
 * Wraps the fragment_chart_insulin layout as an abstract binding. It exposes its RecyclerView and
 * SwipeRefreshLayout as final fields and holds a protected ChartInsulinVM set by a concrete
 * subclass. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which inflate or bind through the ViewDataBinding helpers with this layout.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ChartInsulinVM;

/**
 * Holds the views of R.layout.fragment_chart_insulin and the ChartInsulinVM variable.
 */
public abstract class FragmentChartInsulinBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected ChartInsulinVM mViewModel;

  /**
   * Views are stored in the order the subclass passes them. _localFieldCount is the number of
   * observed local fields for the base class.
   */
  protected FragmentChartInsulinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ChartInsulinVM viewModel);

  @Nullable
  public ChartInsulinVM getViewModel() {
    // Null until a model is stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentChartInsulinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root provides only layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartInsulinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartInsulinBinding>inflateInternal(inflater, R.layout.fragment_chart_insulin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChartInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartInsulinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartInsulinBinding>inflateInternal(inflater, R.layout.fragment_chart_insulin, null, false, component);
  }

  @NonNull
  public static FragmentChartInsulinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartInsulinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed since the base bind returns a general ViewDataBinding.
    return (FragmentChartInsulinBinding)bind(component, view, R.layout.fragment_chart_insulin);
  }
}

/*
 * Declares the binding type for fragment_chart_west_med, with public handles to its RecyclerView
 * and SwipeRefreshLayout, a ChartWestMedVM slot and static factories. Every inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin, which passes the layout id to ViewDataBinding.
 * FragmentChartWestMedBindingImpl locates the views and implements setViewModel.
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
import com.lanrinex.reborn.viewModel.ChartWestMedVM;

/**
 * Holds the views of R.layout.fragment_chart_west_med and the ChartWestMedVM variable.
 */
public abstract class FragmentChartWestMedBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Null until setViewModel stores a model; getViewModel returns that reference unchanged.
   */
  @Bindable
  protected ChartWestMedVM mViewModel;

  protected FragmentChartWestMedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    // _localFieldCount sizes the table of watched fields; FragmentChartWestMedBindingImpl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ChartWestMedVM viewModel);

  @Nullable
  public ChartWestMedVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChartWestMedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartWestMedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartWestMedBinding>inflateInternal(inflater, R.layout.fragment_chart_west_med, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChartWestMedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartWestMedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentChartWestMedBinding>inflateInternal(inflater, R.layout.fragment_chart_west_med, null, false, component);
  }

  @NonNull
  public static FragmentChartWestMedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartWestMedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_chart_west_med.
    return (FragmentChartWestMedBinding)bind(component, view, R.layout.fragment_chart_west_med);
  }
}

/*
 * Wraps the fragment_chart_glu layout as an abstract binding. It keeps final references to the
 * list and the swipe-refresh view, plus a protected ChartGluVM that a concrete subclass sets.
 * Factory overloads that omit a component hand DataBindingUtil.getDefaultComponent() to their
 * deprecated versions, which inflate or bind through the ViewDataBinding helpers.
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
import com.lanrinex.reborn.viewModel.ChartGluVM;

/**
 * Holds the views of R.layout.fragment_chart_glu and the ChartGluVM variable.
 */
public abstract class FragmentChartGluBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected ChartGluVM mViewModel;

  /**
   * Assigns the views in the order the subclass passes them. _localFieldCount sets how many
   * observed local fields the base class tracks.
   */
  protected FragmentChartGluBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ChartGluVM viewModel);

  @Nullable
  public ChartGluVM getViewModel() {
    // Null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentChartGluBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the inflated view stays outside root, and root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartGluBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartGluBinding>inflateInternal(inflater, R.layout.fragment_chart_glu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChartGluBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the detached root from getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartGluBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartGluBinding>inflateInternal(inflater, R.layout.fragment_chart_glu, null, false, component);
  }

  @NonNull
  public static FragmentChartGluBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartGluBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (FragmentChartGluBinding)bind(component, view, R.layout.fragment_chart_glu);
  }
}

/*
 * Wraps the fragment_chart_body_state layout as an abstract binding with final references to a
 * RecyclerView and a SwipeRefreshLayout. It also has a protected ChartBodyStateVM slot that a
 * subclass fills through setViewModel. The static inflate and bind overloads without a component
 * delegate to deprecated twins using DataBindingUtil.getDefaultComponent(), and those twins call
 * the ViewDataBinding helpers with this layout.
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
import com.lanrinex.reborn.viewModel.ChartBodyStateVM;

/**
 * Holds the views of R.layout.fragment_chart_body_state and the ChartBodyStateVM variable.
 */
public abstract class FragmentChartBodyStateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected ChartBodyStateVM mViewModel;

  /**
   * The subclass passes the list and the swipe layout in this order. _localFieldCount is how many
   * observed local fields the base class tracks.
   */
  protected FragmentChartBodyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ChartBodyStateVM viewModel);

  @Nullable
  public ChartBodyStateVM getViewModel() {
    // Null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentChartBodyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false the view is not added to root, which then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartBodyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartBodyStateBinding>inflateInternal(inflater, R.layout.fragment_chart_body_state, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChartBodyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller must attach
    // getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartBodyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartBodyStateBinding>inflateInternal(inflater, R.layout.fragment_chart_body_state, null, false, component);
  }

  @NonNull
  public static FragmentChartBodyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartBodyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast because the base bind returns a plain ViewDataBinding.
    return (FragmentChartBodyStateBinding)bind(component, view, R.layout.fragment_chart_body_state);
  }
}

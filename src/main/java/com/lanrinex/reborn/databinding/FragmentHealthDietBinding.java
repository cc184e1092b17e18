/*
 * Declares the binding type for fragment_health_diet: public handles to its RecyclerView and
 * SwipeRefreshLayout, a DietFragmentVM slot, and static factories that resolve the layout id and
 * hand off to ViewDataBinding. The overloads without a component argument fill in
 * DataBindingUtil's default component, and subclasses implement setViewModel.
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
import com.lanrinex.reborn.viewModel.DietFragmentVM;

/**
 * Holds the views of R.layout.fragment_health_diet and the DietFragmentVM variable.
 */
public abstract class FragmentHealthDietBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is spelled all in lower case, unlike the swipeRefreshLayout field of the chart
   * bindings, and callers must use this spelling.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  /**
   * Read by getViewModel; null until a subclass stores a model.
   */
  @Bindable
  protected DietFragmentVM mViewModel;

  protected FragmentHealthDietBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swiperefreshlayout) {
    // The base constructor runs first; the two view fields are then set once and cannot change.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  public abstract void setViewModel(@Nullable DietFragmentVM viewModel);

  @Nullable
  public DietFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHealthDietBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDietBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the inflated view comes back unattached.
    return ViewDataBinding.<FragmentHealthDietBinding>inflateInternal(inflater, R.layout.fragment_health_diet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDietBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attaching.
    return ViewDataBinding.<FragmentHealthDietBinding>inflateInternal(inflater, R.layout.fragment_health_diet, null, false, component);
  }

  @NonNull
  public static FragmentHealthDietBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDietBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHealthDietBinding)bind(component, view, R.layout.fragment_health_diet);
  }
}

/*
 * Declares the binding for the list screen layout. It exposes the root ConstraintLayout, a
 * RecyclerView, a SwipeRefreshLayout and the included title bar binding as final fields, and holds
 * a GluListVM. Every inflate and bind factory ends in ViewDataBinding with
 * R.layout.activity_glu_list.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.GluListVM;

public abstract class ActivityGluListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final IncludeTittleBarBinding tittle;

  @Bindable
  protected GluListVM mViewModel;

  protected ActivityGluListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      IncludeTittleBarBinding tittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tittle = tittle;
    // Links the title bar binding to this one as its container, so the two are handled together.
    setContainedBinding(this.tittle);
  }

  public abstract void setViewModel(@Nullable GluListVM viewModel);

  @Nullable
  public GluListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGluListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,  boolean attachToRoot) {
    // Uses the default binding component, set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGluListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. A null root is allowed.
    return ViewDataBinding.<ActivityGluListBinding>inflateInternal(inflater, R.layout.activity_glu_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGluListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGluListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityGluListBinding>inflateInternal(inflater, R.layout.activity_glu_list, null, false, component);
  }

  public static ActivityGluListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGluListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from activity_glu_list.
    return (ActivityGluListBinding)bind(component, view, R.layout.activity_glu_list);
  }
}

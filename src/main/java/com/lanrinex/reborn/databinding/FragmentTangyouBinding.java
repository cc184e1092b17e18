package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.TangYouFragmentVM;

/**
 * Holds the root RecyclerView of R.layout.fragment_tangyou and the TangYouFragmentVM variable.
 */
public abstract class FragmentTangyouBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected TangYouFragmentVM mViewModel;

  protected FragmentTangyouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable TangYouFragmentVM viewModel);

  @Nullable
  public TangYouFragmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTangyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTangyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTangyouBinding>inflateInternal(inflater, R.layout.fragment_tangyou, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTangyouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTangyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTangyouBinding>inflateInternal(inflater, R.layout.fragment_tangyou, null, false, component);
  }

  @NonNull
  public static FragmentTangyouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTangyouBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTangyouBinding)bind(component, view, R.layout.fragment_tangyou);
  }
}

/*
 * Holds typed references to the repository detail layout's views, namely a delete button, a scroll
 * view, three RecyclerViews and the nested title-bar binding, plus a RepoDetailVM slot. Every
 * static inflate and bind overload ends in DataBindingUtil with the activity_repo_detail layout
 * and casts the result to this type. A subclass passes the views in through the constructor and
 * implements setViewModel. getViewModel only returns whatever that subclass stored in mViewModel.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.ObserveScrollView;
import com.lanrinex.reborn.viewModel.RepoDetailVM;

public abstract class ActivityRepoDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;
  @NonNull
  public final ObserveScrollView observeScrollView;
  @NonNull
  public final RecyclerView rvRepoData;
  @NonNull
  public final RecyclerView rvRepoInfo;
  @NonNull
  public final RecyclerView rvRepoPic;
  @NonNull
  public final IncludeTittleBarBinding tittle;
  /**
   * Read through getViewModel but never written in this class, so it stays null until a subclass's
   * setViewModel stores one.
   */
  @Bindable
  protected RepoDetailVM mViewModel;
  protected ActivityRepoDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, ObserveScrollView observeScrollView,
      RecyclerView rvRepoData, RecyclerView rvRepoInfo, RecyclerView rvRepoPic,
      IncludeTittleBarBinding tittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.observeScrollView = observeScrollView;
    this.rvRepoData = rvRepoData;
    this.rvRepoInfo = rvRepoInfo;
    this.rvRepoPic = rvRepoPic;
    this.tittle = tittle;
    // Registers the title-bar binding as contained in this one; it must follow the assignment
    // above, which supplies the reference passed in.
    setContainedBinding(this.tittle);
  }
  public abstract void setViewModel(@Nullable RepoDetailVM viewModel);
  @Nullable
  public RepoDetailVM getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivityRepoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent and lets the four-argument overload do the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRepoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the layout resolves to this binding type; any other binding would throw
    // ClassCastException here.
    return (ActivityRepoDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_repo_detail, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityRepoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRepoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and without attaching, so the caller must add the returned root
    // to a view hierarchy itself.
    return (ActivityRepoDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_repo_detail, null, false, component);
  }
  public static ActivityRepoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityRepoDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return (ActivityRepoDetailBinding)bind(component, view, R.layout.activity_repo_detail);
  }
}

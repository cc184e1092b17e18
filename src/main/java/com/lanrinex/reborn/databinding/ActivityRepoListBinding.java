/*
 * Exposes typed references to the repository list layout: a MagicIndicator, a ViewPager, a
 * FloatingActionsMenu, two FloatingActionButtons, an edit button, a plain View and the nested
 * title-bar binding, together with a RepoListVM slot. Every inflate and bind overload funnels into
 * DataBindingUtil with the activity_repo_list layout and casts the result. The subclass passes in
 * the views and implements setViewModel, while getViewModel simply reads the protected field.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.RepoListVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRepoListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addmessage;
  @NonNull
  public final Button btnEdit;
  @NonNull
  public final View fabBoard;
  @NonNull
  public final FloatingActionButton fabDelete;
  @NonNull
  public final FloatingActionsMenu floatingLabels;
  @NonNull
  public final MagicIndicator indicator;
  @NonNull
  public final IncludeTittleBarBinding tittle;
  @NonNull
  public final ViewPager viewpager;
  /**
   * Only ever assigned by a subclass's setViewModel, so it is null until then.
   */
  @Bindable
  protected RepoListVM mViewModel;
  protected ActivityRepoListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addmessage, Button btnEdit, View fabBoard,
      FloatingActionButton fabDelete, FloatingActionsMenu floatingLabels, MagicIndicator indicator,
      IncludeTittleBarBinding tittle, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addmessage = addmessage;
    this.btnEdit = btnEdit;
    this.fabBoard = fabBoard;
    this.fabDelete = fabDelete;
    this.floatingLabels = floatingLabels;
    this.indicator = indicator;
    this.tittle = tittle;
    // Marks the title-bar binding as contained in this one; it must follow the assignment of
    // tittle, which supplies the reference, while the ViewPager can still be assigned after it.
    setContainedBinding(this.tittle);
    this.viewpager = viewpager;
  }
  public abstract void setViewModel(@Nullable RepoListVM viewModel);
  @Nullable
  public RepoListVM getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivityRepoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRepoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the layout resolves to some other binding type.
    return (ActivityRepoListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_repo_list, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityRepoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRepoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false for attaching, so the returned root is detached and must be
    // added by the caller.
    return (ActivityRepoListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_repo_list, null, false, component);
  }
  public static ActivityRepoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityRepoListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view of this layout rather than inflating one.
    return (ActivityRepoListBinding)bind(component, view, R.layout.activity_repo_list);
  }
}

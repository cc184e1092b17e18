/*
 * Declares the binding type for the activity_glu_input layout. It exposes final references to the
 * scroll ruler, the arrow, the measure-time and remarks rows, the unit labels, the commit and
 * delete texts and the included title bar. It keeps a bindable GluInputVM field for
 * implementations and offers static inflate and bind factories tied to
 * R.layout.activity_glu_input. Implementations supply setViewModel and pass the views they have
 * already located into the constructor.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollView;
import com.lanrinex.reborn.viewModel.GluInputVM;

public abstract class ActivityGluInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSugarArrow;

  @NonNull
  public final LinearLayout llRuler;

  @NonNull
  public final ObservableHorizontalScrollView observeScrollView;

  @NonNull
  public final RelativeLayout rlMeasureTime;

  @NonNull
  public final RelativeLayout rlRemarks;

  @Bindable
  protected GluInputVM mViewModel;

  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCommit2;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMg;

  @NonNull
  public final TextView tvMmol;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvRemarksTittle;

  @NonNull
  public final TextView tvTime;

  protected ActivityGluInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSugarArrow, LinearLayout llRuler, ObservableHorizontalScrollView observeScrollView,
      RelativeLayout rlMeasureTime, RelativeLayout rlRemarks, IncludeTittleBarBinding tittle,
      TextView tvCommit, TextView tvCommit2, TextView tvDelete, TextView tvMg, TextView tvMmol,
      TextView tvRemarks, TextView tvRemarksTittle, TextView tvTime) {
    // _localFieldCount tells the base class how many observable slots the implementation will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSugarArrow = ivSugarArrow;
    this.llRuler = llRuler;
    this.observeScrollView = observeScrollView;
    this.rlMeasureTime = rlMeasureTime;
    this.rlRemarks = rlRemarks;
    this.tittle = tittle;
    // Must follow the assignment above, since it passes the stored title-bar binding to
    // setContainedBinding.
    setContainedBinding(this.tittle);
    this.tvCommit = tvCommit;
    this.tvCommit2 = tvCommit2;
    this.tvDelete = tvDelete;
    this.tvMg = tvMg;
    this.tvMmol = tvMmol;
    this.tvRemarks = tvRemarks;
    this.tvRemarksTittle = tvRemarksTittle;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the view model and decide which views to refresh.
   */
  public abstract void setViewModel(@Nullable GluInputVM viewModel);

  @Nullable
  public GluInputVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGluInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; with attachToRoot false the view is only
    // sized against root and not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGluInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGluInputBinding>inflateInternal(inflater, R.layout.activity_glu_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGluInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGluInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates standalone, with no parent and not attached, so the caller places the returned root
    // view.
    return ViewDataBinding.<ActivityGluInputBinding>inflateInternal(inflater, R.layout.activity_glu_input, null, false, component);
  }

  public static ActivityGluInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGluInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.activity_glu_input; bind(component, view,
    // layoutId) looks up the binding for that layout id.
    return (ActivityGluInputBinding)bind(component, view, R.layout.activity_glu_input);
  }
}

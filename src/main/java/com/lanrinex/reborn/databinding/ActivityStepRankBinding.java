/*
 * Abstract binding for the step-rank screen. It keeps final references to ten views and one
 * included title-bar binding, plus a bindable StepRankVM field, and offers static factories that
 * inflate or bind the activity_step_rank layout. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, and that twin calls the
 * ViewDataBinding helper with this layout. A concrete subclass supplies setViewModel and passes
 * the views to the protected constructor in a fixed order.
 */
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.StepRankVM;

/**
 * Holds the views of R.layout.activity_step_rank and the StepRankVM variable. The activity fills
 * the chart, its own row and the ranking list itself when the view model notifies.
 */
public abstract class ActivityStepRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivRankNoData;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final RelativeLayout rlRank;

  /**
   * This is a nested binding, not a View, so the title bar's own views are reached through its
   * fields.
   */
  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankSub;

  @NonNull
  public final TextView tvSteps;

  /**
   * Stays null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected StepRankVM mViewModel;

  /**
   * The views must arrive in this parameter order. _localFieldCount tells the base class how many
   * observed local fields to track.
   */
  protected ActivityStepRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPortrait,
      ImageView ivRankNoData,
      LineChart lineChart,
      RecyclerView recyclerView,
      RelativeLayout rlChart,
      RelativeLayout rlMine,
      RelativeLayout rlRank,
      IncludeTittleBarBinding tittle,
      TextView tvName,
      TextView tvRankSub,
      TextView tvSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPortrait = ivPortrait;
    this.ivRankNoData = ivRankNoData;
    this.lineChart = lineChart;
    this.recyclerView = recyclerView;
    this.rlChart = rlChart;
    this.rlMine = rlMine;
    this.rlRank = rlRank;
    this.tittle = tittle;
    // Makes this binding the container of the included title bar, so rebind requests from the
    // title bar go through this binding.
    setContainedBinding(this.tittle);
    this.tvName = tvName;
    this.tvRankSub = tvRankSub;
    this.tvSteps = tvSteps;
  }

  public abstract void setViewModel(@Nullable StepRankVM viewModel);

  @Nullable
  public StepRankVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStepRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStepRankBinding>inflateInternal(inflater, R.layout.activity_step_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root view is detached, and the caller must add getRoot() to a
    // view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityStepRankBinding>inflateInternal(inflater, R.layout.activity_step_rank, null, false, component);
  }

  @NonNull
  public static ActivityStepRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityStepRankBinding)bind(component, view, R.layout.activity_step_rank);
  }
}

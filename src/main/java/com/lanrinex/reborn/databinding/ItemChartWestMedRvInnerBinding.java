/*
 * Declares the binding type for item_chart_west_med_rv_inner: six public view handles, an
 * ItemChartWestMedInnerVM slot and static factories. The constructor takes the views in
 * alphabetical field order, and ItemChartWestMedRvInnerBindingImpl fills them from its own slot
 * numbers. The short inflate and bind overloads add DataBindingUtil's default component and
 * delegate to the deprecated ones, which pass the layout id to ViewDataBinding.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ItemChartWestMedInnerVM;

/**
 * Holds the views of R.layout.item_chart_west_med_rv_inner, one medicine in a chart cell, and the
 * ItemChartWestMedInnerVM that decides which dosage rows show.
 */
public abstract class ItemChartWestMedRvInnerBinding extends ViewDataBinding {
  /**
   * Its visibility comes from the model's ll_real_visibility.
   */
  @NonNull
  public final LinearLayout llReal;

  /**
   * Its visibility comes from rl_advice_visibility.
   */
  @NonNull
  public final RelativeLayout rlAdvice;

  /**
   * Shows the entity's advice dosage.
   */
  @NonNull
  public final TextView tvAdvice;

  /**
   * Its visibility comes from adHuanVisibility.
   */
  @NonNull
  public final TextView tvHuan;

  /**
   * Shows the entity's real dosage.
   */
  @NonNull
  public final TextView tvReal;

  /**
   * A plain View whose only bound property is visibility, taken from adLineVisibility.
   */
  @NonNull
  public final View viewHua;

  /**
   * Null until the subclass stores one.
   */
  @Bindable
  protected ItemChartWestMedInnerVM mViewModel;

  protected ItemChartWestMedRvInnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llReal,
      RelativeLayout rlAdvice,
      TextView tvAdvice,
      TextView tvHuan,
      TextView tvReal,
      View viewHua) {
    // Runs first so the base binding exists before the handles are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.llReal = llReal;
    this.rlAdvice = rlAdvice;
    this.tvAdvice = tvAdvice;
    this.tvHuan = tvHuan;
    this.tvReal = tvReal;
    this.viewHua = viewHua;
  }

  public abstract void setViewModel(@Nullable ItemChartWestMedInnerVM viewModel);

  @Nullable
  public ItemChartWestMedInnerVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChartWestMedRvInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartWestMedRvInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // For a RecyclerView item, pass false, because the list attaches the view itself.
    return ViewDataBinding.<ItemChartWestMedRvInnerBinding>inflateInternal(inflater, R.layout.item_chart_west_med_rv_inner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChartWestMedRvInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartWestMedRvInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemChartWestMedRvInnerBinding>inflateInternal(inflater, R.layout.item_chart_west_med_rv_inner, null, false, component);
  }

  @NonNull
  public static ItemChartWestMedRvInnerBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartWestMedRvInnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChartWestMedRvInnerBinding)bind(component, view, R.layout.item_chart_west_med_rv_inner);
  }
}

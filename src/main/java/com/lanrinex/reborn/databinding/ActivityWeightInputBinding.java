/*
 * Declares the typed view references of the weight-input layout and the WeightInputVM variable,
 * and leaves setViewModel to a subclass. Static inflate and bind methods create a binding for
 * R.layout.activity_weight_input or attach one to an existing view, using the default
 * DataBindingComponent unless a component is passed in. The constructor registers the included
 * title bar binding as a contained binding, so that its changes reach this one.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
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
import com.lanrinex.reborn.viewModel.WeightInputVM;

public abstract class ActivityWeightInputBinding extends ViewDataBinding {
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

  /**
   * Binding object of the included title bar layout rather than a plain view.
   */
  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCommit2;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvPound;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvRemarksTittle;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected WeightInputVM mViewModel;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the view arguments arrive
   * already cast from the subclass's mapped bindings array.
   */
  protected ActivityWeightInputBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSugarArrow, LinearLayout llRuler,
      ObservableHorizontalScrollView observeScrollView, RelativeLayout rlMeasureTime,
      RelativeLayout rlRemarks, IncludeTittleBarBinding tittle, TextView tvCommit, TextView tvCommit2,
      TextView tvDelete, TextView tvKg, TextView tvPound, TextView tvRemarks,
      TextView tvRemarksTittle, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSugarArrow = ivSugarArrow;
    this.llRuler = llRuler;
    this.observeScrollView = observeScrollView;
    this.rlMeasureTime = rlMeasureTime;
    this.rlRemarks = rlRemarks;
    this.tittle = tittle;
    // Registers the include as a child binding so that its changes are reported back to this
    // binding.
    setContainedBinding(this.tittle);
    this.tvCommit = tvCommit;
    this.tvCommit2 = tvCommit2;
    this.tvDelete = tvDelete;
    this.tvKg = tvKg;
    this.tvPound = tvPound;
    this.tvRemarks = tvRemarks;
    this.tvRemarksTittle = tvRemarksTittle;
    this.tvTime = tvTime;
  }

  @Nullable
  public WeightInputVM getViewModel() {
    // Null until setViewModel is called with a model, or again after it is set to null.
    return mViewModel;
  }

  /**
   * ActivityWeightInputBindingImpl stores the model, marks it dirty, notifies property id 1 and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable WeightInputVM viewModel);

  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return (ActivityWeightInputBinding)DataBindingUtil.<ActivityWeightInputBinding>inflate(inflater, R.layout.activity_weight_input, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form, but with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWeightInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: there is no parent, so no layout parameters come from one.
    return (ActivityWeightInputBinding)DataBindingUtil.<ActivityWeightInputBinding>inflate(inflater, R.layout.activity_weight_input, null, false, bindingComponent);
  }

  public static ActivityWeightInputBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWeightInputBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes this layout's id so that the binding created for the view belongs to
    // activity_weight_input.
    return (ActivityWeightInputBinding)bind(bindingComponent, view, R.layout.activity_weight_input);
  }
}

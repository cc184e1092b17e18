/*
 * Gives typed access to the views of the fragment_fragment1st layout and holds the Fragment1stVM
 * they are bound to. The static inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * FragmentFragment1stBindingImpl fills the view fields, implements setViewModel and reacts to
 * view-model changes. The included title bar binding in tittle is registered as a child, so it is
 * refreshed along with this one.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BannerLayout;
import com.lanrinex.reborn.ui.ObserveScrollView;
import com.lanrinex.reborn.ui.progressBar.HPView;
import com.lanrinex.reborn.viewModel.Fragment1stVM;
import com.lanrinex.reborn.widget.PlanTopView;
import com.lanrinex.reborn.widget.PlanView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentFragment1stBinding extends ViewDataBinding {
  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutInner;

  @NonNull
  public final ConstraintLayout constraintLayoutInner1;

  @NonNull
  public final HPView hpView;

  @NonNull
  public final ImageView ivMsgList;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final LinearLayout llMarkIncrease;

  @NonNull
  public final ObserveScrollView observeScrollView;

  @NonNull
  public final PlanTopView ptv;

  @NonNull
  public final PlanView pv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding of the included title bar layout; FragmentFragment1stBindingImpl hands it the same
   * Fragment1stVM whenever a rebind sees a new view model.
   */
  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final TextView tvMarkDown;

  @NonNull
  public final TextView tvMarkUp;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlanView;

  /**
   * Current view model; null until setViewModel is called, and it may be set back to null.
   */
  @Bindable
  protected Fragment1stVM mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields;
   * FragmentFragment1stBindingImpl passes 4, one for each slot its onFieldChange handles.
   */
  protected FragmentFragment1stBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerLayout banner, CardView cardView, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayoutInner, ConstraintLayout constraintLayoutInner1,
      HPView hpView, ImageView ivMsgList, CircleImageView ivPortrait, LinearLayout llMarkIncrease,
      ObserveScrollView observeScrollView, PlanTopView ptv, PlanView pv, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, IncludeTittleBarBinding tittle, TextView tvMarkDown,
      TextView tvMarkUp, TextView tvMsg, TextView tvName, TextView tvPlanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutInner = constraintLayoutInner;
    this.constraintLayoutInner1 = constraintLayoutInner1;
    this.hpView = hpView;
    this.ivMsgList = ivMsgList;
    this.ivPortrait = ivPortrait;
    this.llMarkIncrease = llMarkIncrease;
    this.observeScrollView = observeScrollView;
    this.ptv = ptv;
    this.pv = pv;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tittle = tittle;
    // Marks tittle as contained in this binding, so a rebind that the child requests is routed
    // through this binding instead of running on its own.
    setContainedBinding(this.tittle);
    this.tvMarkDown = tvMarkDown;
    this.tvMarkUp = tvMarkUp;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvPlanView = tvPlanView;
  }

  /**
   * The implementation stores the model, flags it dirty and schedules a rebind; the views change
   * on that rebind, not during this call.
   */
  public abstract void setViewModel(@Nullable Fragment1stVM viewModel);

  @Nullable
  public Fragment1stVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_fragment1st into root with the default component, attaching only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentFragment1stBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes component straight to inflateInternal; the three-argument overload supplies the default
   * one.
   */
  @NonNull
  @Deprecated
  public static FragmentFragment1stBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFragment1stBinding>inflateInternal(inflater, R.layout.fragment_fragment1st, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentFragment1stBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFragment1stBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFragment1stBinding>inflateInternal(inflater, R.layout.fragment_fragment1st, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated fragment_fragment1st layout, found by
   * that layout id, instead of inflating a new one.
   */
  public static FragmentFragment1stBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFragment1stBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFragment1stBinding)bind(component, view, R.layout.fragment_fragment1st);
  }
}

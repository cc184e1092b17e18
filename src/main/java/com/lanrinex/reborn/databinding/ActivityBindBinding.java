/*
 * Declares typed handles for the views of the activity_bind layout and one bindable view-model
 * slot. It also offers static ways to get a binding: inflate builds the view tree from that
 * layout, and bind wraps a tree that is already inflated. A concrete subclass passes every handle
 * to the constructor once and implements setViewModel, which stores the model in mViewModel;
 * getViewModel reads it back. The title bar is held as its own nested binding, so its updates run
 * alongside this one's.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.SendVerifyCodeView;
import com.lanrinex.reborn.viewModel.BindActivityVM;

public abstract class ActivityBindBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageView ivBindIcon;

  @NonNull
  public final LinearLayout llMobilePrefix;

  @NonNull
  public final SendVerifyCodeView sendVerifyCodeView;

  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMobilePrefix;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Marked bindable so a change can be announced through notifyPropertyChanged; it is written only
   * by the subclass's setViewModel.
   */
  @Bindable
  protected BindActivityVM mViewModel;

  protected ActivityBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText etAccount, EditText etCode, Guideline guide1, Guideline guide2,
      ImageView ivBindIcon, LinearLayout llMobilePrefix, SendVerifyCodeView sendVerifyCodeView,
      IncludeTittleBarBinding tittle, TextView tvCode, TextView tvMobilePrefix, View view,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.ivBindIcon = ivBindIcon;
    this.llMobilePrefix = llMobilePrefix;
    this.sendVerifyCodeView = sendVerifyCodeView;
    this.tittle = tittle;
    // Registers the included title bar as a child binding, so rebinding and lifecycle handling of
    // this binding also reach it.
    setContainedBinding(this.tittle);
    this.tvCode = tvCode;
    this.tvMobilePrefix = tvMobilePrefix;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Storing the model and scheduling a rebind are left to the concrete subclass, which knows which
   * views depend on the model.
   */
  public abstract void setViewModel(@Nullable BindActivityVM viewModel);

  @Nullable
  public BindActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, null, false, component);
  }

  @NonNull
  public static ActivityBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_bind, because the result is
    // looked up for that layout id and cast to this type.
    return (ActivityBindBinding)bind(component, view, R.layout.activity_bind);
  }
}

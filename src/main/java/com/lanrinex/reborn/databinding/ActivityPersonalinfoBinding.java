/*
 * Declares the binding for the personal-info layout. It holds a circular portrait image view, two
 * relative layouts, a tip text view and the included title bar binding as final fields, along with
 * a PersonalInfoActivityVM. The static inflate and bind factories all resolve against
 * R.layout.activity_personalinfo.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.PersonalInfoActivityVM;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPersonalinfoBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civPortrait;

  @NonNull
  public final RelativeLayout rlPortrait;

  @NonNull
  public final RelativeLayout rlTittle;

  @NonNull
  public final IncludeTittleBarBinding tittle;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected PersonalInfoActivityVM mViewModel;

  protected ActivityPersonalinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civPortrait, RelativeLayout rlPortrait, RelativeLayout rlTittle,
      IncludeTittleBarBinding tittle, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civPortrait = civPortrait;
    this.rlPortrait = rlPortrait;
    this.rlTittle = rlTittle;
    this.tittle = tittle;
    // Links the title bar binding to this one as its container, so the two are handled together.
    setContainedBinding(this.tittle);
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable PersonalInfoActivityVM viewModel);

  @Nullable
  public PersonalInfoActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,  boolean attachToRoot) {
    // Uses the default binding component, set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. A null root is allowed.
    return ViewDataBinding.<ActivityPersonalinfoBinding>inflateInternal(inflater, R.layout.activity_personalinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityPersonalinfoBinding>inflateInternal(inflater, R.layout.activity_personalinfo, null, false, component);
  }

  public static ActivityPersonalinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from activity_personalinfo.
    return (ActivityPersonalinfoBinding)bind(component, view, R.layout.activity_personalinfo);
  }
}

/*
 * Holds typed references to the version screen's views: a button, an image, two text views and the
 * nested title-bar binding, along with a VersionActivityVM slot. The static inflate and bind
 * overloads all resolve to DataBindingUtil with the activity_version1 layout and cast the result.
 * A subclass passes in the views and implements setViewModel, and getViewModel just returns the
 * protected field.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.VersionActivityVM;

public abstract class ActivityVersion1Binding extends ViewDataBinding {
  @NonNull
  public final Button button;
  @NonNull
  public final ImageView imageView5;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final IncludeTittleBarBinding tittle;
  @NonNull
  public final TextView tvNewversion;
  /**
   * Written only by a subclass's setViewModel, so it stays null until then.
   */
  @Bindable
  protected VersionActivityVM mViewModel;
  protected ActivityVersion1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button button, ImageView imageView5, TextView textView6,
      IncludeTittleBarBinding tittle, TextView tvNewversion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView5 = imageView5;
    this.textView6 = textView6;
    this.tittle = tittle;
    // Registers the title bar as a contained binding; it needs tittle assigned first, since that
    // field is the argument.
    setContainedBinding(this.tittle);
    this.tvNewversion = tvNewversion;
  }
  public abstract void setViewModel(@Nullable VersionActivityVM viewModel);
  @Nullable
  public VersionActivityVM getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivityVersion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityVersion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the layout yields a different binding type.
    return (ActivityVersion1Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_version1, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityVersion1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityVersion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached from any parent, so the caller must add the root to the view hierarchy.
    return (ActivityVersion1Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_version1, null, false, component);
  }
  public static ActivityVersion1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityVersion1Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that already holds this layout instead of inflating one.
    return (ActivityVersion1Binding)bind(component, view, R.layout.activity_version1);
  }
}

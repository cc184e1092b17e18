/*
 * Declares the binding for the QR code screen layout. It holds an image view for the code, a title
 * row layout and the included title bar binding, along with a QRCodeViewVM. The static inflate and
 * bind factories all resolve against R.layout.activity_qrcode_view.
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
import android.widget.RelativeLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.QRCodeViewVM;

public abstract class ActivityQrcodeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RelativeLayout rlTittle;

  @NonNull
  public final IncludeTittleBarBinding tittle;

  @Bindable
  protected QRCodeViewVM mViewModel;

  protected ActivityQrcodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrCode, RelativeLayout rlTittle, IncludeTittleBarBinding tittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.rlTittle = rlTittle;
    this.tittle = tittle;
    // Links the title bar binding to this one as its container, so the two are handled together.
    setContainedBinding(this.tittle);
  }

  public abstract void setViewModel(@Nullable QRCodeViewVM viewModel);

  @Nullable
  public QRCodeViewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,  boolean attachToRoot) {
    // Uses the default binding component, set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. A null root is allowed.
    return ViewDataBinding.<ActivityQrcodeViewBinding>inflateInternal(inflater, R.layout.activity_qrcode_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityQrcodeViewBinding>inflateInternal(inflater, R.layout.activity_qrcode_view, null, false, component);
  }

  public static ActivityQrcodeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from activity_qrcode_view.
    return (ActivityQrcodeViewBinding)bind(component, view, R.layout.activity_qrcode_view);
  }
}

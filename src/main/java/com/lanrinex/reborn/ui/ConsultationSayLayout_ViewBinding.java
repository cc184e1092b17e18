/*
 * Binds ConsultationSayLayout's two views. It finds et_send and btn_send in the source view and
 * writes them into the layout's package-private fields, and unbind clears them. The
 * single-argument constructor uses the layout itself as the source. findRequiredViewAsType fails
 * if an id is missing or has the wrong view type.
 */
package com.lanrinex.reborn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class ConsultationSayLayout_ViewBinding implements Unbinder {
  private ConsultationSayLayout target;

  public ConsultationSayLayout_ViewBinding(ConsultationSayLayout target) {
    this(target, target);
  }

  public ConsultationSayLayout_ViewBinding(ConsultationSayLayout target, View source) {
    this.target = target;

    target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'mEtSend'", EditText.class);
    target.mBtSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtSend'", Button.class);
  }

  @Override
  public void unbind() {
    ConsultationSayLayout target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSend = null;
    target.mBtSend = null;
  }
}

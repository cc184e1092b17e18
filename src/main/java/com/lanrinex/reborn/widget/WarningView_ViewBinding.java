/*
 * Wires WarningView's seven annotated fields to views found by ID under a source view and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing ID or a wrong view
 * type throws during construction instead of leaving a null field.
 */
package com.lanrinex.reborn.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class WarningView_ViewBinding implements Unbinder {
  private WarningView target;

  @UiThread
  public WarningView_ViewBinding(WarningView target) {
    // WarningView inflates its layout into itself, so the target also serves as the root to
    // search.
    this(target, target);
  }

  @UiThread
  public WarningView_ViewBinding(WarningView target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.mTvWarnContent1 = Utils.findRequiredViewAsType(source, R.id.tv_warn_content_1, "field 'mTvWarnContent1'", TextView.class);
    target.mTvWarnRefuse = Utils.findRequiredViewAsType(source, R.id.tv_warn_refuse, "field 'mTvWarnRefuse'", TextView.class);
    target.mTvWarnAgree = Utils.findRequiredViewAsType(source, R.id.tv_warn_agree, "field 'mTvWarnAgree'", TextView.class);
    target.mCardWarn1 = Utils.findRequiredViewAsType(source, R.id.card_warn_1, "field 'mCardWarn1'", CardView.class);
    target.mTvWarnRefuse1 = Utils.findRequiredViewAsType(source, R.id.tv_warn_refuse_1, "field 'mTvWarnRefuse1'", TextView.class);
    target.mTvWarnAgree1 = Utils.findRequiredViewAsType(source, R.id.tv_warn_agree_1, "field 'mTvWarnAgree1'", TextView.class);
    target.mCardWarn2 = Utils.findRequiredViewAsType(source, R.id.card_warn_2, "field 'mCardWarn2'", CardView.class);
  }

  @Override
  public void unbind() {
    WarningView target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the view.
    this.target = null;

    target.mTvWarnContent1 = null;
    target.mTvWarnRefuse = null;
    target.mTvWarnAgree = null;
    target.mCardWarn1 = null;
    target.mTvWarnRefuse1 = null;
    target.mTvWarnAgree1 = null;
    target.mCardWarn2 = null;
  }
}

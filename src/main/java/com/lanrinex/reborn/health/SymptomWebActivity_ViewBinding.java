/*
 * Finds the progress bar, title text and WebView of SymptomWebActivity by id, puts them into its
 * fields, and nulls them on unbind. A missing or mistyped view throws while this object is being
 * constructed.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class SymptomWebActivity_ViewBinding implements Unbinder {
  private SymptomWebActivity target;

  public SymptomWebActivity_ViewBinding(SymptomWebActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SymptomWebActivity_ViewBinding(SymptomWebActivity target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SymptomWebActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mTvTitle = null;
    target.mWebView = null;
  }
}

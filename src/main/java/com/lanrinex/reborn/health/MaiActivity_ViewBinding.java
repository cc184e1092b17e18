/*
 * Looks up the four views of MaiActivity by ID and stores them in its fields, and clears them
 * again on unbind. Lookup throws if a required view is missing or has the wrong type.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MaiActivity_ViewBinding implements Unbinder {
  private MaiActivity target;

  public MaiActivity_ViewBinding(MaiActivity target) {
    // Uses the window's decor view as the root, so IDs anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MaiActivity_ViewBinding(MaiActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MaiActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, code that reads these fields sees null, which is why onBackPressed checks
    // mWebView.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mProgress = null;
    target.mWebView = null;
  }
}

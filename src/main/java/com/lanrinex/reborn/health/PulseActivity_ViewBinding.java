/*
 * Binds the nine annotated view fields of PulseActivity to views found by id, and clears them on
 * unbind. Every lookup is required, so binding must happen after the layout is set.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class PulseActivity_ViewBinding implements Unbinder {
  private PulseActivity target;

  public PulseActivity_ViewBinding(PulseActivity target) {
    // Without an explicit root, the search uses the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PulseActivity_ViewBinding(PulseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
    target.mTvHasNot = Utils.findRequiredViewAsType(source, R.id.tv_has_not, "field 'mTvHasNot'", TextView.class);
    target.mLlHas = Utils.findRequiredViewAsType(source, R.id.ll_has, "field 'mLlHas'", LinearLayout.class);
    target.mTvInterested = Utils.findRequiredViewAsType(source, R.id.tv_interested, "field 'mTvInterested'", TextView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mLlHasNot = Utils.findRequiredViewAsType(source, R.id.ll_has_not, "field 'mLlHasNot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PulseActivity target = this.target;
    // A second unbind throws instead of repeating silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target and then each field drops the activity's references to its views after
    // unbinding.
    this.target = null;

    target.mIv1 = null;
    target.mIv2 = null;
    target.mTvIntroduction = null;
    target.mTvConnect = null;
    target.mTvHasNot = null;
    target.mLlHas = null;
    target.mTvInterested = null;
    target.mTvSkip = null;
    target.mLlHasNot = null;
  }
}

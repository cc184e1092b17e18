/*
 * Finds the hand label, the cancel icon, the Pulse3View and the GradientView by id under a source
 * view and assigns them to Measure3Activity's fields, then sets them to null on unbind. The
 * one-argument constructor searches the window's decor view, so its lookups fail unless the
 * activity's layout is already set.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.widget.GradientView;
import com.lanrinex.reborn.widget.Pulse3View;

public class Measure3Activity_ViewBinding implements Unbinder {

  private Measure3Activity target;

  public Measure3Activity_ViewBinding(Measure3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires a view with that id and class; a missing or mismatched view throws with
   * the quoted field name.
   */
  public Measure3Activity_ViewBinding(Measure3Activity target, View source) {
    this.target = target;
    target.mTvHand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'mTvHand'", TextView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", Pulse3View.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GradientView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes unbinding one-shot: a second call throws instead of touching the
    // activity.
    Measure3Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvHand = null;
    target.mIvCancel = null;
    target.mPv = null;
    target.mGv = null;
  }
}

/*
 * Connects CameraActivity's view fields to the views with the matching ids and clears them again.
 * The constructor looks up each required view under the given root and stores it in the activity.
 * unbind nulls every field and fails with IllegalStateException if it is called a second time.
 */
package com.lanrinex.reborn.health;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // The window's decor view serves as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.mPreview = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mPreview'", SurfaceView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    target.mIvCapture = Utils.findRequiredViewAsType(source, R.id.iv_capture, "field 'mIvCapture'", ImageView.class);
    target.mIvTongue = Utils.findRequiredViewAsType(source, R.id.iv_tongue, "field 'mIvTongue'", ImageView.class);
    target.mPfv = Utils.findRequiredViewAsType(source, R.id.pfv, "field 'mPfv'", PhotoFrontView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // target is cleared on the first unbind, so a second call cannot quietly pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;
    target.mIvChange = null;
    target.mIvCapture = null;
    target.mIvTongue = null;
    target.mPfv = null;
    target.tvTitle = null;
  }
}

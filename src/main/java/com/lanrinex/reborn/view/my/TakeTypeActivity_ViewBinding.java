/*
 * Connects TakeTypeActivity's four view fields to views looked up by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so it must run after the content view is set. unbind nulls its target reference first, so
 * a second call throws IllegalStateException.
 */
package com.lanrinex.reborn.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class TakeTypeActivity_ViewBinding implements Unbinder {
  private TakeTypeActivity target;

  public TakeTypeActivity_ViewBinding(TakeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeTypeActivity_ViewBinding(TakeTypeActivity target, View source) {
    this.target = target;

    target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'mIvInvite'", ImageView.class);
    target.mRlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'mRlInvite'", RelativeLayout.class);
    target.mIvPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'mIvPost'", ImageView.class);
    target.mRlPost = Utils.findRequiredViewAsType(source, R.id.rl_post, "field 'mRlPost'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TakeTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInvite = null;
    target.mRlInvite = null;
    target.mIvPost = null;
    target.mRlPost = null;
  }
}

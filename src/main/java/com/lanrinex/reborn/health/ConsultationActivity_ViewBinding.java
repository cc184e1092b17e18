/*
 * Binds four views of a ConsultationActivity to its fields and later clears them. Each constructor
 * looks the views up by id under a root view. The one-argument constructor uses the activity
 * window's decor view as that root. Butter Knife's findRequiredViewAsType fails when an id is
 * missing or has the wrong type. unbind nulls both the fields and the stored target.
 */
package com.lanrinex.reborn.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.ConsultationSayLayout;

public class ConsultationActivity_ViewBinding implements Unbinder {
    private ConsultationActivity target;

    @UiThread
    public ConsultationActivity_ViewBinding(ConsultationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsultationActivity_ViewBinding(ConsultationActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'mIvBack'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.mCsl = Utils.findRequiredViewAsType(source, R.id.csl, "field 'mCsl'", ConsultationSayLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultationActivity target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mRecycler = null;
        target.tvAction = null;
        target.mCsl = null;
    }
}

/*
 * Binds the views of MeasureMainActivityB's layout to its fields and releases them again, under
 * Butterknife's Unbinder contract. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one accepts any root view. Each lookup is required and typed,
 * so a missing id or a view of another class throws instead of leaving a null field. unbind works
 * once: it drops the activity reference first, then nulls every field it set.
 */
package com.lanrinex.reborn.view.measure;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MeasureMainActivityB_ViewBinding implements Unbinder {
    private MeasureMainActivityB target;

    public MeasureMainActivityB_ViewBinding(MeasureMainActivityB target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeasureMainActivityB_ViewBinding(MeasureMainActivityB target, View source) {
        this.target = target;

        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
        // Here the cl_hand id is bound as a ConstraintLayout, so the activity's mllHand field must
        // have a type that accepts one.
        target.mllHand = Utils.findRequiredViewAsType(source, R.id.cl_hand, "field 'mllHand'", ConstraintLayout.class);
        target.mtvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mtvLeft'", TextView.class);
        target.mtvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mtvRight'", TextView.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    }

    @Override
    public void unbind() {
        MeasureMainActivityB target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLogo = null;
        target.mIvDevice = null;
        target.mllHand = null;
        target.mtvLeft = null;
        target.mtvRight = null;
        target.mTvScan = null;
    }
}

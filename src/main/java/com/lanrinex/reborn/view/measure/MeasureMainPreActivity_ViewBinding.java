/*
 * Binds MeasureMainPreActivity's two @BindView fields to the views with ids iv_device and tv_scan,
 * and nulls them again on unbind. Both lookups are required and typed, so a missing id or a wrong
 * view class fails at construction. unbind works only once and throws if it is repeated.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MeasureMainPreActivity_ViewBinding implements Unbinder {
    private MeasureMainPreActivity target;

    public MeasureMainPreActivity_ViewBinding(MeasureMainPreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeasureMainPreActivity_ViewBinding(MeasureMainPreActivity target, View source) {
        this.target = target;

        target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    }

    @Override
    public void unbind() {
        MeasureMainPreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDevice = null;
        target.mTvScan = null;
    }
}

/*
 * Binds DeviceInfoActivity's four view fields to views looked up by ID, and sets those fields back
 * to null on unbind.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {

    private DeviceInfoActivity target;

    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
        // With no root given, the lookup starts from the window's decor view, so the content view
        // must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field if the ID is missing or belongs
        // to a view of another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    }


    @Override
    public void unbind() {
        DeviceInfoActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvDevice = null;
        target.mTvContent = null;
        target.mBtn = null;
    }
}

/*
 * Binds the eight view fields of DeviceStateActivity to views found by ID, and sets those fields
 * back to null on unbind so the activity no longer refers to those views.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class DeviceStateActivity_ViewBinding implements Unbinder {

    private DeviceStateActivity target;

    public DeviceStateActivity_ViewBinding(DeviceStateActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceStateActivity_ViewBinding(DeviceStateActivity target, View source) {
        this.target = target;
        // Each required lookup fails with an error naming the quoted field when the ID is absent
        // or the view is of another class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
        target.mTvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'mTvElectric'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mLlUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        DeviceStateActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity sees null in each of these fields, so any later access to
        // them must allow for that.
        target.mTvTitle = null;
        target.mIvDevice = null;
        target.mBtn = null;
        target.mTvName = null;
        target.mTvModel = null;
        target.mTvElectric = null;
        target.mIv = null;
        target.mLlUpdate = null;
    }
}

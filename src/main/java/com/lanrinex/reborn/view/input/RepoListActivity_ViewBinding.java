/*
 * Binds RepoListActivity's eight view fields to the views with matching ids in a source view and
 * clears them again on unbind.
 */
package com.lanrinex.reborn.view.input;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class RepoListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null so a second unbind fails.
     */
    private RepoListActivity target;

    public RepoListActivity_ViewBinding(RepoListActivity target) {
        // Searches the window's decor view, so this constructor only works after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public RepoListActivity_ViewBinding(RepoListActivity target, View source) {
        this.target = target;

        // Each lookup takes the view id, a field description used in Butter Knife's error message,
        // and the expected class; a missing view or a view of the wrong type throws.
        target.mIvPulse = Utils.findRequiredViewAsType(source, R.id.iv_pulse, "field 'mIvPulse'", ImageView.class);
        target.mIvBloodAdd = Utils.findRequiredViewAsType(source, R.id.iv_blood_add, "field 'mIvBloodAdd'", ImageView.class);
        target.mIvUrineAdd = Utils.findRequiredViewAsType(source, R.id.iv_urine_add, "field 'mIvUrineAdd'", ImageView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mLlDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'mLlDevice'", LinearLayout.class);
        target.mLlDevice1 = Utils.findRequiredViewAsType(source, R.id.ll_device_1, "field 'mLlDevice1'", LinearLayout.class);
        target.mLlDevice2 = Utils.findRequiredViewAsType(source, R.id.ll_device_2, "field 'mLlDevice2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RepoListActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once binding ends.
        target.mIvPulse = null;
        target.mIvBloodAdd = null;
        target.mIvUrineAdd = null;
        target.mTab = null;
        target.mViewpager = null;
        target.mLlDevice = null;
        target.mLlDevice1 = null;
        target.mLlDevice2 = null;
    }
}

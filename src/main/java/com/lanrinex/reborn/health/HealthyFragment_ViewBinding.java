/*
 * Assigns HealthyFragment's tab layout and pager from the inflated view and clears them on unbind.
 * findRequiredViewAsType throws if either id is missing or holds another view type, and a second
 * unbind throws because target is already null.
 */
package com.lanrinex.reborn.health;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class HealthyFragment_ViewBinding implements Unbinder {
    private HealthyFragment target;

    public HealthyFragment_ViewBinding(HealthyFragment target, View source) {
        this.target = target;

        target.mTabHealth = Utils.findRequiredViewAsType(source, R.id.tab_health, "field 'mTabHealth'", TabLayout.class);
        target.mVpHealthy = Utils.findRequiredViewAsType(source, R.id.vp_healthy, "field 'mVpHealthy'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HealthyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabHealth = null;
        target.mVpHealthy = null;
    }
}

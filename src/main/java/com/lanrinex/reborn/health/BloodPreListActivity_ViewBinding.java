/*
 * Connects the activity's annotated view fields to views found by id in the layout, and clears
 * them again on unbind. Every lookup is required, so a missing view or one of the wrong type fails
 * at once with a message naming the field.
 */
package com.lanrinex.reborn.health;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class BloodPreListActivity_ViewBinding implements Unbinder {
    private BloodPreListActivity target;

    public BloodPreListActivity_ViewBinding(BloodPreListActivity target) {
        // With no root given, views are looked up in the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BloodPreListActivity_ViewBinding(BloodPreListActivity target, View source) {
        this.target = target;

        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTvTittle'", TextView.class);
        target.mIvCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        target.mTvSmartPre = Utils.findRequiredViewAsType(source, R.id.smart_pre, "field 'mTvSmartPre'",
                TextView.class);
    }

    @Override
    public void unbind() {
        BloodPreListActivity target = this.target;
        // The target is nulled before the fields, so a second unbind hits this check and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the bindings are
        // released.
        target.mSwipe = null;
        target.mTvTittle = null;
        target.mIvCalendar = null;
        target.mRecycler = null;
        target.mFab = null;
        target.mTvSmartPre = null;
    }
}

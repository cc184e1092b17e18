/*
 * Connects HealthFragment's view fields to the inflated layout. The constructor looks up each id
 * under the root view and assigns it, and unbind clears the fields again.
 * Utils.findRequiredViewAsType throws an exception naming the field when an id is missing or holds
 * another view type.
 */
package com.lanrinex.reborn.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class HealthFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private HealthFragment target;

    public HealthFragment_ViewBinding(HealthFragment target, View source) {
        this.target = target;

        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mBl = Utils.findRequiredViewAsType(source, R.id.bl, "field 'mBl'", BannerLayout.class);
        target.mLvHealth1 = Utils.findRequiredViewAsType(source, R.id.lv_health_1, "field 'mLvHealth1'", LinearLayout.class);
        target.mLvHealth2 = Utils.findRequiredViewAsType(source, R.id.lv_health_2, "field 'mLvHealth2'", LinearLayout.class);
        target.mLvHealth3 = Utils.findRequiredViewAsType(source, R.id.lv_health_3, "field 'mLvHealth3'", LinearLayout.class);
        target.mLvHealth4 = Utils.findRequiredViewAsType(source, R.id.lv_health_4, "field 'mLvHealth4'", LinearLayout.class);
        target.mRvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRvInfo'", RecyclerView.class);
        target.mTvStory = Utils.findRequiredViewAsType(source, R.id.tv_story, "field 'mTvStory'", TextView.class);
        target.mRvStory = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'mRvStory'", RecyclerView.class);
        target.mTvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'mTvCase'", TextView.class);
        target.mRvCase = Utils.findRequiredViewAsType(source, R.id.rv_case, "field 'mRvCase'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HealthFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment with no references to the old views.
        target.mSwipe = null;
        target.mBl = null;
        target.mLvHealth1 = null;
        target.mLvHealth2 = null;
        target.mLvHealth3 = null;
        target.mLvHealth4 = null;
        target.mRvInfo = null;
        target.mTvStory = null;
        target.mRvStory = null;
        target.mTvCase = null;
        target.mRvCase = null;
    }
}

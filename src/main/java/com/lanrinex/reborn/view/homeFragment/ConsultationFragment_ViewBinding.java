/*
 * Connects a ConsultationFragment's view fields to the views of an inflated layout, and later
 * releases them. The constructor looks up each view by resource id under the given root and stores
 * it on the fragment. unbind then nulls those fields once, so the binding must be built after the
 * layout exists and unbound at most one time.
 */
package com.lanrinex.reborn.view.homeFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BlockSwipeRefreshLayout;

public class ConsultationFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks this binding as already cleared.
     */
    private ConsultationFragment target;

    /**
     * findRequiredViewAsType throws, naming the field, if an id is absent from source or its view
     * has another type, so the layout must contain all sixteen ids.
     */
    public ConsultationFragment_ViewBinding(ConsultationFragment target, View source) {
        this.target = target;

        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvPlanDisease = Utils.findRequiredViewAsType(source, R.id.tv_plan_disease, "field 'tvPlanDisease'", TextView.class);
        target.recyclerDoctor = Utils.findRequiredViewAsType(source, R.id.recycler_doctor, "field 'recyclerDoctor'", RecyclerView.class);
        target.recyclerIll = Utils.findRequiredViewAsType(source, R.id.recycler_ill, "field 'recyclerIll'", RecyclerView.class);
        target.recyclerSpecial = Utils.findRequiredViewAsType(source, R.id.recycler_special, "field 'recyclerSpecial'", RecyclerView.class);
        target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
        target.llDisease = Utils.findRequiredViewAsType(source, R.id.ll_disease, "field 'llDisease'", LinearLayout.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        // The view with this id must be a BlockSwipeRefreshLayout or subclass, or the cast check
        // fails.
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", BlockSwipeRefreshLayout.class);
        target.mIvAssistant1 = Utils.findRequiredViewAsType(source, R.id.iv_assistant_1, "field 'mIvAssistant1'", ImageView.class);
        target.mIvAssistant2 = Utils.findRequiredViewAsType(source, R.id.iv_assistant_2, "field 'mIvAssistant2'", ImageView.class);
        target.mIvAssistant3 = Utils.findRequiredViewAsType(source, R.id.iv_assistant_3, "field 'mIvAssistant3'", ImageView.class);
        target.mIvAssistant4 = Utils.findRequiredViewAsType(source, R.id.iv_assistant_4, "field 'mIvAssistant4'", ImageView.class);
        target.mIvAssistant6 = Utils.findRequiredViewAsType(source, R.id.iv_assistant_6, "field 'mIvAssistant6'", ImageView.class);
        target.mIvAssistant7 = Utils.findRequiredViewAsType(source, R.id.iv_assistant_7, "field 'mIvAssistant7'", ImageView.class);
    }

    @Override
    public void unbind() {
        ConsultationFragment target = this.target;
        // A second unbind throws IllegalStateException rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind hit the check above.
        this.target = null;

        // Nulling each field lets views of a destroyed layout be collected while the fragment
        // lives on; code reading these fields afterwards sees null.
        target.btnStart = null;
        target.tvTop = null;
        target.tvPlanDisease = null;
        target.recyclerDoctor = null;
        target.recyclerIll = null;
        target.recyclerSpecial = null;
        target.llDoctor = null;
        target.llDisease = null;
        target.llVip = null;
        target.mSwipe = null;
        target.mIvAssistant1 = null;
        target.mIvAssistant2 = null;
        target.mIvAssistant3 = null;
        target.mIvAssistant4 = null;
        target.mIvAssistant6 = null;
        target.mIvAssistant7 = null;
    }
}

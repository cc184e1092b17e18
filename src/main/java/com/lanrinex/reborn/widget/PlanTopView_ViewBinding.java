/*
 * Sets PlanTopView's three TextView fields from ids under a source view for ButterKnife, and
 * clears them on unbind, which throws if run twice. A missing or wrongly typed view makes the
 * constructor throw with the field name in the message.
 */
package com.lanrinex.reborn.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class PlanTopView_ViewBinding implements Unbinder {
    private PlanTopView target;

    /**
     * The view itself doubles as the root searched for the ids.
     */
    public PlanTopView_ViewBinding(PlanTopView target) {
        this( target, target );
    }

    public PlanTopView_ViewBinding(PlanTopView target, View source) {
        this.target = target;

        target.mTvPlan = Utils.findRequiredViewAsType( source, R.id.tv_plan, "field 'mTvPlan'", TextView.class );
        target.mTvPlanDay = Utils.findRequiredViewAsType( source, R.id.tv_plan_day, "field 'mTvPlanDay'", TextView.class );
        target.mTvStickDay = Utils.findRequiredViewAsType( source, R.id.tv_stick_day, "field 'mTvStickDay'", TextView.class );
    }

    @Override
    public void unbind() {
        PlanTopView target = this.target;
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        // target is cleared before the fields, so a repeated unbind fails the null check above.
        this.target = null;

        target.mTvPlan = null;
        target.mTvPlanDay = null;
        target.mTvStickDay = null;
    }
}

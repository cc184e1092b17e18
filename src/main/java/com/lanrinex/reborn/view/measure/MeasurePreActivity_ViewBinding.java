/*
 * Fills MeasurePreActivity's four bound view fields with views looked up by id under a root view,
 * and clears them again in unbind. The single-argument constructor searches the whole window's
 * decor view. Each lookup fails at once if the id is missing or the view has another type.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.widget.GradientView;
import com.lanrinex.reborn.widget.Pulse3View;

public class MeasurePreActivity_ViewBinding implements Unbinder {
    private MeasurePreActivity target;

    public MeasurePreActivity_ViewBinding(MeasurePreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeasurePreActivity_ViewBinding(MeasurePreActivity target, View source) {
        this.target = target;

        target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        target.mIvHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'mIvHand'", ImageView.class);
        target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", Pulse3View.class);
        target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GradientView.class);
    }

    @Override
    public void unbind() {
        MeasurePreActivity target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCancel = null;
        target.mIvHand = null;
        target.mPv = null;
        target.mGv = null;
    }
}

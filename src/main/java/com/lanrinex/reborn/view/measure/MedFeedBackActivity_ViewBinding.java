/*
 * Fills MedFeedBackActivity's ten bound view fields by resource id under a root view and clears
 * them all in unbind. The single-argument constructor uses the window's decor view as the root, so
 * the whole window is searched. Each lookup fails at once with an error naming the field if the id
 * is missing or the view has the wrong type, so a layout change that drops one of these ids breaks
 * screen creation rather than leaving a null field. This binding must match the activity's
 * @BindView fields one for one.
 */
package com.lanrinex.reborn.view.measure;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MedFeedBackActivity_ViewBinding implements Unbinder {
    private MedFeedBackActivity target;

    public MedFeedBackActivity_ViewBinding(MedFeedBackActivity target) {
        // Delegates to the two-argument constructor with the decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public MedFeedBackActivity_ViewBinding(MedFeedBackActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.mNestedSv = Utils.findRequiredViewAsType(source, R.id.nested_sv, "field 'mNestedSv'", NestedScrollView.class);
        target.mTvFeedbackTip = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tip, "field 'mTvFeedbackTip'", TextView.class);
        target.mIvRating1 = Utils.findRequiredViewAsType(source, R.id.iv_rating_1, "field 'mIvRating1'", ImageView.class);
        target.mIvRating2 = Utils.findRequiredViewAsType(source, R.id.iv_rating_2, "field 'mIvRating2'", ImageView.class);
        target.mIvRating3 = Utils.findRequiredViewAsType(source, R.id.iv_rating_3, "field 'mIvRating3'", ImageView.class);
        target.mIvRating4 = Utils.findRequiredViewAsType(source, R.id.iv_rating_4, "field 'mIvRating4'", ImageView.class);
        target.mIvRating5 = Utils.findRequiredViewAsType(source, R.id.iv_rating_5, "field 'mIvRating5'", ImageView.class);
        target.mLlRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'mLlRating'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Only the first call succeeds. target is cleared before the fields, so a repeated call
        // throws IllegalStateException instead of silently nulling nothing. After unbinding, every
        // bound field on the activity is null.
        MedFeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mTvSubmit = null;
        target.mNestedSv = null;
        target.mTvFeedbackTip = null;
        target.mIvRating1 = null;
        target.mIvRating2 = null;
        target.mIvRating3 = null;
        target.mIvRating4 = null;
        target.mIvRating5 = null;
        target.mLlRating = null;
    }
}

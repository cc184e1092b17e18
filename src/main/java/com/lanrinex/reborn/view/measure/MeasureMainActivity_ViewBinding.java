/*
 * Attaches seventeen view fields of MeasureMainActivity to views in its layout and detaches them
 * on unbind. These include the custom bottom bar, the bottom background and the two step views.
 * Every field is filled by an id lookup with a required-type check, so a layout lacking any of
 * these ids, or holding another view class under one, makes construction fail rather than leave a
 * field null. The binding keeps a single reference to the activity, and unbind clears it before
 * nulling the fields.
 */
package com.lanrinex.reborn.view.measure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.widget.MainBottomBg;
import com.lanrinex.reborn.widget.MainBottomView;
import com.lanrinex.reborn.widget.MeasurePlanStepView;
import com.lanrinex.reborn.widget.MeasureStepView;

public class MeasureMainActivity_ViewBinding implements Unbinder {
    private MeasureMainActivity target;

    public MeasureMainActivity_ViewBinding(MeasureMainActivity target) {
        // The decor view is used as the root, so the activity's content view must already be set
        // when this runs; otherwise the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public MeasureMainActivity_ViewBinding(MeasureMainActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception message raised when the lookup
        // fails.
        target.mMainBottomView = Utils.findRequiredViewAsType(source, R.id.main_bottom_view, "field 'mMainBottomView'", MainBottomView.class);
        target.mMainBottomBg = Utils.findRequiredViewAsType(source, R.id.main_bottom_bg, "field 'mMainBottomBg'", MainBottomBg.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MeasureStepView.class);
        target.mMpsv = Utils.findRequiredViewAsType(source, R.id.mpsv, "field 'mMpsv'", MeasurePlanStepView.class);
        // Here ll_hand is bound as a LinearLayout, whereas MeasureMainActivityB binds its mllHand
        // to a ConstraintLayout under cl_hand, so the two screens use different ids and view types
        // for this field.
        target.mllHand = Utils.findRequiredViewAsType(source, R.id.ll_hand, "field 'mllHand'", LinearLayout.class);
        target.mtvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mtvLeft'", TextView.class);
        target.mtvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mtvRight'", TextView.class);
        target.mLayoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'mLayoutSelect'", LinearLayout.class);
        target.mTvTitleHand = Utils.findRequiredViewAsType(source, R.id.tv_title_hand, "field 'mTvTitleHand'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
        target.mTvFromReport = Utils.findRequiredViewAsType(source, R.id.tv_from_report, "field 'mTvFromReport'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mLlConnect = Utils.findRequiredViewAsType(source, R.id.ll_connect, "field 'mLlConnect'", LinearLayout.class);
        target.mLlAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'mLlAsk'", LinearLayout.class);
        target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeasureMainActivity target = this.target;
        // A second unbind finds the reference already null and throws, so each binding must be
        // unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the back-reference lets the activity be collected even if this binding object
        // is kept longer.
        this.target = null;

        target.mMainBottomView = null;
        target.mMainBottomBg = null;
        target.mIvLogo = null;
        target.mIvDevice = null;
        target.mMsv = null;
        target.mMpsv = null;
        target.mllHand = null;
        target.mtvLeft = null;
        target.mtvRight = null;
        target.mLayoutSelect = null;
        target.mTvTitleHand = null;
        target.mTvStart = null;
        target.mTvFromReport = null;
        target.mTvCancel = null;
        target.mLlConnect = null;
        target.mLlAsk = null;
        target.mLlSelect = null;
    }
}

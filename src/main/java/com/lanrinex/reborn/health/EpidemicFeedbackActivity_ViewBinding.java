/*
 * Binds the nine views of the epidemic feedback screen to the activity's fields and clears them
 * again. The constructor looks up each id under the root view and casts it to the field's type,
 * throwing IllegalStateException for a missing or mistyped view. unbind nulls the same nine fields
 * and may run only once.
 */
package com.lanrinex.reborn.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class EpidemicFeedbackActivity_ViewBinding implements Unbinder {
    private EpidemicFeedbackActivity target;

    /**
     * Searches the whole window through its decor view, so the layout must already be set.
     */
    @UiThread
    public EpidemicFeedbackActivity_ViewBinding(EpidemicFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EpidemicFeedbackActivity_ViewBinding(EpidemicFeedbackActivity target, View source) {
        this.target = target;

        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mRadioMed = Utils.findRequiredViewAsType(source, R.id.radio_med, "field 'mRadioMed'", RadioGroup.class);
        target.mLlSymptom = Utils.findRequiredViewAsType(source, R.id.ll_symptom, "field 'mLlSymptom'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mEtSymptom = Utils.findRequiredViewAsType(source, R.id.et_symptom, "field 'mEtSymptom'", EditText.class);
        target.mEtBodyTemperature = Utils.findRequiredViewAsType(source, R.id.et_body_temperature, "field 'mEtBodyTemperature'", EditText.class);
        target.mEtTemperature = Utils.findRequiredViewAsType(source, R.id.et_temperature, "field 'mEtTemperature'", EditText.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpidemicFeedbackActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields read null, so a callback that arrives later,
        // such as a network result, would see null views.
        target.mTvBack = null;
        target.mTvDate = null;
        target.mRadioMed = null;
        target.mLlSymptom = null;
        target.mRecycler = null;
        target.mEtSymptom = null;
        target.mEtBodyTemperature = null;
        target.mEtTemperature = null;
        target.mTvSubmit = null;
    }
}

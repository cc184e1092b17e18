/*
 * Binds the views of a TreatmentCaseActivity layout into the activity's fields by resource id, and
 * clears them again. The one-argument constructor hands the window's decor view to the
 * two-argument one, which looks up each id under that root and casts it to the field's type.
 * unbind() nulls every field it set and can run only once per binding.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.CommentLayout;
import com.lanrinex.reborn.ui.CommentView;
import com.lanrinex.reborn.ui.ReadView;

public class TreatmentCaseActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the same activity later. Null means the bindings were already
   * cleared.
   */
  private TreatmentCaseActivity target;

  public TreatmentCaseActivity_ViewBinding(TreatmentCaseActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content tree
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public TreatmentCaseActivity_ViewBinding(TreatmentCaseActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with a message naming the field if the id is absent under source
    // or the view has a different type. A layout missing any of these ids therefore cannot be
    // bound.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvGroupBegin = Utils.findRequiredViewAsType(source, R.id.tv_group_begin, "field 'mTvGroupBegin'", TextView.class);
    target.mTvDataBefore = Utils.findRequiredViewAsType(source, R.id.tv_data_before, "field 'mTvDataBefore'", TextView.class);
    target.mTvDataAfter = Utils.findRequiredViewAsType(source, R.id.tv_data_after, "field 'mTvDataAfter'", TextView.class);
    target.mTvMedicineUseBefore = Utils.findRequiredViewAsType(source, R.id.tv_medicine_use_before, "field 'mTvMedicineUseBefore'", TextView.class);
    target.mTvMedicineUseAfter = Utils.findRequiredViewAsType(source, R.id.tv_medicine_use_after, "field 'mTvMedicineUseAfter'", TextView.class);
    target.mTvGlucoseBefore = Utils.findRequiredViewAsType(source, R.id.tv_glucose_before, "field 'mTvGlucoseBefore'", TextView.class);
    target.mTvGlucoseAfter = Utils.findRequiredViewAsType(source, R.id.tv_glucose_after, "field 'mTvGlucoseAfter'", TextView.class);
    target.mTvHemoglobinBefore = Utils.findRequiredViewAsType(source, R.id.tv_hemoglobin_before, "field 'mTvHemoglobinBefore'", TextView.class);
    target.mTvHemoglobinAfter = Utils.findRequiredViewAsType(source, R.id.tv_hemoglobin_after, "field 'mTvHemoglobinAfter'", TextView.class);
    target.mTvTreatmentBeforeCondition = Utils.findRequiredViewAsType(source, R.id.tv_treatment_before_condition, "field 'mTvTreatmentBeforeCondition'", TextView.class);
    target.mTvInTreatment = Utils.findRequiredViewAsType(source, R.id.tv_in_treatment, "field 'mTvInTreatment'", TextView.class);
    target.mTvTreatmentAfterCondition = Utils.findRequiredViewAsType(source, R.id.tv_treatment_after_condition, "field 'mTvTreatmentAfterCondition'", TextView.class);
    target.mTvBloodReportBefore = Utils.findRequiredViewAsType(source, R.id.tv_blood_report_before, "field 'mTvBloodReportBefore'", TextView.class);
    target.mTvBloodReportAfter = Utils.findRequiredViewAsType(source, R.id.tv_blood_report_after, "field 'mTvBloodReportAfter'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mReadView = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'mReadView'", ReadView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.view_comment, "field 'mCommentView'", CommentView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mCommentLayout'", CommentLayout.class);
    // The spacer is bound as a plain View, so no cast is checked for it.
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TreatmentCaseActivity target = this.target;
    // A second unbind() on the same binding is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated call hits the guard above.
    this.target = null;

    // Nulling each field keeps the activity from holding on to the view tree once it is unbound.
    // Every field set in the constructor must also be cleared here.
    target.mTvName = null;
    target.mTvGroup = null;
    target.mTvBirthday = null;
    target.mTvGroupBegin = null;
    target.mTvDataBefore = null;
    target.mTvDataAfter = null;
    target.mTvMedicineUseBefore = null;
    target.mTvMedicineUseAfter = null;
    target.mTvGlucoseBefore = null;
    target.mTvGlucoseAfter = null;
    target.mTvHemoglobinBefore = null;
    target.mTvHemoglobinAfter = null;
    target.mTvTreatmentBeforeCondition = null;
    target.mTvInTreatment = null;
    target.mTvTreatmentAfterCondition = null;
    target.mTvBloodReportBefore = null;
    target.mTvBloodReportAfter = null;
    target.mIvShare = null;
    target.mRecycler = null;
    target.mReadView = null;
    target.mCommentView = null;
    target.mCommentLayout = null;
    target.spacer = null;
    target.mScrollView = null;
  }
}

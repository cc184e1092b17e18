/*
 * Looks up fifteen views by resource id and stores each in a matching field of a
 * WeightInputActivity, then clears those fields on unbind. Binding happens once, in a constructor.
 * The shared target reference means unbind can succeed only once.
 */
package com.lanrinex.reborn.view.input;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollViewW;

public class WeightInputActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private WeightInputActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set first or the
   * lookups fail.
   */
  public WeightInputActivity_ViewBinding(WeightInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: the ButterKnife helper throws if the id is not found under source or
   * the view is not of the given class. The quoted string names the field in that error.
   */
  public WeightInputActivity_ViewBinding(WeightInputActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", TextView.class);
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTvTittle'", TextView.class);
    target.mIvCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
    target.mTvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'mTvKg'", TextView.class);
    target.mTvPound = Utils.findRequiredViewAsType(source, R.id.tv_pound, "field 'mTvPound'", TextView.class);
    target.mLlRuler = Utils.findRequiredViewAsType(source, R.id.ll_ruler, "field 'mLlRuler'", LinearLayout.class);
    target.mObserveScrollView = Utils.findRequiredViewAsType(source, R.id.observeScrollView, "field 'mObserveScrollView'", ObservableHorizontalScrollViewW.class);
    target.mObserveScrollViewS = Utils.findRequiredViewAsType(source, R.id.observeScrollViewS, "field 'mObserveScrollViewS'", ObservableHorizontalScrollViewW.class);
    target.mLlRulerS = Utils.findRequiredViewAsType(source, R.id.ll_rulerS, "field 'mLlRulerS'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlMeasureTime = Utils.findRequiredViewAsType(source, R.id.rl_measure_time, "field 'mRlMeasureTime'", RelativeLayout.class);
    target.mTvRemarksTittle = Utils.findRequiredViewAsType(source, R.id.tv_remarks_tittle, "field 'mTvRemarksTittle'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mRlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'mRlRemarks'", RelativeLayout.class);
    target.mTvCommit2 = Utils.findRequiredViewAsType(source, R.id.tv_commit2, "field 'mTvCommit2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are released.
    WeightInputActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree.
    target.mIvBack = null;
    target.mTvTittle = null;
    target.mIvCalendar = null;
    target.mTvKg = null;
    target.mTvPound = null;
    target.mLlRuler = null;
    target.mObserveScrollView = null;
    target.mObserveScrollViewS = null;
    target.mLlRulerS = null;
    target.mTvTime = null;
    target.mRlMeasureTime = null;
    target.mTvRemarksTittle = null;
    target.mTvRemarks = null;
    target.mRlRemarks = null;
    target.mTvCommit2 = null;
  }
}

/*
 * Binds the activity's tv_select view to mTvSelect, looking it up in the window's decor view by
 * default, and clears it again on unbind.
 */
package com.lanrinex.reborn.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class DiseaseSelectActivity_ViewBinding implements Unbinder {
  private DiseaseSelectActivity target;

  public DiseaseSelectActivity_ViewBinding(DiseaseSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseSelectActivity_ViewBinding(DiseaseSelectActivity target, View source) {
    this.target = target;

    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    DiseaseSelectActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelect = null;
  }
}

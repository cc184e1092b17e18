/*
 * Binds DiseaseListActivity's view fields by id from a root view and forwards the search field's
 * after-text-changed events to the activity's afterTextChanged. The activity's debounce logic
 * therefore works only while this binding is in place. unbind clears every field it set and
 * detaches the watcher, and it may run only once.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.lanrinex.reborn.R;

public class DiseaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private DiseaseListActivity target;

  /**
   * Kept so unbind can remove the watcher from the same view it was attached to.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;

  public DiseaseListActivity_ViewBinding(DiseaseListActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseListActivity_ViewBinding(final DiseaseListActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // from the layout or the view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    View view;
    // Looked up once as a plain View because both the field assignment and the text watcher need
    // it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'afterTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerHistory'", RecyclerView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mAflHistory = Utils.findRequiredViewAsType(source, R.id.afl_history, "field 'mAflHistory'", AutoFlowLayout.class);
    target.mSvHistory = Utils.findRequiredViewAsType(source, R.id.sv_history, "field 'mSvHistory'", ScrollView.class);
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRlHistory'", RelativeLayout.class);
    target.mRlHistoryHot = Utils.findRequiredViewAsType(source, R.id.rl_history_hot, "field 'mRlHistoryHot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiseaseListActivity target = this.target;
    // Fails fast on a second call instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which code such as searchDisease checks to
    // detect an unbound screen.
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mTvSelect = null;
    target.mTvCancel = null;
    target.mIvBack = null;
    target.mEtSearch = null;
    target.mLlSearch = null;
    target.mFrame = null;
    target.mRecyclerHistory = null;
    target.mIvDelete = null;
    target.mAflHistory = null;
    target.mSvHistory = null;
    target.mRlHistory = null;
    target.mRlHistoryHot = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    // The watcher is removed before the references are dropped, so typing can no longer reach the
    // activity.
    etSearchTextWatcher = null;
    etSearchView = null;
  }
}

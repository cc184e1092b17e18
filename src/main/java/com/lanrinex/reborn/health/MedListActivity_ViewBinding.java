/*
 * Fills the twelve @BindView fields of MedListActivity with views from its layout and nulls them
 * again on unbind. The two-argument constructor resolves each resource id under the given root and
 * casts to the field type; the fab board is the one view fetched without a cast. The one-argument
 * constructor uses the window's decor view as the root. Because unbind clears the stored activity
 * before nulling the fields, it can run only once and a second call throws.
 */
package com.lanrinex.reborn.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lanrinex.reborn.R;

public class MedListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; cleared to null by unbind.
   */
  private MedListActivity target;

  public MedListActivity_ViewBinding(MedListActivity target) {
    // Looks up ids across the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MedListActivity_ViewBinding(MedListActivity target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing or the view has another class, naming the
    // field from the quoted string.
    target.mtvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mtvRight'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mFabBoard = Utils.findRequiredView(source, R.id.fab_board, "field 'mFabBoard'");
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrameLayout'", FrameLayout.class);
    target.mAddmessage = Utils.findRequiredViewAsType(source, R.id.addmessage, "field 'mAddmessage'", FloatingActionButton.class);
    target.mFabDelete = Utils.findRequiredViewAsType(source, R.id.fab_delete, "field 'mFabDelete'", FloatingActionButton.class);
    target.mFloatingLabels = Utils.findRequiredViewAsType(source, R.id.floating_labels, "field 'mFloatingLabels'", FloatingActionsMenu.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_med, "field 'mRadioGroup'", RadioGroup.class);
    // The two tab buttons are a badge radio button class, so the layout must declare that type for
    // both ids.
    target.mRbWMed = Utils.findRequiredViewAsType(source, R.id.rb_w_med, "field 'mRbWMed'", BGABadgeRadioButton.class);
    target.mRbCMed = Utils.findRequiredViewAsType(source, R.id.rb_c_med, "field 'mRbCMed'", BGABadgeRadioButton.class);
  }

  @Override
  public void unbind() {
    MedListActivity target = this.target;
    // Throws on a repeated unbind rather than clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor set, so the activity no longer holds its
    // layout.
    target.mtvRight = null;
    target.mRecycler = null;
    target.mSwipe = null;
    target.mFabBoard = null;
    target.mFrameLayout = null;
    target.mAddmessage = null;
    target.mFabDelete = null;
    target.mFloatingLabels = null;
    target.mBtnEdit = null;
    target.mRadioGroup = null;
    target.mRbWMed = null;
    target.mRbCMed = null;
  }
}

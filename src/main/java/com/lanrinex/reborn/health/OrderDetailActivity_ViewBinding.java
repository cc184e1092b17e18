/*
 * Binds the views of an OrderDetailActivity layout to that activity's fields and later releases
 * them. A binding is built from the activity alone, using its window's decor view as the root, or
 * from an explicit root view. Each field is then looked up by resource id and checked against its
 * expected widget type. unbind may be called once, after which every bound view field of the
 * activity is null.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the top of the window's hierarchy, so any id in the activity's content can
    // be found from it; the window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mtvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mtvOrderStatus'", TextView.class);
    target.mTvReceivedType = Utils.findRequiredViewAsType(source, R.id.tv_received_type, "field 'mTvReceivedType'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mTvClinic = Utils.findRequiredViewAsType(source, R.id.tv_clinic, "field 'mTvClinic'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'", TextView.class);
    target.mTvSeeHealthAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_see_health_analyze, "field 'mTvSeeHealthAnalyze'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mRlAddressSub = Utils.findRequiredViewAsType(source, R.id.rl_address_sub, "field 'mRlAddressSub'", RelativeLayout.class);
    target.mRbPost = Utils.findRequiredViewAsType(source, R.id.rb_post, "field 'mRbPost'", RadioButton.class);
    target.mRbInvite = Utils.findRequiredViewAsType(source, R.id.rb_invite, "field 'mRbInvite'", RadioButton.class);
    target.mRgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'mRgOrder'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local so it can be cleared before the activity's fields are
    // nulled.
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so none of them may be used
    // after unbind.
    target.mtvOrderStatus = null;
    target.mTvReceivedType = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvAddress = null;
    target.mIvEdit = null;
    target.mTvClinic = null;
    target.mRecycler = null;
    target.mTvTotal = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderPayTime = null;
    target.mTvSeeHealthAnalyze = null;
    target.mTvPay = null;
    target.mRlAddress = null;
    target.mRlAddressSub = null;
    target.mRbPost = null;
    target.mRbInvite = null;
    target.mRgOrder = null;
  }
}

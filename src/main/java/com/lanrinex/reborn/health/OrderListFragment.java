/*
 * Shows a list of orders through the RecyclerFragment base, one row per order with its number,
 * status, creation date and clinic. initAdapter loads the needed strings and the status array
 * before building the adapter, and tapping a row opens OrderDetailActivity for that order's id.
 * The fragment stays registered on the default EventBus from onCreate to onDestroy, so any
 * OrderEvent reloads the list on the main thread.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.OrderListBean;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.util.QTimeUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends RecyclerFragment<OrderListBean.Order> {
  private String prefixOrderNumber;
  private String prefixOrderCreateTime;
  private String[] orderStatus;

  @Override protected int initType() {
    return RecyclerModel.MY_ORDER;
  }

  @Override protected BaseQuickAdapter<OrderListBean.Order, BaseViewHolder> initAdapter() {
    // These are loaded before the adapter exists because convert reads them for every row;
    // getString needs the fragment to be attached to a context.
    prefixOrderNumber = getString(R.string.order_number_prefix);
    prefixOrderCreateTime = getString(R.string.order_create_time_prefix_1);
    orderStatus = getResources().getStringArray(R.array.order_status);

    return new BaseQuickAdapter<OrderListBean.Order, BaseViewHolder>(R.layout.item_order) {
      @Override protected void convert(BaseViewHolder helper, final OrderListBean.Order item) {

        helper.setText(R.id.tv_order_number, prefixOrderNumber + item.id);
        BGABadgeRelativeLayout badge = helper.getView(R.id.bga);
        // Only status 0 gets the circle badge and red text, 1 and 2 use their own array entries,
        // and any other value, negative included, falls to entry 3, so order_status needs at least
        // four entries.
        if (item.status == 0) {
          badge.showCirclePointBadge();
          helper.setTextColor(R.id.tv_order_status,
              ContextCompat.getColor(getActivity(), R.color.text_red));
          helper.setText(R.id.tv_order_status, orderStatus[0]);
        } else if (item.status == 1) {
          // The badge is hidden explicitly in every other branch because rows are recycled and may
          // still show a badge from an earlier status-0 order.
          badge.hiddenBadge();
          helper.setTextColor(R.id.tv_order_status,
              ContextCompat.getColor(getActivity(), R.color.text_gray));
          helper.setText(R.id.tv_order_status, orderStatus[1]);
        } else if (item.status == 2) {
          badge.hiddenBadge();
          helper.setTextColor(R.id.tv_order_status,
              ContextCompat.getColor(getActivity(), R.color.text_gray));
          helper.setText(R.id.tv_order_status, orderStatus[2]);
        } else {
          badge.hiddenBadge();
          helper.setTextColor(R.id.tv_order_status,
              ContextCompat.getColor(getActivity(), R.color.text_gray));
          helper.setText(R.id.tv_order_status, orderStatus[3]);
        }
        helper.setText(R.id.tv_order_create_time,
            prefixOrderCreateTime + QTimeUtil.toYMD(item.create_time));
        helper.setText(R.id.tv_clinic, item.clinic);
        // throttleFirst passes the first click and drops further clicks within one second, so a
        // quick double tap opens the detail screen only once.
        RxView.clicks(helper.itemView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
              @Override public void accept(Object o) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", item.id);
                startActivity(intent);
              }
            });
      }
    };
  }

  @Override protected boolean isIdIndex() {
    return true;
  }

  /**
   * Together with isIdIndex returning true, this gives the base class each order's create_time as
   * its page flag.
   */
  @Override protected String getPageFlag(OrderListBean.Order item) {
    return item.create_time;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // EventBus throws when the same subscriber registers twice, hence the isRegistered check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unregistering removes the bus's reference, so no event reaches a destroyed fragment.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onOrderEvent(OrderEvent event) {
    // The event's id is not read; any OrderEvent triggers a full refreshData.
    Log.w("OrderListFragment", "orderEvent:"+event);
    refreshData();
  }
}

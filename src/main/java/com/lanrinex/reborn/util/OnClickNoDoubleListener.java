/*
 * Base click listener that forwards a click to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME milliseconds have passed since the last forwarded click.
 */
package com.lanrinex.reborn.util;

import android.view.View;

import java.util.Calendar;

public abstract class OnClickNoDoubleListener implements
    View.OnClickListener {
  // 两次点击按钮之间的点击间隔不能少于1000毫秒
  public static final int MIN_CLICK_DELAY_TIME = 1000;
  private long lastClickTime = 0;

  @Override public void onClick(View v) {
    long currentTime = Calendar.getInstance().getTimeInMillis();
    // A dropped click leaves lastClickTime unchanged.
    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
      lastClickTime = currentTime;
      onNoDoubleClick(v);
    }
  }

  public abstract void onNoDoubleClick(View v);
}

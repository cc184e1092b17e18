package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports where a scroll came to rest. After startScrollerTask() (on finger up)
 * it checks every 100 ms and calls onScrollChange(scrollY) once the position stops changing.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollStopListner {
        void onScrollChange(int scrollY);
    }

    private static final int CHECK_DELAY = 100;
    private OnScrollStopListner mOnScrollStopListner;
    private int mLastScrollY;

    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (mLastScrollY == getScrollY()) {
                if (mOnScrollStopListner != null) {
                    mOnScrollStopListner.onScrollChange(mLastScrollY);
                }
            } else {
                startScrollerTask();
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStopListner(OnScrollStopListner listener) {
        mOnScrollStopListner = listener;
    }

    public void startScrollerTask() {
        mLastScrollY = getScrollY();
        removeCallbacks(mScrollerTask);
        postDelayed(mScrollerTask, CHECK_DELAY);
    }
}

/*
 * Detects by polling when horizontal scrolling, flings included, has come to rest.
 * startScrollerTask records scrollX and posts a check 100 ms later. If the position has not moved,
 * the listener gets it; otherwise the check restarts from the new position.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports where a scroll came to rest. After startScrollerTask() (on
 * finger up) it checks every 100 ms and calls onScrollChange(scrollX) once the position stops
 * changing.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollStopListner {
        void onScrollChange(int scrollX);
    }

    /**
     * Poll interval in ms; a moving fling is sampled this often until two samples match.
     */
    private static final int CHECK_DELAY = 100;
    private OnScrollStopListner mOnScrollStopListner;
    private int mLastScrollX;

    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (mLastScrollX == getScrollX()) {
                if (mOnScrollStopListner != null) {
                    mOnScrollStopListner.onScrollChange(mLastScrollX);
                }
            } else {
                // Restarting records the new position, so the next check compares against it.
                startScrollerTask();
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStopListner(OnScrollStopListner listener) {
        mOnScrollStopListner = listener;
    }

    public void startScrollerTask() {
        mLastScrollX = getScrollX();
        // Removing any pending check first keeps a single poll loop even when this is called
        // repeatedly.
        removeCallbacks(mScrollerTask);
        postDelayed(mScrollerTask, CHECK_DELAY);
    }
}

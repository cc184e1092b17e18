package com.lanrinex.reborn.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that scrolls by itself. openAutoScroll(speed, reverse) scrolls speed px per
 * second, towards the start when reverse is set; a speed of 0 stops it.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    private static final int FRAME = 16;
    private int mSpeed;
    private boolean mReverse;
    private float mRemainder;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            float dx = mSpeed * FRAME / 1000f + mRemainder;
            int step = (int) dx;
            mRemainder = dx - step;
            if (step != 0) {
                scrollBy(mReverse ? -step : step, 0);
            }
            postDelayed(this, FRAME);
        }
    };

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void openAutoScroll(int speed, boolean reverse) {
        mSpeed = speed;
        mReverse = reverse;
        removeCallbacks(mScrollTask);
        if (speed > 0) {
            postDelayed(mScrollTask, FRAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}

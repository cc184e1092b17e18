/*
 * SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways by more
 * than the touch slop, so children that scroll horizontally receive it.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BlockSwipeRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;
    private int mTouchSlop;

    public BlockSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BlockSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // System distance in pixels that a move must exceed to count as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the x position where the gesture starts.
                mPrevX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                // Example: slop 16 px, down at x 100, move to 120 gives 20 > 16, so the event is
                // left to the child; vertical moves fall through to the normal refresh handling.
                final float xDiff = Math.abs(x - mPrevX);

                // a horizontal drag beyond the touch slop is left to the child
                if (xDiff > mTouchSlop) {
                    return false;
                }

        }

        return super.onInterceptTouchEvent(event);
    }
}

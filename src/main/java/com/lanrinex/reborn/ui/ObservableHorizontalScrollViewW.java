/*
 * Forwards every horizontal scroll position change to one optional listener, after the base class
 * has handled it. Only the new x is passed; the vertical values and the old position are dropped.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports every change of its scrollX.
 */
public class ObservableHorizontalScrollViewW extends HorizontalScrollView {

    public interface ScrollInterface {
        void onSChanged(int x);
    }

    private ScrollInterface mScrollInterface;

    public ObservableHorizontalScrollViewW(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollViewW(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollInterface(ScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            // Called for every change, from touch, fling or programmatic scrolling alike.
            mScrollInterface.onSChanged(l);
        }
    }
}

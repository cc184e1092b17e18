/*
 * Extends NestedScrollView to report every change of scroll position to one optional listener. The
 * setter keeps a single listener and replaces any earlier one; when none is set, only the base
 * class handles the change.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class HomeNestedScrollView extends NestedScrollView {

    public interface ScrollInterface {
        /**
         * Receives the new horizontal and vertical offsets, followed by the previous ones.
         */
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollInterface mScrollInterface;

    public void setScrollInterface(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    public HomeNestedScrollView(Context context) {
        super(context);
    }

    public HomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, and then the listener gets the same four values.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }

    }
}

/*
 * Forwards every scroll change, with the new and old positions, to one optional listener after the
 * base class has processed it.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll (new and old position).
 */
public class ObserveScrollView extends ScrollView {

    public interface ScrollListener {
        void scrollOritention(int l, int t, int oldl, int oldt);
    }

    private ScrollListener mScrollListener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // Arguments follow the platform order: new left, new top, old left, old top. Comparing
            // t with oldt gives the vertical direction.
            mScrollListener.scrollOritention(l, t, oldl, oldt);
        }
    }
}

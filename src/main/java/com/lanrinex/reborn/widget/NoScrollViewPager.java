/*
 * A ViewPager whose swipe paging stays off until setScroll(true). While off, it neither intercepts
 * touches from its pages nor turns pages on touches it receives.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so a new pager does not page by touch.
     */
    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public NoScrollViewPager(Context context) {
        super( context );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent( ev );
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves gestures to the child pages instead of claiming them as a swipe.
        if (isScroll) {
            return super.onInterceptTouchEvent( event );
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch without handing it to ViewPager, so no drag starts.
        // Pages can still change through ViewPager's own methods such as setCurrentItem.
        if (isScroll) {
            return super.onTouchEvent( event );
        } else {
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }
}

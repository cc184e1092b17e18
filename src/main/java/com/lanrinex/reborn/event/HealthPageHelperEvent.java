/*
 * Event pairing a page position with that page's SwipeRefreshLayout, so a receiver can act on the
 * matching refresh view. Both values are given at construction and can be replaced through the
 * setters.
 */
package com.lanrinex.reborn.event;

import android.support.v4.widget.SwipeRefreshLayout;

public class HealthPageHelperEvent {
    private int position;
    private SwipeRefreshLayout swipeRefreshLayout;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public HealthPageHelperEvent(int position, SwipeRefreshLayout swipeRefreshLayout) {
        this.position = position;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}

/*
 * Binds MessageListActivity's title text, list, swipe-refresh layout and floating button to views
 * found by id under a root view. The one-argument constructor uses the activity's window decor
 * view as that root. unbind nulls the same four fields and throws if it is called a second time.
 */
package com.lanrinex.reborn.view.message;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // Searches the whole window, so the content view must already be set when this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mFabBtn = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFabBtn'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        // target is nulled on the first unbind, so any later call ends here with an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRight = null;
        target.mRecyclerView = null;
        target.mSwipe = null;
        target.mFabBtn = null;
    }
}

// Replacement for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry): only the members
// this project calls, written from its callers.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Added with RecyclerView.addOnItemTouchListener; reports taps on views given to addOnClickListener. */
public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}

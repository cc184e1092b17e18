// Replacement for AutoFlowLayout (not served by any registry): only the members this project
// calls, written from its callers.
package com.example.library;

import android.view.View;

import java.util.List;

/** Makes the item views an AutoFlowLayout shows. */
public abstract class FlowAdapter<T> {

    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract View getView(int position);
}

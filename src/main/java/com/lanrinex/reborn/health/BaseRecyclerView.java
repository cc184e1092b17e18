/*
 * View contract for lists that receive pages of items and finish loading more.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.ui.view.NoLoadingView;

import java.util.List;

public interface BaseRecyclerView<T> extends NoLoadingView {
    void onLoadMoreCompleted();
    void onGetData(List<T> list);
}

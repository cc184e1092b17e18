/*
 * Callbacks for a paged list screen: delivered items and load-more completion.
 */
package com.lanrinex.reborn.ui.view;

import java.util.List;

public interface BaseRecyclerView<T> extends NoLoadingView {

    void onGetData(List<T> list);

    void onLoadMoreCompleted();

}

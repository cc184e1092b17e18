/*
 * Runs onLazyLoad once per fragment instance, at the first moment when the view is ready and the
 * fragment is visible to the user, whichever comes last.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;

import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.ui.view.BaseView;

public abstract class BaseLazyFragment<T extends BasePresenter> extends BaseFragment<T> implements BaseView {

    /**
     * Set in onActivityCreated; until then a visibility change alone cannot trigger loading.
     */
    private boolean isPrepared;
    private boolean isFirst = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: visible before the activity is created triggers from onActivityCreated; created
        // while hidden triggers on the first visible hint.
        if (getUserVisibleHint() && isFirst && isPrepared) {
            onLazyLoad();
            isFirst = false;
        }
    }

    protected abstract void onLazyLoad();

}

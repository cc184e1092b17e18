/*
 * Drives a LoadingView from a subscription: loading is shown on subscribe and dismissed on
 * completion, and on error the handled exception's display message is shown. Emitted items are
 * ignored.
 */
package com.lanrinex.reborn.health;

import android.content.Context;

import com.lanrinex.reborn.ui.view.LoadingView;

import io.reactivex.disposables.Disposable;

public class ProgressFragmentSubscriber<T> extends ErrorHandleSubscriber<T> {
    private LoadingView mLoadingView;

    public ProgressFragmentSubscriber(Context context,LoadingView loadingView) {
        super(context);
        mLoadingView = loadingView;
    }



    @Override
    public void onSubscribe(Disposable d) {
        mLoadingView.showLoading();
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {
        mLoadingView.dismissLoading();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);

        // The base class sees the error first; mRxErrorHandler then turns the throwable into a
        // BaseException whose message the view displays.
        BaseException exception = mRxErrorHandler.handleError(t);
        if (exception == null) {
            t.printStackTrace();
        }
        mLoadingView.showError(exception.getDisplayMessage());
    }
}

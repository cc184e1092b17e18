/*
 * Wraps an RxJava subscription with a progress dialog and shared error handling. onSubscribe keeps
 * the Disposable, shows the dialog and registers with the EventBus. onNext, onComplete and onError
 * dismiss the dialog, and completion or error unregisters. Errors, and any SocketException posted
 * on the bus while registered, go through dealException. Cancelling the dialog disposes the stored
 * subscription.
 */
package com.lanrinex.reborn.health;

import android.content.Context;

import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.ui.view.BaseView;
import com.lanrinex.reborn.util.LogUtil;

import io.reactivex.disposables.Disposable;

import java.net.SocketException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ProgressDialogSubscriber<T> extends ErrorHandleSubscriber<T> implements ProgressDialogHandler.OnProgressCancelListener {

    private BaseView mBaseView;
    private ProgressDialogHandler mProgressDialogHandler;
    private Disposable mDisposable;

    public ProgressDialogSubscriber(Context context) {
        super(context);
        mProgressDialogHandler = new ProgressDialogHandler(context, false, this);
    }

    public ProgressDialogSubscriber(Context context, BaseView baseView) {
        super(context);
        mBaseView = baseView;
        mProgressDialogHandler = new ProgressDialogHandler(context, false, this);
    }

    public ProgressDialogSubscriber(Context context, BaseView baseView, String msg) {
        super(context);
        mBaseView = baseView;
        mProgressDialogHandler = new ProgressDialogHandler(context, false, msg, this);
    }

    @Override
    public void onCancelProgress() {
        mDisposable.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // Registration happens only when the dialog is shown, so a subclass returning false from
        // isShowDialog never receives onSocketException.
        if (isShowDialog()) {
            mProgressDialogHandler.showProgressDialog();
            if(!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog is dismissed on the first item, but the subscriber stays registered on the
        // bus until onComplete or onError.
        if (isShowDialog()) {
            mProgressDialogHandler.dismissProgressDialog();
        }
    }

    @Override
    public void onComplete() {
        if (isShowDialog()) {
            mProgressDialogHandler.dismissProgressDialog();
            if(EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        dealException(t);
        // This runs whether or not a dialog was shown; the isRegistered check makes it a no-op
        // when onSubscribe skipped registration.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void dealException(Throwable e){
        if (isShowDialog()) {
            mProgressDialogHandler.dismissProgressDialog();
        }

        // The BaseException and ApiException checks are independent, so one exception can both
        // update the view and reach StatusCodeHandler.
        if (e instanceof BaseException) {
            if (mBaseView != null) {
                mBaseView.showError(((BaseException) e).getDisplayMessage());
            }
        }
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // The numeric code becomes a string by concatenation, e.g. 401 becomes "401".
            StatusCodeHandler.dealApiException(apiException.status_code + "", apiException.msg, mContext);
        } else {
            StatusCodeHandler.dealException(mContext, e);
        }
    }

    /**
     * Returns true here; an override returning false runs without a dialog and without EventBus
     * registration.
     */
    public boolean isShowDialog(){
        return true;
    }

    /**
     * Runs on the main thread for a SocketException posted to the default EventBus while this
     * subscriber is registered, and is handled like onError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketException(SocketException mSocketException) {
        LogUtil.w("ProgressDialogSubscribe","onSocketException");
        dealException(mSocketException);
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Gives MVP presenters shared references to their model, their view and an Android context.
 * composeList turns a list reply into its list or into an error, runs the work on io and delivers
 * the results on the main thread.
 */
package com.lanrinex.reborn.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.lanrinex.reborn.bean.BaseListBean;
import com.lanrinex.reborn.health.ApiException;
import com.lanrinex.reborn.net.StatusCodeHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the MVP presenters: the model M makes the requests, the view V shows the results.
 * mContext is the view itself when it is an Activity, else the activity of the view Fragment.
 */
public class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;
    /**
     * Stays null when the view is neither an Activity nor a support Fragment, and can be null for
     * a Fragment that is not yet attached.
     */
    protected Context mContext;

    public BasePresenter(M model, V view) {
        mModel = model;
        mView = view;
        if (view instanceof Activity) {
            mContext = (Activity) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        }
    }

    protected <T> ObservableTransformer<BaseListBean<T>, T> composeList() {
        return new ObservableTransformer<BaseListBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseListBean<T>> upstream) {
                // The subscribeOn placed after flatMap still moves the whole upstream, the request
                // included, onto io.
                return upstream.flatMap(new Function<BaseListBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final BaseListBean<T> bean) throws Exception {
                        // A successful reply emits bean.list as a single item, then completes.
                        if (bean.success()) {
                            return Observable.create(new ObservableOnSubscribe<T>() {
                                @Override
                                public void subscribe(ObservableEmitter<T> e) throws Exception {
                                    e.onNext(bean.list);
                                    e.onComplete();
                                }
                            });
                        }
                        // A failed reply first goes to StatusCodeHandler.deal, then the stream
                        // ends with ApiException. A status_code that is not a number makes
                        // parseInt throw, and that exception ends the stream instead.
                        StatusCodeHandler.deal(bean.status_code, bean.msg);
                        return Observable.error(new ApiException(Integer.parseInt(bean.status_code), bean.msg));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

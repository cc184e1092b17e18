package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Shapes a Retrofit reply for its subscriber: the request runs on io and the result arrives on the
 * main thread.
 * compose(): a reply whose status is not a success fails with ApiException(status_code, msg). A
 * plain BaseBean&lt;T&gt; is unwrapped to its data; a reply declared as a BaseBean subclass
 * (LoginBean, Article, ...) or one without data is passed on whole.
 * composeE(): the same check, always the whole reply. composeOriginal(): no check, the whole reply.
 * The transformers are raw because replies of all these shapes go through them.
 */
public class RxHttpResponseCompose {

    public static <T> ObservableTransformer compose() {
        return compose(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer compose(Scheduler subscribeOn, Scheduler observeOn) {
        return check(true, subscribeOn, observeOn);
    }

    public static <T> ObservableTransformer composeE() {
        return check(false, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer composeOriginal() {
        return new ObservableTransformer<Object, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Object> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static ObservableTransformer check(final boolean unwrap, final Scheduler subscribeOn, final Scheduler observeOn) {
        return new ObservableTransformer<Object, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Object> upstream) {
                return upstream.flatMap(new Function<Object, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Object reply) throws Exception {
                        BaseBean bean = (BaseBean) reply;
                        if (!bean.success()) {
                            // A non-numeric status_code makes parseInt throw; flatMap turns that
                            // into an error for the subscriber.
                            return Observable.error(new ApiException(Integer.parseInt(bean.status_code), bean.msg));
                        }
                        if (unwrap && bean.getClass() == BaseBean.class && bean.data != null) {
                            return Observable.just(bean.data);
                        }
                        return Observable.just(reply);
                    }
                }).subscribeOn(subscribeOn).observeOn(observeOn);
            }
        };
    }
}

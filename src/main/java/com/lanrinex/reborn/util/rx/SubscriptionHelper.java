/*
 * Contract for tracking RxJava Disposables: add one, cancel one, or cancel all.
 */
package com.lanrinex.reborn.util.rx;

import io.reactivex.disposables.Disposable;

public interface SubscriptionHelper<T> {
    void add(Disposable disposable);

    void cancel(Disposable disposable);

    void cancelall();
}

/*
 * Abstract RxJava Observer base that adds nothing of its own.
 */
package com.lanrinex.reborn.health;

import io.reactivex.Observer;

public abstract class DefaultSubscriber<T> implements Observer<T>
{

}

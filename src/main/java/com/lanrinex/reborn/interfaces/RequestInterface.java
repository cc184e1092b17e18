/*
 * A request callback: success gets a string payload, failure gets a Throwable.
 */
package com.lanrinex.reborn.interfaces;

public interface RequestInterface {
    void onSuccess(String jsonPost);
    void onFail(Throwable ex);
}

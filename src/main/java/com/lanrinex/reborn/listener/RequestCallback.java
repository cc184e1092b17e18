/*
 * An empty RequestInterface whose two hooks do nothing, so callers override just one.
 */
package com.lanrinex.reborn.listener;

import com.lanrinex.reborn.interfaces.RequestInterface;

public class RequestCallback implements RequestInterface {
    @Override
    public void onSuccess(String jsonPost) {

    }

    @Override
    public void onFail(Throwable ex) {

    }
}

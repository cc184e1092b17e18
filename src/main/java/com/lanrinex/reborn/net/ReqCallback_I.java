/*
 * Outcome callbacks: JSON text on success, a throwable on failure, or no network.
 */
package com.lanrinex.reborn.net;

public interface ReqCallback_I {
    void onSuccess(String json);

    void onFail(Throwable throwable);

    void onNoNetWork(String json);
}

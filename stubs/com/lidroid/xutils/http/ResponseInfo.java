// Replacement for xUtils 2 (not served by any registry): only the members this project calls,
// written from its callers.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}

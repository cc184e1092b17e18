// Replacement for xUtils 2 (not served by any registry): only the members this project calls,
// written from its callers.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}

/*
 * Checked exception whose only state is the detail message passed to it.
 */
package com.lanrinex.reborn.exception;

public class IsNotLoginException extends Exception {
    public IsNotLoginException(String detailMessage) {
        super(detailMessage);
    }
}

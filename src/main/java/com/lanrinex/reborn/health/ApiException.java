/*
 * Exception carrying a server status code and message. toString prints both, with the code in
 * quotes.
 */
package com.lanrinex.reborn.health;

public class ApiException extends BaseException {

    public int status_code;
    public String msg;

    public ApiException(int status_code, String msg) {
        this.status_code = status_code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "status_code='" + status_code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}

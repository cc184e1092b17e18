package com.lanrinex.reborn.net.resp;

/**
 * Whether a report exists; object is the answer.
 */
public class RepoExistsResp {
    private String status_code;
    private String msg;
    private boolean object;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isObject() {
        return object;
    }
}

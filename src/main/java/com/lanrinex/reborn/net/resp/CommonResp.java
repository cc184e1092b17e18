package com.lanrinex.reborn.net.resp;

/**
 * A reply that carries only its status.
 */
public class CommonResp {
    private String status_code;
    private String msg;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }
}

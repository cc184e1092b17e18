/*
 * Holder for the version check reply; status_code and msg give the outcome.
 */
package com.lanrinex.reborn.net.resp;

/**
 * Latest app version: version code, change log and apk url.
 */
public class CheckNewVersionResp {
    private String status_code;
    private String msg;
    /**
     * Kept as a string, so comparing it with the installed version needs parsing first.
     */
    private String version;
    private String log;
    private String url;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getVersion() {
        return version;
    }

    public String getLog() {
        return log;
    }

    public String getUrl() {
        return url;
    }
}

package com.lanrinex.reborn.bean;

/**
 * Latest app version: version code, change log and apk url.
 */
public class VersionBean extends BaseEntity {
    private String version;
    private String log;
    private String url;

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

/*
 * Describes an available app update: the new version string, its change log and the package
 * download address. It is Serializable, so it can be put into a Bundle or Intent extra.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * 新版本信息：版本号、更新说明和安装包地址
 */
public class VersionEntity implements Serializable {

    private String newVersion;
    private String changeLog;
    private String apkUrl;

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}

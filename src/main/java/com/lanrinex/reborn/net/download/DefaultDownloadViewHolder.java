/*
 * Base listener that DownloadManager calls for each event of one download. Every hook here does
 * nothing, so subclasses override only what they show.
 */
package com.lanrinex.reborn.net.download;

import android.view.View;

import org.xutils.common.Callback;

import java.io.File;

/**
 * Receives the events of one download; subclasses show them. The view may be null.
 */
public class DefaultDownloadViewHolder {

    protected View view;
    protected DownloadInfo downloadInfo;

    public DefaultDownloadViewHolder(View view, DownloadInfo downloadInfo) {
        this.view = view;
        this.downloadInfo = downloadInfo;
    }

    /**
     * DownloadManager uses this object both as the download's record and as its key in the
     * running-task map, so reusing the same instance blocks a second start.
     */
    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void onWaiting() {
    }

    public void onStarted() {
    }

    /**
     * Called only while bytes are being received, after the DownloadInfo progress has been saved.
     */
    public void onLoading(long total, long current) {
    }

    public void onSuccess(File result) {
    }

    public void onError(Throwable ex, boolean isOnCallback) {
    }

    public void onCancelled(Callback.CancelledException cex) {
    }
}

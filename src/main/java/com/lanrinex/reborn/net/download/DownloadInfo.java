/*
 * Row class for xUtils' DbManager; its columns map one to one onto the package-private fields,
 * which DownloadManager writes directly.
 */
package com.lanrinex.reborn.net.download;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One download as kept in the "download" table: source, target file, state and progress (0-100).
 */
@Table(name = "download")
public class DownloadInfo {

    /**
     * Auto id, filled in when DownloadManager first saves the row with saveBindingId.
     */
    @Column(name = "id", isId = true)
    long id;

    /**
     * Stored through the DownloadState converter that DownloadManager registers; it starts as
     * STOPPED.
     */
    @Column(name = "state")
    DownloadState state = DownloadState.STOPPED;

    @Column(name = "url")
    String url;

    @Column(name = "label")
    String label;

    @Column(name = "fileSavePath")
    String fileSavePath;

    /**
     * Percent of fileLength received, from 0 to 100.
     */
    @Column(name = "progress")
    int progress;

    @Column(name = "fileLength")
    long fileLength;

    @Column(name = "autoResume")
    boolean autoResume;

    @Column(name = "autoRename")
    boolean autoRename;

    public DownloadInfo() {
    }
}

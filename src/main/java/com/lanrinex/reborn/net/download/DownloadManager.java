/*
 * A lazily created singleton that owns one xUtils database named "download" and a map from each
 * running DownloadInfo to its cancelable request. startDownload records the settings, saves the
 * row as WAITING, then starts an xUtils GET whose callbacks update and re-save the row at each
 * state change before telling the view holder. onFinished drops the entry from the map, so the
 * same DownloadInfo can be started again once its request ends. All access to the map happens
 * under the manager's lock.
 */
package com.lanrinex.reborn.net.download;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files with xUtils http and keeps each one's state in the "download" table.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final DbManager db;
    private final Map<DownloadInfo, Callback.Cancelable> tasks = new HashMap<>();

    private DownloadManager() {
        // Registered before the database opens, so the state column can be written and read as a
        // DownloadState.
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
        db = x.getDb(new DbManager.DaoConfig().setDbName("download").setDbVersion(1));
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Downloads url to savePath, reporting to viewHolder and its DownloadInfo. autoResume goes on
     * from a partial file, autoRename takes the name the server gives.
     */
    public synchronized void startDownload(String url, String label, String savePath, boolean autoResume,
                                           boolean autoRename, final DefaultDownloadViewHolder viewHolder) throws DbException {
        // The holder's DownloadInfo is both the row that gets updated and the map key;
        // DownloadInfo defines no equals, so keys match by instance.
        final DownloadInfo info = viewHolder.getDownloadInfo();
        // A second start for a record that is still running is ignored, and the first request
        // keeps reporting to its holder.
        if (tasks.containsKey(info)) {
            return;
        }
        info.url = url;
        info.label = label;
        info.fileSavePath = savePath;
        info.autoResume = autoResume;
        info.autoRename = autoRename;
        info.state = DownloadState.WAITING;
        // Inserts the row and fills info.id; a DbException here leaves the request unstarted and
        // reaches the caller.
        db.saveBindingId(info);

        RequestParams params = new RequestParams(url);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setSaveFilePath(savePath);
        params.setCancelFast(true);
        Callback.Cancelable task = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                viewHolder.onWaiting();
            }

            @Override
            public void onStarted() {
                update(info, DownloadState.STARTED);
                viewHolder.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress events not flagged as downloading are skipped.
                if (isDownloading) {
                    info.fileLength = total;
                    // Long math keeps the product from overflowing. For example, total 2000 and
                    // current 500 give 25, and an unknown total of 0 or less gives 0.
                    info.progress = total > 0 ? (int) (current * 100 / total) : 0;
                    update(info, DownloadState.STARTED);
                    viewHolder.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(File result) {
                // The final path can differ from savePath when autoRename took the server's name,
                // so the row keeps the real one.
                info.fileSavePath = result.getAbsolutePath();
                info.progress = 100;
                update(info, DownloadState.FINISHED);
                viewHolder.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                update(info, DownloadState.ERROR);
                viewHolder.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                update(info, DownloadState.STOPPED);
                viewHolder.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel. It locks the manager because startDownload
                // may still hold the lock and not yet have put this task; waiting keeps the
                // removal after the put.
                synchronized (DownloadManager.this) {
                    tasks.remove(info);
                }
            }
        });
        tasks.put(info, task);
    }

    /**
     * Cancels every running download; each reports onCancelled.
     */
    public synchronized void stopAllDownload() {
        // Iterates over a copy because cancel() can end in onFinished, which removes from tasks
        // while the loop runs.
        for (Callback.Cancelable task : new ArrayList<>(tasks.values())) {
            task.cancel();
        }
    }

    /**
     * Database errors are printed and swallowed, so the in-memory state still changes and the
     * callback chain goes on.
     */
    private void update(DownloadInfo info, DownloadState state) {
        info.state = state;
        try {
            db.saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

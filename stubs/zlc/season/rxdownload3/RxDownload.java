// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;

/**
 * Downloads a url with OkHttp to DownloadConfig's save path plus the url's last segment, and
 * reports each url's progress as Status values. A file already on disk counts as downloaded.
 */
public final class RxDownload {

    public static final RxDownload INSTANCE = new RxDownload();

    private static final String TAG = "RxDownload";

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Mission> missions = new HashMap<>();

    private static final class Mission {
        final String url;
        final File file;
        final Subject<Status> status = BehaviorSubject.<Status>createDefault(new Normal(0, -1)).toSerialized();
        Call call;
        boolean running;

        Mission(String url, File file) {
            this.url = url;
            this.file = file;
        }
    }

    private RxDownload() {
    }

    /** Status updates for url, starting with the current one; autoStart also starts the download. */
    public Observable<Status> create(String url, boolean autoStart) {
        Mission mission = mission(url);
        if (autoStart) {
            start(mission);
        }
        return mission.status.hide();
    }

    public Maybe<Object> start(final String url) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                start(mission(url));
                return url;
            }
        });
    }

    public Maybe<File> file(String url) {
        return Maybe.just(mission(url).file);
    }

    /** Stops the download of url; with deleteFile the file (and any partial file) is removed. */
    public Maybe<Object> delete(final String url, final boolean deleteFile) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                Mission mission = mission(url);
                stop(mission);
                if (deleteFile) {
                    mission.file.delete();
                    partFile(mission).delete();
                }
                mission.status.onNext(new Normal(0, -1));
                return url;
            }
        });
    }

    /** Stops the download of url and forgets its record; the file stays. */
    public Maybe<Object> clear(final String url) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                Mission mission;
                synchronized (missions) {
                    mission = missions.remove(url);
                }
                if (mission != null) {
                    stop(mission);
                }
                return url;
            }
        });
    }

    private Mission mission(String url) {
        synchronized (missions) {
            Mission mission = missions.get(url);
            if (mission == null) {
                String name = url.substring(url.lastIndexOf('/') + 1);
                mission = new Mission(url, new File(DownloadConfig.INSTANCE.getDefaultSavePath(), name));
                missions.put(url, mission);
            }
            return mission;
        }
    }

    private static File partFile(Mission mission) {
        return new File(mission.file.getPath() + ".download");
    }

    private void stop(Mission mission) {
        synchronized (mission) {
            if (mission.call != null) {
                mission.call.cancel();
            }
        }
    }

    private void start(final Mission mission) {
        synchronized (mission) {
            if (mission.running) return;
            mission.running = true;
            mission.call = client.newCall(new Request.Builder().url(mission.url).build());
        }
        // Every started mission runs at once on its own io task, with no cap on how many run
        // together. RxDownload3 limits concurrent missions with its maxMission setting.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                download(mission);
            }
        });
    }

    private void download(Mission mission) {
        File part = partFile(mission);
        long done = 0;
        long total = -1;
        Call call = mission.call;
        try {
            if (mission.file.exists()) {
                emit(mission, new Succeed(mission.file.length(), mission.file.length()));
                return;
            }
            // Each start sends one plain GET and writes the body from byte 0 into the part file,
            // so a stopped download begins again from the start. RxDownload3 can instead resume a
            // partial download with range requests.
            Response response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            total = body.contentLength();
            mission.file.getParentFile().mkdirs();
            emit(mission, new Downloading(0, total));
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long lastEmit = System.currentTimeMillis();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (now - lastEmit >= 200) {
                        lastEmit = now;
                        emit(mission, new Downloading(done, total));
                    }
                }
            } finally {
                out.close();
                response.close();
            }
            if (!part.renameTo(mission.file)) {
                throw new IOException("cannot rename " + part + " to " + mission.file);
            }
            emit(mission, new Downloading(done, done));
            emit(mission, new Succeed(done, done));
        } catch (IOException e) {
            part.delete();
            // A download stopped by delete() or clear() ends quietly.
            if (!call.isCanceled()) {
                emit(mission, new Failed(done, total, e));
            }
        } finally {
            synchronized (mission) {
                mission.running = false;
                mission.call = null;
            }
        }
    }

    private static void emit(Mission mission, Status status) {
        if (DownloadConfig.INSTANCE.isDebug()) {
            Log.d(TAG, mission.url + " " + status);
        }
        mission.status.onNext(status);
    }
}

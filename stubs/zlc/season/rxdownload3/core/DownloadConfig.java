// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3.core;

import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.extension.Extension;

/** Settings for RxDownload. Files are saved in the public Download directory. */
public final class DownloadConfig {

    public static final DownloadConfig INSTANCE = new DownloadConfig();

    private Builder builder;

    private DownloadConfig() {
    }

    public void init(Builder builder) {
        this.builder = builder;
    }

    public boolean isDebug() {
        return builder != null && builder.debug;
    }

    public String getDefaultSavePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public static final class Builder {

        public static final Companion Companion = new Companion();

        private boolean debug;
        private final List<Class<? extends Extension>> extensions = new ArrayList<>();

        private Builder() {
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Downloads always run on RxJava's io threads; no service is started. */
        public Builder enableService(boolean enableService) {
            return this;
        }

        public Builder addExtension(Class<? extends Extension> extension) {
            extensions.add(extension);
            return this;
        }

        public static final class Companion {

            private Companion() {
            }

            public Builder create(Context context) {
                return new Builder();
            }
        }
    }
}

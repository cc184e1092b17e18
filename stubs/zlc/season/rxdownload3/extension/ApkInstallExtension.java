// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3.extension;

import zlc.season.rxdownload3.core.Status;

/** Registered by the app; the app installs APKs itself, so Installed is never emitted here. */
public class ApkInstallExtension implements Extension {

    public static class Installed extends Status {

        public Installed(long downloadSize, long totalSize) {
            super(downloadSize, totalSize);
        }
    }
}

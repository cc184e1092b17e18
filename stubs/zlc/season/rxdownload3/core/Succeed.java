// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3.core;

/** The whole file is on disk. */
public class Succeed extends Status {

    public Succeed(long downloadSize, long totalSize) {
        super(downloadSize, totalSize);
    }
}

// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3.core;

/** Progress of one download, in bytes; the total is -1 while unknown. */
public class Status {

    private final long downloadSize;
    private final long totalSize;

    public Status(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + downloadSize + "/" + totalSize + ")";
    }
}

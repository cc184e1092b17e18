// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3.core;

/** Not started, or deleted. */
public class Normal extends Status {

    public Normal(long downloadSize, long totalSize) {
        super(downloadSize, totalSize);
    }
}

// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3.extension;

/** Marks a class that may be registered with DownloadConfig.Builder.addExtension. */
public interface Extension {
}

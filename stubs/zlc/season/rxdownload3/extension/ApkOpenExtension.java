// Replacement for RxDownload3 (not served by any registry): only the members this project calls,
// written from its callers.
package zlc.season.rxdownload3.extension;

/** Registered by the app; nothing here asks it to open an APK. */
public class ApkOpenExtension implements Extension {
}

// Replacement for xUtils 2 (not served by any registry): only the members this project calls,
// written from its callers.
package com.lidroid.xutils.bitmap;

/** Display settings handed to BitmapLoadCallBack; this project sets none. */
public class BitmapDisplayConfig {
}

// Stand-in for the Xiaomi MiPush client SDK (not served by any registry): only the members this
// project calls, written from its callers.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A pushed message: its title and its extra key/value pairs. */
public class MiPushMessage implements Serializable {

    private String title;
    private Map<String, String> extra = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}

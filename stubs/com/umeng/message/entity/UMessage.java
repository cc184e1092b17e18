// Stand-in for Umeng push's message (see PushAgent): the fields this project reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String title;
    public String text;
    public String after_open;
    public Map<String, String> extra = new HashMap<>();
}

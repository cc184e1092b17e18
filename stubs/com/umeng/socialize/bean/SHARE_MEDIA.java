// Stand-in for the Umeng share SDK (not served by any registry): only the members this project
// uses, written from its callers. Nothing is sent anywhere.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}

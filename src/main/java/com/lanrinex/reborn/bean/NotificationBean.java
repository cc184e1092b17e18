/*
 * Notification response extending BaseBean, with a primitive long id and relation id, push type,
 * receive time, time zone, handled flag, detail and pushUrl.
 */
package com.lanrinex.reborn.bean;

public class NotificationBean extends BaseBean {
    public long id;
    public String pushType;
    public String recTime;
    public String timeZone;
    public boolean isDeal;
    public long relationId;
    public String detail;
    public String pushUrl;

    /**
     * Unlike NewsEntity, id and relationId here are primitives, so they print 0 rather than null
     * when never set.
     */
    @Override
    public String toString() {
        return "ZNotification{" +
               "id=" + id +
               ", pushType='" + pushType + '\'' +
               ", recTime='" + recTime + '\'' +
               ", timeZone='" + timeZone + '\'' +
               ", isDeal=" + isDeal +
               ", relationId=" + relationId +
               ", detail='" + detail + '\'' +
               ", pushUrl='" + pushUrl + '\'' +
               '}';
    }
}

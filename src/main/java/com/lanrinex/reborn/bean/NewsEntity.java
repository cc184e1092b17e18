/*
 * Push message record: boxed id and relation id, push type, receive time and time zone, a handled
 * flag, url, detail text and an int inquiry id.
 */
package com.lanrinex.reborn.bean;

public class NewsEntity {
    public Long id;
    public String pushType;
    /**
     * 推送信息接收时间
     */
    public String recTime;
    public String timeZone;
    public boolean isDeal;

    public Long relationId;
    public String url;
    public String detail;
    public int inquiryId;

    public Long getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Getter for the primitive isDeal, which is false until it is set.
     */
    public boolean isIsDeal() {
        return isDeal;
    }

    /**
     * Prints every field. The boxed id and relationId show null when unset, while inquiryId shows
     * 0.
     */
    @Override
    public String toString() {
        return "NewsEntity{" +
               "id=" + id +
               ", pushType='" + pushType + '\'' +
               ", recTime='" + recTime + '\'' +
               ", timeZone='" + timeZone + '\'' +
               ", isDeal=" + isDeal +
               ", relationId=" + relationId +
               ", url='" + url + '\'' +
               ", detail='" + detail + '\'' +
               ", inquiryId=" + inquiryId +
               '}';
    }
}

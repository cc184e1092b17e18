package com.lanrinex.reborn.push;

import java.io.Serializable;

/**
 * A push notification the user tapped, handed to MainActivity in the "zNotification" extra.
 * detail is the text the notification showed.
 */
public class ZNotification implements Serializable {

    public Long id;
    public int inquiryId;
    public String pushType;
    public String pushUrl;
    public String recTime;
    public Long relationId;
    public String detail;

    @Override
    public String toString() {
        return "ZNotification{id=" + id + ", inquiryId=" + inquiryId + ", pushType='" + pushType
                + "', pushUrl='" + pushUrl + "', recTime='" + recTime + "', relationId=" + relationId
                + ", detail='" + detail + "'}";
    }
}

/*
 * Request holding an access_session and a time_zone string.
 */
package com.lanrinex.reborn.bean;

public class TimeZoneReq extends BaseEntity {
    public String access_session;
    public String time_zone;

    public TimeZoneReq(String access_session, String time_zone) {
        this.access_session = access_session;
        this.time_zone = time_zone;
    }

    /**
     * Leaves both fields null for callers that fill them afterwards.
     */
    public TimeZoneReq() {
    }
}

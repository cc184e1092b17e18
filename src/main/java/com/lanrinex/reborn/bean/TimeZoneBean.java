package com.lanrinex.reborn.bean;

/**
 * Reply to the time zone upload; it carries a new session on success.
 */
public class TimeZoneBean extends BaseBean {
    private String access_session;

    public String getAccess_session() {
        return access_session;
    }
}

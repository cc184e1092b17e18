/*
 * Paging request: page size and page type, a nullable Long index, a month, a device version and
 * the session.
 */
package com.lanrinex.reborn.bean;

public class MaiPage {

    public int page_size;
    public String page_type;
    public Long index;
    public String month;
    public int device_version ;
    public String access_session;

}

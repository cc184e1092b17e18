/*
 * Request body that pairs a nullable boxed id with an access_session string.
 */
package com.lanrinex.reborn.bean;

public class IdSessionReq {
    public Integer id;
    public String access_session;

}

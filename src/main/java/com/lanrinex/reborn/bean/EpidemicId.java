/*
 * Request body naming a registration by registerId, together with an access session.
 */
package com.lanrinex.reborn.bean;

public class EpidemicId  extends BaseEntity{
    public String registerId;
    public String access_session;
}

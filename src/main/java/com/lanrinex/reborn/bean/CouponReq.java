/*
 * Request body with an int id, an access session and a boxed coupon value that can be left null.
 */
package com.lanrinex.reborn.bean;

public class CouponReq {
    public int id;
    public String access_session;
    public Integer coupon;
}

/*
 * Carries an order id and an access_session, both as Strings.
 */
package com.lanrinex.reborn.bean;

public class StripeOrder extends BaseEntity {

    /**
     * orderId : 3947685
     */

    public String orderId;
    public String access_session;
}

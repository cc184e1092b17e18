/*
 * Carries a secret string, a status flag and a list of EphemeralKey.MethodsBean cards.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class StripeSecret extends BaseEntity {

    public String secret;
    public boolean status;
    public List<EphemeralKey.MethodsBean> cards;
}

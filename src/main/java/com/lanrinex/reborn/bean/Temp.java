/*
 * Holds a secret string and a status flag, the same pair StripeSecret carries, but without cards.
 */
package com.lanrinex.reborn.bean;

public class Temp {

    public String secret;
    public boolean status;
}

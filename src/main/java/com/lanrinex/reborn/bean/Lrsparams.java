/*
 * Request that carries left and right strings together with an access_session.
 */
package com.lanrinex.reborn.bean;

public class Lrsparams {
    public String left;
    public String right;
    public String access_session;
}

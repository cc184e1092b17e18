/*
 * Plain holder for a token reply: access and refresh tokens, an int expires_in, scope and two
 * session strings.
 */
package com.lanrinex.reborn.bean;

public class BaiDuToken {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String scope;
    public String session_key;
    public String session_secret;
}

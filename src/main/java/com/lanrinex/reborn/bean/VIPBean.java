/*
 * Holds membership fields as public values and implements Serializable so instances can go through
 * Java serialization. Every field except is_remote, which is an Integer, is a String.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;

public class VIPBean implements Serializable {
    // {"vip_type":1,"vip_status":2,"vip_start_time":1630298388477,"vip_level":"","vip":true,"vip_id":2,"vip_expire":1630470988,"is_remote":true}
    public String vip_id;
    public String vip_type;
    public String vip_status;
    public String vip_start_time;
    public String vip_level;
    public String vip_expire;
    public Integer is_remote;
    public String vip;

}

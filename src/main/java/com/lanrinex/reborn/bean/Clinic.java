/*
 * Clinic record with int ids, a code, short and full names, an int gid, an int bgResId and a tip
 * string.
 */
package com.lanrinex.reborn.bean;

public class Clinic extends BaseEntity {
    public int id;
    public String code;
    public String name;
    public String full_name;
    public int gid;
    public int bgResId;
    public String tip;
}

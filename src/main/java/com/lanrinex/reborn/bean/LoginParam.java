/*
 * Login request with an id, name, password, area code and an int system id.
 */
package com.lanrinex.reborn.bean;

public class LoginParam extends BaseEntity {
    public String id;
    public String name;
    public String password;
    public String areaCode;
    public int systemId;


}

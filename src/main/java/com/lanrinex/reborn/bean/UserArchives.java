package com.lanrinex.reborn.bean;

/**
 * Primitive booleans, so both are false unless set.
 */
public class UserArchives extends BaseEntity {


    /**
     * account : true
     * address : false
     */

    public boolean account;
    public boolean address;
}

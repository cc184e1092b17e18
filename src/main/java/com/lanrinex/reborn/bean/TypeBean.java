/*
 * Holds a single int type, which is 0 until assigned.
 */
package com.lanrinex.reborn.bean;

public class TypeBean {

    /**
     * type : 3
     */

    public int type;
}

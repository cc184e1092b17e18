/*
 * Adds a single int id to the raw BaseBean type.
 */
package com.lanrinex.reborn.bean;

public class IDBean extends BaseBean{

    public int id;

}

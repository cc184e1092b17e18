/*
 * Adds one uuid string to the raw BaseBean type.
 */
package com.lanrinex.reborn.bean;

public class MeasureUUID extends BaseBean{
    public String uuid;
}

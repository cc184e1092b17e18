/*
 * Raw BaseBean response extended with a device name and a selected flag.
 */
package com.lanrinex.reborn.bean;

public class DeviceBean extends BaseBean{
    public String name;
    public boolean selected;
}

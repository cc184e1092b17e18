/*
 * Wraps a FastBle BleDevice together with a selected flag.
 */
package com.lanrinex.reborn.bean;

import com.clj.fastble.data.BleDevice;

import java.io.Serializable;

public class BleDeviceS implements Serializable {
    public BleDevice mDevice;
    public boolean selected;
}

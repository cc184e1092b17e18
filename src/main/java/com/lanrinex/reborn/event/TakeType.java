/*
 * Event carrying one string value in its takeType field.
 */
package com.lanrinex.reborn.event;

public class TakeType {

    public String takeType;

    public TakeType(String takeType) {
        this.takeType = takeType;
    }
}

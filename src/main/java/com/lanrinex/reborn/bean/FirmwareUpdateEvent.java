/*
 * Carries one firmware update outcome as an int code that callers pick from the four constants
 * below.
 */
package com.lanrinex.reborn.bean;

public class FirmwareUpdateEvent {
    public static final int UPDATE_SUCCESS = 1;
    public static final int UPDATE_FAILED = 2;
    public static final int UPDATE_RECONNECT_FAILED = 3;
    public static final int UPDATE_RECONNECT_SUCCESS = 4;

    /**
     * Stores type exactly as given; nothing checks that it is one of the four codes.
     */
    public FirmwareUpdateEvent(int type) {
        this.type = type;
    }


    public int type;
}

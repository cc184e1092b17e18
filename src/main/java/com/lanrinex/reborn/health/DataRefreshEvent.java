/*
 * Carries a refresh outcome in status: HAS_DATA (0) or NO_DATA (1).
 */
package com.lanrinex.reborn.health;

public class DataRefreshEvent {
    public static final int NO_DATA = 1;
    public static final int HAS_DATA = 0;

    public int status;

    public DataRefreshEvent(int status) {
        this.status = status;
    }
}

/*
 * Event with one flag telling receivers whether telehealth is active.
 */
package com.lanrinex.reborn.event;

public class InTelehealthEvent {
    public boolean inTelehealth;

    public InTelehealthEvent(boolean inTelehealth) {
        this.inTelehealth = inTelehealth;
    }
}

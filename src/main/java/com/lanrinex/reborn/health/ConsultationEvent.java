/*
 * Carries a response code and an optional id; the one-argument constructor leaves id at zero.
 */
package com.lanrinex.reborn.health;

public class ConsultationEvent {
    public int respCode;
    public long id;

    public ConsultationEvent(int respCode) {
        this.respCode = respCode;
    }

    public ConsultationEvent(int respCode, long id) {
        this.respCode = respCode;
        this.id = id;
    }
}

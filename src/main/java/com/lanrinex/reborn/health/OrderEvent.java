/*
 * Event carrying an int id; OrderListFragment reloads its list whenever one arrives.
 */
package com.lanrinex.reborn.health;

public class OrderEvent {
    public int id;

    public OrderEvent() {
    }

    public OrderEvent(int id) {
        this.id = id;
    }
}

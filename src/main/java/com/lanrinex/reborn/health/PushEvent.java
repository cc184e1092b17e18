/*
 * Event holding one push type string, set at construction.
 */
package com.lanrinex.reborn.health;

public class PushEvent {
    public String pushType;
    public PushEvent(String pushType){
        this.pushType = pushType;
    }

}

package com.weldelio.ble;

/**
 * EventBus event: the device's battery level in percent.
 */
public class BatteryEvent {
    public int battery;

    public BatteryEvent(int battery) {
        this.battery = battery;
    }
}

package com.weldelio.ble;

/**
 * EventBus event about the device link. type 1: disconnected during a measurement of
 * mMeasureType, 2: device fault.
 */
public class BleEvent {
    public int type;
    public BleController.MeasureType mMeasureType = BleController.MeasureType.PULSE;

    public BleEvent(int type) {
        this.type = type;
    }

    public BleEvent(int type, BleController.MeasureType measureType) {
        this.type = type;
        this.mMeasureType = measureType;
    }
}

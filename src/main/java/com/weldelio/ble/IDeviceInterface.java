package com.weldelio.ble;

/**
 * Device reports: work status and battery, versions, low battery, sensor failure.
 */
public interface IDeviceInterface {

    void onStatus(int status, int battery);

    void onVersion(int hardwareVersion, int firmwareVersion, int dataVersion, int channel);

    void onLowPowerNotify(int power);

    void onInitSensorFailed();
}

package com.weldelio.ble;

/**
 * Events of a YModem firmware transfer. onDataReady hands over bytes to write to the device.
 */
public interface YModemStatusListener {

    void onStatusChange(BleController.UpdateStatus status);

    void onDataReady(byte[] data);

    void onProgress(int count, int total);

    void onSuccess();

    void onFailed(String message);
}

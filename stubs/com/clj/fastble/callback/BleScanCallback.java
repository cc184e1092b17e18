// Stand-in for FastBle (not served by any registry): only the members this project calls, written
// from its callers. No radio is used; see BleManager.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Every device seen, before the scan rule's name filter. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** A device that passes the scan rule, reported once per scan. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}

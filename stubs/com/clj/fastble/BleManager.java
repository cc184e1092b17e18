// Stand-in for FastBle (not served by any registry): only the members this project calls, written
// from its callers. No radio is used; see below.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in BLE manager. Devices exist only when a test or a run adds them with addStandInDevice;
 * scans report those, connect reaches only those. Notification bytes come only from
 * pushNotification, and every write is kept for getWrittenData. Callbacks run on the main thread.
 */
public class BleManager {

    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BleDevice, BluetoothGatt> devices = new LinkedHashMap<>();
    private final Map<BleDevice, BleGattCallback> connected = new HashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private final Map<BleDevice, List<byte[]>> written = new HashMap<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            finishScan();
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    // ---- entry for tests and runs ----

    /** Makes a device appear in scans; gatt is what getBluetoothGatt returns once it is connected. */
    public synchronized BleDevice addStandInDevice(String name, String mac, BluetoothGatt gatt) {
        final BleDevice device = new BleDevice(name, mac);
        devices.put(device, gatt);
        if (scanCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    report(device);
                }
            });
        }
        return device;
    }

    /** Delivers data as a notification of the characteristic, if the app subscribed to it. */
    public synchronized boolean pushNotification(BleDevice device, String serviceUuid, String notifyUuid,
                                                 final byte[] data) {
        final BleNotifyCallback callback = connected.containsKey(device)
                ? notifyCallbacks.get(key(device, serviceUuid, notifyUuid)) : null;
        if (callback == null) return false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCharacteristicChanged(data);
            }
        });
        return true;
    }

    /** Every byte array the app wrote to the device, in order. */
    public synchronized List<byte[]> getWrittenData(BleDevice device) {
        List<byte[]> data = written.get(device);
        return data == null ? new ArrayList<byte[]>() : new ArrayList<>(data);
    }

    // ---- FastBle calls ----

    public void init(Application application) {
    }

    /**
     * The log switch, reconnect count and operate timeout are ignored and nothing is stored.
     * FastBle applies the reconnect count and timeout to its real connections and operations.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public synchronized void scan(final BleScanCallback callback) {
        if (scanCallback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanStarted(false);
                }
            });
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        final List<BleDevice> present = new ArrayList<>(devices.keySet());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
                for (BleDevice device : present) {
                    report(device);
                }
            }
        });
        handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    public synchronized void cancelScan() {
        if (scanCallback == null) return;
        handler.removeCallbacks(scanTimeout);
        handler.post(scanTimeout);
    }

    private synchronized void report(BleDevice device) {
        if (scanCallback == null || scanResults.contains(device)) return;
        scanCallback.onLeScan(device);
        if (scanRule.acceptsName(device.getName())) {
            scanResults.add(device);
            scanCallback.onScanning(device);
        }
    }

    private void finishScan() {
        BleScanCallback callback;
        List<BleDevice> results;
        synchronized (this) {
            callback = scanCallback;
            results = new ArrayList<>(scanResults);
            scanCallback = null;
        }
        if (callback != null) {
            callback.onScanFinished(results);
        }
    }

    /**
     * Any device added with addStandInDevice connects at once, and any other device fails with
     * code 102. The Bluetooth state, timeouts and retries play no part, unlike FastBle, which
     * opens a real GATT connection.
     */
    public synchronized BluetoothGatt connect(final BleDevice device, final BleGattCallback callback) {
        callback.onStartConnect();
        if (device == null || !devices.containsKey(device)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(device, new BleException(102, "no such device"));
                }
            });
            return null;
        }
        final BluetoothGatt gatt = devices.get(device);
        connected.put(device, callback);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
        return gatt;
    }

    public synchronized void disconnect(final BleDevice device) {
        final BleGattCallback callback = connected.remove(device);
        if (callback == null) return;
        String prefix = device.getMac() + "|";
        for (String key : new ArrayList<>(notifyCallbacks.keySet())) {
            if (key.startsWith(prefix)) notifyCallbacks.remove(key);
        }
        final BluetoothGatt gatt = devices.get(device);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDisConnected(true, device, gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    public synchronized boolean isConnected(BleDevice device) {
        return connected.containsKey(device);
    }

    public synchronized BluetoothGatt getBluetoothGatt(BleDevice device) {
        return connected.containsKey(device) ? devices.get(device) : null;
    }

    /**
     * Subscribing only stores the callback under the mac, service and characteristic key. No
     * descriptor is written, and data arrives only through pushNotification.
     */
    public synchronized void notify(BleDevice device, String serviceUuid, String notifyUuid,
                                    final BleNotifyCallback callback) {
        if (!connected.containsKey(device)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onNotifyFailure(new BleException(100, "device not connected"));
                }
            });
            return;
        }
        notifyCallbacks.put(key(device, serviceUuid, notifyUuid), callback);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifySuccess();
            }
        });
    }

    public synchronized void write(BleDevice device, String serviceUuid, String writeUuid, final byte[] data,
                                   final BleWriteCallback callback) {
        if (data == null || !connected.containsKey(device)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailure(new BleException(100, "device not connected or no data"));
                }
            });
            return;
        }
        List<byte[]> list = written.get(device);
        if (list == null) {
            list = new ArrayList<>();
            written.put(device, list);
        }
        list.add(data.clone());
        // Nothing is sent. The data is cut into packets of up to 20 bytes, and every packet is
        // reported in one main-thread run. For example, 45 bytes give (45 + 19) / 20 = 3 packets
        // of 20, 20 and 5 bytes, and an empty array gives one empty packet.
        final int total = Math.max(1, (data.length + PACKET_SIZE - 1) / PACKET_SIZE);
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < total; i++) {
                    int from = i * PACKET_SIZE;
                    byte[] packet = new byte[Math.min(PACKET_SIZE, data.length - from)];
                    System.arraycopy(data, from, packet, 0, packet.length);
                    callback.onWriteSuccess(i + 1, total, packet);
                }
            }
        });
    }

    private static String key(BleDevice device, String serviceUuid, String characteristicUuid) {
        return device.getMac() + "|" + serviceUuid.toLowerCase() + "|" + characteristicUuid.toLowerCase();
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}

package com.lanrinex.reborn.measure;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.view.MainActivity;
import com.weldelio.ble.BleController;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The measure and report jobs' steps: a new user's home tab, a stand-in pulse device with Bluetooth
 * and location on, and the device's side of the link (its frames, the app's requests).
 */
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
abstract class MeasureSupport extends AppTestSupport {

    /** The measure id the pulse screens give the device: 11111111. */
    static final byte[] ID = {0, (byte) 0xA9, (byte) 0x8A, (byte) 0xC7};

    private int read;

    /** Logs a new user in, picks a disease type as the home tab asks, and opens a home tile. */
    void home(String tile) throws Exception {
        MainActivity main = loggedIn();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        settle();
        click("2型糖尿病");
        click("确定");
        click(tile);
    }

    /** A device in range that offers the pulse service; Bluetooth and location are on and allowed. */
    static BleDevice device(String name) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        String mac = String.format("00:11:22:%02X:%02X:%02X", new Random().nextInt(256), new Random().nextInt(256), new Random().nextInt(256));
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleController.DEV_SERVICE_UUID), 0);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BleController.APP_DATA_BUFF_UUID), 0, 0));
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        return BleManager.getInstance().addStandInDevice(name, mac, gatt);
    }

    /**
     * Scans on the screen, picks the device and connects; the device then reports its status (1,
     * battery) and its versions when the app asks.
     */
    void connect(Activity screen, BleDevice device, int hardware, int firmware, int battery) throws Exception {
        click(screen.findViewById(R.id.tv_scan));
        click(device.getName());
        click("连接");
        next(device, 0x01);
        push(device, frame(1, 1, battery));
        next(device, 0xF0);
        push(device, frame(240, hardware >> 24, hardware >> 16, hardware >> 8, hardware, 0, 0, 0, firmware, 0, 1));
    }

    /** Waits for the app's next write to the device with this command and returns its body. */
    byte[] next(BleDevice device, int command) throws Exception {
        waitFor("command " + command, () -> {
            List<byte[]> w = BleManager.getInstance().getWrittenData(device);
            while (read < w.size() && (w.get(read).length < 10 || (w.get(read)[7] & 0xFF) != command)) read++;
            return read < w.size();
        });
        byte[] f = BleManager.getInstance().getWrittenData(device).get(read++);
        return Arrays.copyOfRange(f, 8, f.length - 2);
    }

    /** Sends data as the device's notification and lets the app handle it. */
    void push(BleDevice device, byte[] data) throws Exception {
        BleManager.getInstance().pushNotification(device, BleController.DEV_SERVICE_UUID, BleController.DEV_DATA_BUFF_UUID, data);
        settle();
    }

    static byte[] frame(int type, int... body) {
        byte[] b = new byte[body.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) body[i];
        return frame(type, b);
    }

    /** A device frame: AA55AA55, its length, serial 0, type, body, CRC-16/XMODEM of the bytes before it. */
    static byte[] frame(int type, byte[] body) {
        byte[] f = new byte[10 + body.length];
        f[0] = f[2] = (byte) 0xAA;
        f[1] = f[3] = 0x55;
        f[4] = (byte) (f.length >> 8);
        f[5] = (byte) f.length;
        f[7] = (byte) type;
        System.arraycopy(body, 0, f, 8, body.length);
        int crc = crc(f, 0, f.length - 2);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    static int crc(byte[] b, int from, int to) {
        int crc = 0;
        for (int i = from; i < to; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    /** A result frame (type 4): the measure id, then the result as JSON. */
    static byte[] result(String json) {
        byte[] j = json.getBytes(java.nio.charset.StandardCharsets.UTF_8), b = new byte[4 + j.length];
        System.arraycopy(j, 0, b, 4, j.length);
        return frame(4, b);
    }

    /** Taps a row of a list that reacts to touches rather than clicks. */
    void tap(View row) throws Exception {
        View list = (View) row.getParent();
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}

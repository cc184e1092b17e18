/*
 * Robolectric tests that feed frames to BleController through a connected BleManager device and
 * check what reaches the app's listener interfaces, plus a table check of RepoArrowUtil. link sets
 * up the device and installs listeners that write into the shared events list and result array.
 * Each frame test therefore calls link first and then asserts on those two fields. Commands the
 * controller writes back to the device are read with next and with BleManager's written data.
 */
package com.lanrinex.reborn.measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.view.View;
import android.widget.ImageView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.eNumber.RepoValType;
import com.lanrinex.reborn.util.transaction.RepoArrowUtil;
import com.weldelio.bean.PulseCharacter;
import com.weldelio.bean.PulseFigure;
import com.weldelio.bean.Pulsebean;
import com.weldelio.bean.SanBuJiuHou;
import com.weldelio.bean.TotalPulse;
import com.weldelio.ble.BleController;
import com.weldelio.ble.IDeviceInterface;
import com.weldelio.ble.IMeasureListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How BleController reads the device's frames (the app's measure screens get what it reports),
 * and the report arrows' ranges.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest extends MeasureSupport {

    /**
     * Status, pressure, wave and failure reports as one-line strings, in the order they arrive.
     */
    final List<String> events = new ArrayList<>();
    /**
     * The last onPulseResult arguments in order: bean, figure, the nine entries, features and
     * overall pulse. Null until a result arrives.
     */
    Object[] result;
    BleController controller;

    /**
     * Frames split over notifications are joined, a damaged frame is dropped; a result is held
     * until the overall pulse frame and then given with its figure, features and overall pulse; the
     * device's san bu jiu hou replies are answered with the next of the nine commands of
     * R.array.sanBuJiuHouCommand; a failed result is reported as failed.
     */
    @Test
    public void pulseFrames() throws Exception {
        BleDevice device = link();
        controller.setMeasureId(11111111);
        controller.startMeasure();
        // The event strings show each wave frame as a level followed by cun, guan and chi pairs;
        // for the first, 75 with [3, 1] [5, 2] [8, 0].
        byte[] wave = frame(18, 75, 3, 1, 5, 2, 8, 0), damaged = frame(18, 1, 1, 1, 1, 1, 1, 1);
        // The frame is split after byte 10 over two notifications, yet gives a single wave event.
        push(device, Arrays.copyOf(wave, 10));
        push(device, Arrays.copyOfRange(wave, 10, wave.length));
        // Flipping one bit of byte 9 damages the frame, and it yields no event.
        damaged[9] ^= 1;
        push(device, damaged);
        push(device, frame(18, 60, 2, 0, 2, 0, 2, 0));
        assertEquals(Arrays.asList("wave [3, 1] [5, 2] [8, 0] 75", "wave [2, 0] [2, 0] [2, 0] 60"), events);

        // A successful result is held rather than reported.
        push(device, result("{\"success\":true,\"score\":86}"));
        // Each buffer size matches its contents: 12 shorts, a short and a byte make 27; 18 shorts
        // and two spare bytes make 38; ten byte-and-short pairs make 30.
        ByteBuffer figure = ByteBuffer.allocate(27), features = ByteBuffer.allocate(38), total = ByteBuffer.allocate(30);
        // The twelve figure values run from 1000 to 2221 in steps of 111; the asserts read them
        // divided by 100, so 1888 becomes 18.88 and 2221 becomes 22.21.
        for (int i = 0; i < 12; i++) figure.putShort((short) (1000 + 111 * i));
        // 5000 comes back as shu 50 of the first entry, and 72 as the heart rate.
        figure.putShort((short) 5000).put((byte) 72);
        push(device, frame(56, figure.array()));
        // Feature values run from 0 to 170; chi_solid reads the last one (170) and guan_amp_max
        // the seventh (60).
        for (int i = 0; i < 18; i++) features.putShort((short) (10 * i));
        push(device, frame(54, features.array()));
        // Figure and features alone do not release the result.
        assertNull(result);
        // Of the ten entries, the last one (byte 9, short 900) is what kong holds in the server
        // data.
        for (int i = 0; i < 10; i++) total.put((byte) i).putShort((short) (100 * i));
        push(device, frame(58, total.array()));
        PulseFigure f = (PulseFigure) result[1];
        assertEquals(86, ((Pulsebean) result[0]).score, 0);
        assertEquals(18.88, f.cgcs.get(2).xian, 0.001);
        assertEquals(15.55, f.cgcs.get(1).hua, 0.001);
        assertEquals(22.21, f.cgcs.get(2).shi, 0.001);
        assertEquals(50, f.cgcs.get(0).shu, 0);
        assertEquals(72, f.heartRate);
        assertEquals(170, ((PulseCharacter) result[3]).chi_solid);
        assertEquals(60, ((PulseCharacter) result[3]).guan_amp_max);
        assertArrayEquals(new Object[]{9, 900}, ((TotalPulse) result[4]).toServerData().kong);

        // The eight commands expected after the first eight replies; no command follows the ninth.
        int[][] commands = {{0, 1}, {0, 2}, {1, 0}, {1, 1}, {1, 2}, {2, 0}, {2, 1}, {2, 2}};
        for (int i = 0; i < 9; i++) {
            // Each reply ends with 0x10 plus its index. The stored data strings are those bytes
            // written in hex, so the first reads 10 and the ninth 18.
            push(device, frame(5, 0, 0xA9, 0x8A, 0xC7, 0, 0, 0x10 + i));
            if (i < 8)
                assertArrayEquals(new byte[]{ID[0], ID[1], ID[2], ID[3], (byte) commands[i][0], (byte) commands[i][1]}, next(device, 0x05));
        }
        List<SanBuJiuHou> nine = (List<SanBuJiuHou>) result[2];
        assertEquals(Arrays.asList("10", "18"), Arrays.asList(nine.get(0).data, nine.get(8).data));

        // A failed result is reported at once, with its cun flag.
        push(device, result("{\"success\":false,\"cun\":false}"));
        assertEquals("failed false", events.get(events.size() - 1));
    }

    /**
     * A blood pressure measurement: the pressure in hundredths, rounded, from frames long enough
     * to hold it; the result is asked for once when the device reports it has deflated, and is
     * given as soon as it comes.
     */
    @Test
    public void bloodPressureFrames() throws Exception {
        BleDevice device = link();
        controller.startMeasureBloodPressure();
        // Bytes 0x30 0x39 are 12345 hundredths, reported as 123; 0x30 0x57 are 12375, which rounds
        // to 124.
        push(device, frame(32, 0, 0, 0, 0, 0x30, 0x39, 0, 0, 0, 0));
        // This frame is too short to hold the pressure, so it gives no event.
        push(device, frame(32, 0, 0, 0, 0, 0x40, 0, 0));
        push(device, frame(32, 0, 0, 0, 0, 0x30, 0x57, 0, 0, 0, 0));
        // A status 4 frame and then two status 5 frames; each is reported with its second byte as
        // the battery.
        push(device, frame(1, 4, 60));
        push(device, frame(1, 5, 60));
        push(device, frame(1, 5, 60));
        assertEquals(Arrays.asList("pressure 123", "pressure 124", "status 4 60", "status 5 60", "status 5 60"), events);
        next(device, 0x04);
        // Only one written command has 4 in byte 7, the result request, so the repeated status 5
        // adds none.
        assertEquals(1, BleManager.getInstance().getWrittenData(device).stream().filter(w -> w[7] == 4).count());
        push(device, result("{\"success\":true,\"blood_sys\":128,\"blood_dia\":82,\"heart_rate\":70}"));
        Pulsebean reading = (Pulsebean) result[0];
        assertEquals(Arrays.asList(128, 82, 70), Arrays.asList(reading.blood_sys, reading.blood_dia, reading.heart_rate));
        // A blood pressure result comes without a pulse figure.
        assertNull(result[1]);
        // Cleared so the next push shows whether an overall pulse frame starts another result; it
        // does not.
        result = null;
        push(device, frame(58, new byte[30]));
        assertNull(result);
    }

    /**
     * The report arrows: blue below a value's range, red from its upper bound, none inside it or
     * without a value; items with no range of their own use [0, 1).
     */
    @Test
    public void reportArrows() {
        ImageView arrow = new ImageView(RuntimeEnvironment.getApplication());
        arrow.setId(R.id.iv_arrow);
        // Each case is an item, a value and the expected drawable, with 0 meaning no arrow. For
        // TANG_HUA_XHDB, 3.99 is below the range and 4.0 is its lower bound; 5.18 is the DAN_GC
        // upper bound. The NIAO_TANG cases fit [0, 1): 0.5 is inside and 1.0 is at the bound.
        Object[][] cases = {{RepoValType.TANG_HUA_XHDB, 3.99, R.drawable.repo_arrow_blue}, {RepoValType.TANG_HUA_XHDB, 4.0, 0},
                {RepoValType.TANG_HUA_XHDB, 6.35, R.drawable.repo_arrow_red}, {RepoValType.DAN_GC, 5.17, 0}, {RepoValType.DAN_GC, 5.18, R.drawable.repo_arrow_red},
                {RepoValType.C_TAI, 0.36, R.drawable.repo_arrow_blue}, {RepoValType.YI_DS, 24.8, 0}, {RepoValType.GAN_YSZ, null, 0},
                {RepoValType.NIAO_TANG, 0.5, 0}, {RepoValType.NIAO_TANG, 1.0, R.drawable.repo_arrow_red}};
        for (Object[] c : cases) {
            RepoArrowUtil.set((RepoValType) c[0], arrow, (Double) c[1]);
            String which = Arrays.toString(c);
            // No arrow means INVISIBLE, so the view keeps its space; a drawable is checked only
            // when an arrow is expected.
            assertEquals(which, (int) c[2] == 0 ? View.INVISIBLE : View.VISIBLE, arrow.getVisibility());
            if ((int) c[2] != 0) assertEquals(which, c[2], shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
    }

    /** A connected stand-in device that the controller listens to, its reports recorded. */
    BleDevice link() throws Exception {
        // The device is connected through BleManager with a callback that ignores every connection
        // event.
        BleDevice device = device("TY-R");
        controller = BleController.getInstance();
        BleManager.getInstance().connect(device, new BleGattCallback() {
            public void onStartConnect() {
            }

            public void onConnectFail(BleDevice d, BleException e) {
            }

            public void onConnectSuccess(BleDevice d, BluetoothGatt gatt, int status) {
            }

            public void onDisConnected(boolean active, BleDevice d, BluetoothGatt gatt, int status) {
            }
        });
        // settle runs the queued connection before the controller is given the device and its
        // listeners.
        settle();
        controller.setBleDevice(device);
        controller.setIBLEInterface(new IDeviceInterface() {
            // Only status reports are recorded here; version, low power and sensor-failure calls
            // are ignored.
            public void onStatus(int status, int battery) {
                events.add("status " + status + " " + battery);
            }

            public void onVersion(int hardware, int firmware, int data, int channel) {
            }

            public void onLowPowerNotify(int power) {
            }

            public void onInitSensorFailed() {
            }
        });
        controller.setIMeasureListener(new IMeasureListener() {
            public void onStartMeasure() {
            }

            public void onProgress(int progress) {
            }

            // Real-time pressure and wave readings are recorded as events; start, progress, cancel
            // and timeout are ignored.
            public void onRealTimePressureGet(int pressure) {
                events.add("pressure " + pressure);
            }

            public void onRealTimeWaveGet(int[] cun, int[] guan, int[] chi, int level) {
                events.add("wave " + Arrays.toString(cun) + " " + Arrays.toString(guan) + " " + Arrays.toString(chi) + " " + level);
            }

            public void onCancelMeasure() {
            }

            public void onTimeOut() {
            }

            public void onPulseResult(Pulsebean bean, PulseFigure figure, ArrayList<SanBuJiuHou> nine, PulseCharacter features, TotalPulse total) {
                // The nine entries are copied into a new list at the moment of the call.
                result = new Object[]{bean, figure, nine == null ? null : new ArrayList<>(nine), features, total};
            }

            public void onMeasureFailed(Pulsebean bean) {
                // A failure records the bean's cun flag, or null when there is no bean.
                events.add("failed " + (bean == null ? null : bean.cun));
            }
        });
        // Lets any work the new listeners queued run before the test pushes frames.
        settle();
        return device;
    }
}

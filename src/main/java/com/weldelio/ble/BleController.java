/*
 * Singleton that drives one BLE measuring device through FastBle. It frames commands and writes
 * them to the APP_DATA_BUFF_UUID characteristic, and it subscribes to DEV_DATA_BUFF_UUID
 * notifications. Those notifications are reassembled into frames and dispatched by type byte to
 * parsers that fill result beans and call the registered listeners. Call init with the Application
 * first, then setBleDevice with a connected device so the subscription exists. Measurement,
 * low-power and buffer state live in instance fields shared by all methods and reset by clearData
 * and recycle. During a firmware update, mTransType is UPDATE: incoming bytes go to a YModem
 * transfer instead of the frame parser until the transfer ends.
 */
package com.weldelio.ble;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Environment;
import android.os.Handler;

import com.weldelio.R;
import com.weldelio.bean.PulseCharacter;
import com.weldelio.bean.PulseFigure;
import com.weldelio.bean.Pulsebean;
import com.weldelio.bean.SanBuJiuHou;
import com.weldelio.bean.TotalPulse;
import com.weldelio.update.YModem;
import com.lanrinex.reborn.util.LogUtil;
import com.weldelio.util.ToastUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleController {

    private static final String TAG = "BleController";
    private static BleController instance;

    private Application mApplication;

    /**
     * Set only from byte 9 of a status frame, and 0 until the first one arrives. recycle does not
     * reset it.
     */
    private int battery;
    private int yjversion;
    private int gjversion;
    private int sjversion;
    private int channel;
    /**
     * Nothing in this class changes this flag apart from setConnected, so it holds only what
     * callers report. recycle leaves it as it is.
     */
    private boolean isConnected = false;
    /**
     * True from a start command until stopMeasure, cancelMeasure, disconnect or clearData. While
     * it is true, status frames skip the low-power check.
     */
    private boolean isMeasuring;
    private MeasureType mMeasureType;

    /**
     * Firmware image used by update(). When it is null, update() only shows a toast and stays in
     * NORMAL mode.
     */
    File mFile;

    /**
     * Service holding both characteristics below. initBle subscribes to DEV_DATA_BUFF_UUID for
     * incoming data, and write sends every outgoing frame to APP_DATA_BUFF_UUID.
     */
    public static final String DEV_SERVICE_UUID = "0000FFF0-0000-1000-8000-00805F9B34FB";
    public static final String DEV_DATA_BUFF_UUID = "0000FFF1-0000-1000-8000-00805F9B34FB";
    public static final String APP_DATA_BUFF_UUID = "0000FFF2-0000-1000-8000-00805F9B34FB";

    private IDeviceInterface mIDeviceInterface;
    private IMeasureListener mIMeasureListener;

    private BleDevice bleDevice;
    private BluetoothGattService bluetoothGattService;
    private BluetoothGattCharacteristic characteristic;

    private UpdateStatus mStatus = UpdateStatus.IDLE;
    private TransType mTransType = TransType.NORMAL;

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setUpdateFile(File file) {
        mFile = file;
    }

    /**
     * -1 means no device type. Only setConnectedDeviceType changes it, and recycle puts it back to
     * -1.
     */
    private int connectedDeviceType = -1;

    public int getConnectedDeviceType() {
        return connectedDeviceType;
    }

    public void setConnectedDeviceType(int connectedDeviceType) {
        this.connectedDeviceType = connectedDeviceType;
    }

    private int targetVersion = -1;

    public int getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(int targetVersion) {
        this.targetVersion = targetVersion;
    }

    /**
     * Built once when the class loads, from the external storage directory plus a ble_bin folder.
     * update() takes its file from setUpdateFile, not from this path.
     */
    public static final String FIRMWARE_PATH = Environment.getExternalStorageDirectory() + File.separator + "ble_bin";

    public int getBattery() {
        return battery;
    }

    public int getYjversion() {
        return yjversion;
    }

    public int getSjversion() {
        return sjversion;
    }

    public int getChannel() {
        return channel;
    }

    public int getGjversion() {
        return gjversion;
    }

    /**
     * Buffer for a frame that has not fully arrived; null means no partial frame is held. initBle
     * appends new notifications to it, and parseData keeps whatever follows the last valid frame.
     * clearData and the YModem end callbacks drop it.
     */
    private byte[] payload;

    /**
     * Four-byte marker at the start of every frame. getCommandBytes puts it in front of outgoing
     * commands, and parseData searches for it to cut a merged buffer into frames.
     */
    private byte[] byteHeader = new byte[]{(byte) 0xAA, (byte) 0x55, (byte) 0xAA, (byte) 0x55};

    /**
     * Sequence number that getCommandBytes places in each command. write adds one only after a
     * successful write in NORMAL mode, so commands built before the previous success callback
     * carry the same number. clearData sets it to 0.
     */
    private Integer writeSerial = 1;
    /**
     * Command codes passed to getCommandBytes: getStatus uses command_1, and disconnect,
     * stopMeasure and cancelMeasure use command_2 with a one-byte sub-code. Both start methods use
     * command_3, getResult command_4, getSanBuJiuHou command_5, getVersion command_7 and
     * updateStatus command_9.
     */
    private short command_1 = 0x01;
    private short command_2 = 0x02;
    private short command_3 = 0x03;
    private short command_4 = 0x04;
    private short command_5 = 0x05;
    private short command_6 = 0x06;
    private short command_7 = (short) 0xF0;
    private short command_8 = (short) 0xF1;
    private short command_9 = (short) 0xFA;

    /**
     * -1 means no id has been set. startMeasure refuses to send while it is -1, but the other
     * commands send intToBytes(-1) as it stands.
     */
    private int measureId = -1;
    public static final int HAND_LEFT = 0;
    public static final int HAND_RIGHT = 1;
    /**
     * HAND_LEFT makes startMeasure send hand byte 0x00, and any other value sends 0x01. The
     * blood-pressure start ignores this field and sends 0x02.
     */
    private int hand = HAND_LEFT;

    /**
     * type holds the type byte of the last dispatched frame, and status holds the status byte of
     * the last device status frame.
     */
    private int type;
    private int status;
    /**
     * Last device status acted on. Statuses 2 to 5 and 255 log or act only when they differ from
     * it, so repeated status frames trigger getResult or recycle once per change.
     */
    private int currentMeasureStatus;

    /**
     * Partial results kept between the frames of one measurement: type 4 sets pulsebean, 56
     * pulseFigure, 54 pulseCharacter and 58 totalPulse. All four start null and clearData nulls
     * them, so any not yet received reach the listener as null.
     */
    private Pulsebean pulsebean;
    private PulseCharacter pulseCharacter;
    private PulseFigure pulseFigure;
    private TotalPulse totalPulse;

    /**
     * Replies collected during one SanBuJiuHou round. The list is cleared once nine have been
     * handled, or by clearData.
     */
    private ArrayList<SanBuJiuHou> sanBuJiuHous = new ArrayList<>(9);
    /**
     * One request suffix per entry, decoded by init from the hex strings of the sanBuJiuHouCommand
     * resource array. getSanBuJiuHou reads the entry at commandPos.
     */
    private List<byte[]> sanBuJiuHouCommand = new ArrayList<>(9);
    private int commandPos = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it, here the first
     * caller of getInstance. Timeout and cancel callbacks are posted to that thread.
     */
    private Handler mHandler = new Handler();

    private String uuid;

    /**
     * Both start methods hand this listener to TimeOutHelper.startTimer. onTimeOut moves to the
     * handler thread before notifying, while step calls onProgress directly on whichever thread
     * TimeOutHelper uses.
     */
    private TimeOutHelper.ITimeOut timeoutListener = new TimeOutHelper.ITimeOut() {
        @Override
        public void onTimeOut() {
            LogUtil.e(TAG, "------ time out ------");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIMeasureListener != null) {
                        mIMeasureListener.onTimeOut();
                        // This call is nested inside the listener check, so without an
                        // IMeasureListener a timeout sends no stop command and leaves isMeasuring
                        // true.
                        stopMeasure();
                    }
                }
            });
        }

        @Override
        public void step(int step) {
            if (mIMeasureListener != null) {
                mIMeasureListener.onProgress(step);
            }
        }
    };

    /**
     * 2 * 60 * 1000 = 120000 for a pulse measurement and 3 * 60 * 1000 = 180000 for blood
     * pressure, passed as the timer length to startTimer.
     */
    private int maxTimeOut = 2 * 60 * 1000;
    private int maxBloodPressureTimeOut = 3 * 60 * 1000;
    private TimeOutHelper mTimeOutHelper = new TimeOutHelper();

    /**
     * Low-power warnings already sent for the 30, 20 and 10 thresholds. onPowerChange uses them to
     * announce each threshold once per drop, and disconnect and recycle clear them.
     */
    private boolean notify30 = false;
    private boolean notify20 = false;
    private boolean notify10 = false;
    /**
     * parseVersion sets this only when a device listener received the versions. Low-power checks
     * wait for it so that yjversion is known before it is compared.
     */
    private boolean isVersionGet = false;

    private BleController() {
    }

    /**
     * Creates the single instance on the first call. Whichever thread gets here first also fixes
     * the thread used by mHandler.
     */
    public static BleController getInstance() {
        if (instance == null) {
            synchronized (BleController.class) {
                if (instance == null) {
                    instance = new BleController();
                }
            }
        }
        return instance;
    }

    public MeasureType getMeasureType() {
        return mMeasureType;
    }

    public boolean isMeasuring() {
        return isMeasuring;
    }

    /**
     * Must run before any device is set or command sent. It stores the Application used for
     * resources and toasts, fills sanBuJiuHouCommand, and sets FastBle defaults: 3 reconnects
     * spaced 5000 apart and an operate timeout of 5000.
     */
    public void init(Application application) {
        mApplication = application;
        setSanBuJiuHouCommand();
        BleManager.getInstance().init(application);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setOperateTimeout(5000);
    }

    public BleController enableLog(boolean enable) {
        BleManager.getInstance().enableLog(enable);
        return this;
    }

    public BleController setReConnectCount(int count, long interval) {
        // Clamps the values before handing them on: (15, -1) becomes (10, 0), while (3, 5000)
        // passes unchanged.
        if (count > 10) count = 10;
        if (interval < 0) interval = 0;
        BleManager.getInstance().setReConnectCount(count, interval);
        return this;
    }

    public BleController setOperateTimeout(int operateTimeout) {
        BleManager.getInstance().setOperateTimeout(operateTimeout);
        return this;
    }

    public void initScanRule(BleScanRuleConfig scanRuleConfig) {
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public int getHand() {
        return hand;
    }

    public void cancelScan() {
        BleManager.getInstance().cancelScan();
    }

    public boolean isHasDevice() {
        return bleDevice != null;
    }

    /**
     * Converts each hex string of the resource array to bytes with HexUtil, in array order, so
     * entry n of the array is request n of a SanBuJiuHou round.
     */
    private void setSanBuJiuHouCommand() {
        for (String command : mApplication.getResources().getStringArray(R.array.sanBuJiuHouCommand)) {
            sanBuJiuHouCommand.add(HexUtil.hexStringToBytes(command));
        }
    }

    /**
     * Called from setBleDevice. It asks BleManager for the device's GATT, so the device must
     * already be connected. It then registers the notification callback through which all incoming
     * data arrives.
     */
    private void initBle() {
        bluetoothGattService = BleManager.getInstance().getBluetoothGatt(bleDevice).getService(UUID.fromString(DEV_SERVICE_UUID));
        characteristic = bluetoothGattService.getCharacteristic(UUID.fromString(APP_DATA_BUFF_UUID));

        BleManager.getInstance().notify(
                bleDevice,
                DEV_SERVICE_UUID,
                DEV_DATA_BUFF_UUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtil.w(TAG, "DEV_DATA_BUFF_UUID onNotifySuccess()");
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        LogUtil.w(TAG, "DEV_DATA_BUFF_UUID:" + exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtil.e(TAG, "onCharacteristicChanged: " + HexUtil.formatHexString(data));
                        if (data != null) {

                            // The raw listener sees every notification first, whether it is a
                            // whole frame, a fragment or YModem traffic.
                            if (mOnDataGetInterface != null) {
                                mOnDataGetInterface.onDataGet(data);
                            }

                            // During a firmware transfer, incoming bytes skip the frame parser and
                            // go straight to the YModem instance.
                            if (mTransType == TransType.UPDATE) {
                                yModem.onReceiveData(data);
                            } else {

                                // With nothing buffered, the notification is first tried as a
                                // complete frame on its own. If it fails, it stays in payload as
                                // the start of a frame that later notifications complete.
                                if (payload == null) {
                                    payload = data;
                                    if (BleDataUtil.checkValue(payload)) {
                                        onDataReceived(payload);
                                        payload = null;
                                    } else {
                                        String hexString = HexUtil.formatHexString(data);
                                        // A lone byte formatted as 43 that is not a valid frame
                                        // starts the transfer through update(). payload still
                                        // holds that byte until the transfer ends and clears it.
                                        if (hexString.equals("43")) {
                                            LogUtil.w(TAG, "可以开始固件升级了");
                                            update();
                                        }
                                    }
                                } else {
                                    // With a fragment already buffered, the new bytes are appended
                                    // and the whole buffer is split again by header. This handles
                                    // frames spread over several notifications as well as several
                                    // frames in one.
                                    payload = BleDataUtil.MergerArray(payload, data);
                                    parseData(payload);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Splits value at every occurrence of byteHeader and dispatches each slice that passes
     * checkValue. Bytes after the last valid frame stay in payload for the next notification. If
     * no header is found, payload is left as it was.
     */
    private void parseData(byte[] value) {
        List<Integer> indexListOf = BleDataUtil.getIndexListOf(value, byteHeader);
        if (indexListOf.size() > 0) {
            int index = 0;
            for (int i = 0; i < indexListOf.size(); i++) {
                byte[] bytes;
                if (i != indexListOf.size() - 1) {
                    // Each slice runs from one header to the next, and the last one to the end of
                    // the buffer. Headers at 0 and 20 in a 30-byte buffer give slices of 20 and 10
                    // bytes.
                    bytes = BleDataUtil.SubArray(value, indexListOf.get(i), (indexListOf.get(i + 1) - indexListOf.get(i)));
                } else {
                    bytes = BleDataUtil.SubArray(value, indexListOf.get(i), value.length - indexListOf.get(i));
                }
                LogUtil.w(TAG, HexUtil.formatHexString(bytes));
                boolean b = BleDataUtil.checkValue(bytes);
                LogUtil.w(TAG, "DataUtil.checkValue(bytes):" + b);
                // index marks where unconsumed data starts: the next header after a valid slice,
                // or -1 when the final slice was valid. A failing slice in the middle is skipped
                // once a later slice passes.
                if (b) {
                    onDataReceived(bytes);
                    if (i == indexListOf.size() - 1) {
                        index = -1;
                    } else {
                        index = indexListOf.get(i + 1);
                    }
                }
            }
            // Continuing the 30-byte example: if only the first slice is valid, payload becomes
            // bytes 20 to 29. If the last slice is valid, payload becomes null. If none is valid,
            // index stays 0 and the whole buffer is kept.
            if (index != -1) {
                payload = BleDataUtil.SubArray(value, index, value.length - index);
            } else {
                payload = null;
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMeasureId(int measureId) {
        this.measureId = measureId;
    }

    /**
     * @param hand 测量左右手
     */
    public void setHand(int hand) {
        this.hand = hand;
    }

    public void setIBLEInterface(IDeviceInterface IDeviceInterface) {
        mIDeviceInterface = IDeviceInterface;
    }

    public void setIMeasureListener(IMeasureListener IMeasureListener) {
        mIMeasureListener = IMeasureListener;
    }

    /**
     * Setting the device subscribes to notifications at once through initBle. Call this after the
     * connection is up and before any command.
     */
    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        initBle();
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    /**
     * getStatus and getVersion send frames with no content. The incoming frames of types 1 and 240
     * are handled by parseDeviceStatus and parseVersion.
     */
    public void getStatus() {
        LogUtil.w(TAG, "getStatus");
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, null, command_1);
        write(commandBytes);
    }

    public void getVersion() {
        LogUtil.w(TAG, "getVersion");
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, null, command_7);
        write(commandBytes);
    }

    /**
     * Starts a pulse measurement. The type is set to PULSE before the id check, so even a refused
     * start changes what getMeasureType reports.
     */
    public void startMeasure() {
        mMeasureType = MeasureType.PULSE;

        if (measureId == -1) {
            ToastUtil.show(mApplication, "请输入测量id");
        } else {
            // The timeout starts before the command is written, so a failed write still ends in
            // onTimeOut.
            mTimeOutHelper.startTimer(timeoutListener, maxTimeOut);

            // Content is the measureId bytes followed by the hand byte, merged in that order and
            // framed under command_3.
            byte[] bytesOfMeasureId = BleDataUtil.intToBytes(measureId);
            byte[] handByte;
            if (hand == HAND_LEFT) {
                handByte = new byte[]{0x00};
            } else {
                handByte = new byte[]{0x01};
            }
            LogUtil.w(TAG, HexUtil.formatHexString(handByte));
            byte[] contentBytes = BleDataUtil.MergerArray(bytesOfMeasureId, handByte);
            byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, contentBytes, command_3);
            write(commandBytes);
            // isMeasuring is set as soon as write() returns, not when the device confirms.
            // onStartMeasure runs on the caller's thread.
            isMeasuring = true;
            LogUtil.w(TAG, "写入开始测量数据:");
            if (mIMeasureListener!=null){
                mIMeasureListener.onStartMeasure();
            }
        }
    }

    /**
     * Sends the same frame as startMeasure but with hand byte 0x02, no measureId check and the
     * 180000 timeout. BLOOD_PRESSURE mode makes getPulseStr deliver the result.
     */
    public void startMeasureBloodPressure() {
        mMeasureType = MeasureType.BLOOD_PRESSURE;
        mTimeOutHelper.startTimer(timeoutListener, maxBloodPressureTimeOut);

        byte[] bytesOfMeasureId = BleDataUtil.intToBytes(measureId);
        byte[] handByte = new byte[]{0x02};
        LogUtil.w(TAG, HexUtil.formatHexString(handByte));
        byte[] contentBytes = BleDataUtil.MergerArray(bytesOfMeasureId, handByte);
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, contentBytes, command_3);
        write(commandBytes);
        isMeasuring = true;
        LogUtil.w(TAG, "开始测血压 写入开始测量数据:");
        if (mIMeasureListener!=null){
            mIMeasureListener.onStartMeasure();
        }
    }

    /**
     * Requests the result for measureId under command_4. parseDeviceStatus calls it when the
     * status first changes to 5.
     */
    public void getResult() {
        byte[] bytesOfMeasureId = BleDataUtil.intToBytes(measureId);
        LogUtil.w(TAG, "measureId:" + HexUtil.formatHexString(bytesOfMeasureId));
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, bytesOfMeasureId, command_4);
        write(commandBytes);
        LogUtil.w(TAG, "写入获取结果数据:");
    }

    /**
     * Sends one request of a SanBuJiuHou round: the measureId bytes plus the command entry at
     * commandPos, under command_5. onSanBuJiuHouGet advances commandPos and calls this again for
     * the next entry.
     */
    public void getSanBuJiuHou() {
        LogUtil.w(TAG, "三部九侯");
        byte[] bytesOfMeasureId = BleDataUtil.intToBytes(measureId);
        LogUtil.w(TAG, "measureId:" + HexUtil.formatHexString(bytesOfMeasureId));
        LogUtil.w(TAG, "measureId:" + BleDataUtil.byte2Int(bytesOfMeasureId));
        byte[] contentBytes = BleDataUtil.MergerArray(bytesOfMeasureId, sanBuJiuHouCommand.get(commandPos));
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, contentBytes, command_5);
        write(commandBytes);
    }

    /**
     * Sends sub-code 0x01 under command_2 and resets the measuring and low-power flags. It neither
     * stops the timer nor clears data, and only recycle drops the BLE link.
     */
    public void disconnect() {
        notify30 = false;
        notify20 = false;
        notify10 = false;
        isMeasuring = false;
        byte[] contentBytes = new byte[]{0x01};
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, contentBytes, command_2);
        write(commandBytes);
    }

    /**
     * Sends sub-code 0x02 under command_2. Only the flag changes locally; unlike cancelMeasure,
     * the timer and collected data stay.
     */
    public void stopMeasure() {
        isMeasuring = false;
        byte[] contentBytes = new byte[]{0x02};
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, contentBytes, command_2);
        write(commandBytes);
    }


    /**
     * Sends the cancel sub-code, then stops the timer and clears all measurement state.
     * onCancelMeasure is posted to the handler thread, so when this is called on that thread the
     * callback runs after clearData.
     */
    public void cancelMeasure() {
        isMeasuring = false;
        // 3表示取消测量
        byte[] contentBytes = new byte[]{0x03};
        byte[] commandBytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, contentBytes, command_2);
        write(commandBytes);
        if (mIMeasureListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mIMeasureListener.onCancelMeasure();
                }
            });
        }

        mTimeOutHelper.stopTimer();
        clearData();
    }

    /**
     * Resets per-measurement and transfer state: the frame buffer, the serial, the SanBuJiuHou
     * round, partial results and any YModem transfer, returning to NORMAL mode. It does not stop
     * the timeout; cancelMeasure and recycle do that separately.
     */
    public void clearData() {
        isMeasuring = false;
        payload = null;
        writeSerial = 0;
        sanBuJiuHous.clear();
        commandPos = 0;
        stopYModem();
        mStatus = UpdateStatus.IDLE;
        mTransType = TransType.NORMAL;
        pulsebean = null;
        pulseCharacter = null;
        pulseFigure = null;
        totalPulse = null;
    }

    /**
     * Full teardown after a session. It resets version data, flags, device type and uuid, clears
     * measurement data, and drops the link if FastBle reports it connected. It then nulls the
     * device references so isHasDevice returns false. Registered listeners are kept.
     */
    public void recycle() {
        isVersionGet = false;
        notify30 = false;
        notify20 = false;
        notify10 = false;
        yjversion = 0;
        sjversion = 0;
        gjversion = 0;
        channel = 0;
        clearData();
        uuid = null;
        connectedDeviceType = -1;
        if (BleManager.getInstance().isConnected(bleDevice)) {
            BleManager.getInstance().disconnect(bleDevice);
        }
        characteristic = null;
        bluetoothGattService = null;
        bleDevice = null;

        if (mTimeOutHelper != null) {
            mTimeOutHelper.stopTimer();
        }
    }

    /**
     * Dispatches one complete frame by the unsigned type byte at offset 7. Frames shorter than 8
     * bytes and unknown types are ignored, and type 8 is only logged.
     */
    private void onDataReceived(byte[] currentPayload) {
        LogUtil.w(TAG, "onDataReceived currentPayload.length:" + currentPayload.length);
        if (currentPayload.length < 8) {
            return;
        }
        byte[] typeBytes = BleDataUtil.SubArray(currentPayload, 7, 1);
        type = BleDataUtil.byteToInt(typeBytes[0]);
        LogUtil.w(TAG, "onCharacteristicChanged type:" + type);
        String formatHexString;
        switch (type) {
            case 1:
                parseDeviceStatus(currentPayload);
                break;
            case 240:
                parseVersion(currentPayload);
                break;
            case 32:
                onRealTimePressureGet(currentPayload);
                break;
            case 18:
                onRealTimeWaveGet(currentPayload);
                break;
            case 8:
                LogUtil.w(TAG, "对接收到的报文的确认");
                break;
            case 4:
                getPulseStr(currentPayload);
                break;
            case 58:
                getTotalPulse(currentPayload);
                formatHexString = HexUtil.formatHexString(currentPayload);
                LogUtil.w(TAG, "总脉结果:"+formatHexString);
                break;
            case 56:
                getPulseFigure(currentPayload);
                formatHexString = HexUtil.formatHexString(currentPayload);
                LogUtil.w(TAG, "数字结果:"+formatHexString);
                break;
            case 54:
                formatHexString = HexUtil.formatHexString(currentPayload);
                LogUtil.w(TAG, "仅绘制雷达图、柱状图时使用:"+formatHexString);
                // Type 54 strips the 8 leading bytes and the last 2 before parsing, so a 48-byte
                // frame hands 38 bytes to getPulseCharacter.
                if (currentPayload.length < 10) {
                    break;
                }
                byte[] bytes = BleDataUtil.SubArray(currentPayload, 8, currentPayload.length-10);
                getPulseCharacter(bytes);
                break;
            case 5:
                LogUtil.e(TAG, "onSanBuJiuHouGet");
                onSanBuJiuHouGet(currentPayload);
                break;
        }
    }

    /**
     * Reads consecutive two-byte values from offset 0 with byteToShort. More than 36 bytes selects
     * 18 values, six for each of the cun, guan and chi prefixes, including _solid. Otherwise at
     * least 30 bytes give 15 values, five per prefix. Shorter input returns and keeps the previous
     * pulseCharacter.
     */
    private void getPulseCharacter(byte[] currentPayload) {
        boolean is18Character = currentPayload.length>36;
        if (!is18Character && currentPayload.length < 30) {
            return;
        }
        pulseCharacter = new PulseCharacter();
        List<Integer> integers =new ArrayList<>();
        // Value i comes from bytes 2i and 2i+1, so value 17 uses bytes 34 and 35. A 37-byte input
        // also takes this branch, and its last byte is ignored.
        if (is18Character){
            for (int i = 0; i < 18; i++) {
                integers.add((int) BleDataUtil.byteToShort(BleDataUtil.SubArray(currentPayload,i*2,2)));
            }
            pulseCharacter.cun_amp_max = integers.get(0);
            pulseCharacter.cun_emerge_force = integers.get(1);
            pulseCharacter.cun_width = integers.get(2);
            pulseCharacter.cun_a_w_ratio = integers.get(3);
            pulseCharacter.cun_vital_pres = integers.get(4);
            pulseCharacter.cun_solid = integers.get(5);
            pulseCharacter.guan_amp_max = integers.get(6);
            pulseCharacter.guan_emerge_force = integers.get(7);
            pulseCharacter.guan_width = integers.get(8);
            pulseCharacter.guan_a_w_ratio = integers.get(9);
            pulseCharacter.guan_vital_pres = integers.get(10);
            pulseCharacter.guan_solid = integers.get(11);
            pulseCharacter.chi_amp_max = integers.get(12);
            pulseCharacter.chi_emerge_force = integers.get(13);
            pulseCharacter.chi_width = integers.get(14);
            pulseCharacter.chi_a_w_ratio = integers.get(15);
            pulseCharacter.chi_vital_pres = integers.get(16);
            pulseCharacter.chi_solid = integers.get(17);
        }else {
            for (int i = 0; i < 15; i++) {
                integers.add((int) BleDataUtil.byteToShort(BleDataUtil.SubArray(currentPayload,i*2,2)));
            }
            pulseCharacter.cun_amp_max = integers.get(0);
            pulseCharacter.cun_emerge_force = integers.get(1);
            pulseCharacter.cun_width = integers.get(2);
            pulseCharacter.cun_a_w_ratio = integers.get(3);
            pulseCharacter.cun_vital_pres = integers.get(4);
            pulseCharacter.guan_amp_max = integers.get(5);
            pulseCharacter.guan_emerge_force = integers.get(6);
            pulseCharacter.guan_width = integers.get(7);
            pulseCharacter.guan_a_w_ratio = integers.get(8);
            pulseCharacter.guan_vital_pres = integers.get(9);
            pulseCharacter.chi_amp_max = integers.get(10);
            pulseCharacter.chi_emerge_force = integers.get(11);
            pulseCharacter.chi_width = integers.get(12);
            pulseCharacter.chi_a_w_ratio = integers.get(13);
            pulseCharacter.chi_vital_pres = integers.get(14);
        }

        LogUtil.w(TAG,"integers:"+pulseCharacter.toString());
    }

    /**
     * Parses a JSON result. Bytes from offset 12 up to the last two are decoded with the platform
     * default charset and read by Gson into pulsebean. For example, a 100-byte frame yields 86
     * bytes of text, and a 14-byte frame yields an empty string.
     */
    private void getPulseStr(byte[] currentPayload) {
        if (currentPayload.length < 14) {
            return;
        }
        byte[] bytes = BleDataUtil.SubArray(currentPayload, 12, currentPayload.length - 14);
        String pulseStr = new String(bytes, Charset.defaultCharset());
        LogUtil.w(TAG, pulseStr);
        try {
            pulsebean = new Gson().fromJson(pulseStr, Pulsebean.class);
        } catch (JsonParseException e) {
            LogUtil.w(TAG, "getPulseStr:" + e.toString());
            return;
        }
        if (pulsebean == null) {
            return;
        }
        // A failed result stops the timer and reports onMeasureFailed in either mode. A successful
        // one is delivered here only for blood pressure. For a pulse run it waits in pulsebean
        // until getTotalPulse or the SanBuJiuHou round delivers it.
        if (!pulsebean.success){
            if (mTimeOutHelper != null && timeoutListener != null) {
                mTimeOutHelper.stopTimer();
            }
            if (mIMeasureListener != null) {
                mIMeasureListener.onMeasureFailed(pulsebean);
            }
        }else {
            //血压直接结果
            if (mMeasureType == MeasureType.BLOOD_PRESSURE){
                if (mIMeasureListener != null) {
                    mIMeasureListener.onPulseResult(pulsebean,null,null,null,null);
                }
            }
        }


        // Any non-null parsed result stops the timer, so a pulse run no longer times out while
        // waiting for later frames. A JSON parse error returns earlier and leaves the timer
        // running.
        if (mTimeOutHelper != null && timeoutListener != null) {
            mTimeOutHelper.stopTimer();
        }
    }

    /**
     * The longer layout is chosen when the frame is over 31 bytes and then needs at least 35; the
     * shorter one needs at least 29. Lengths 32 to 34 therefore return and keep the previous
     * pulseFigure.
     */
    private void getPulseFigure(byte[] currentPayload) {
        boolean chi = currentPayload.length>31;
        if (chi ? currentPayload.length < 35 : currentPayload.length < 29) {
            return;
        }
        pulseFigure = new PulseFigure();
        pulseFigure.cgcs = new ArrayList<>();
        byte[] hermWave;
        byte[] heartRateBytes;
        byte heartRate;
        if (chi){
            // In the longer layout, 24 bytes at offset 8 hold three groups of four two-byte
            // values. Bytes 32 and 33 hold a value shared by all groups, and byte 34 holds
            // heartRate. The shorter layout puts three groups of three values in 18 bytes, then
            // uses bytes 26-27 and 28.
            hermWave = BleDataUtil.SubArray(currentPayload, 8, 24);
            heartRateBytes = BleDataUtil.SubArray(currentPayload, 32, 2);
            heartRate = currentPayload[34];
        }else {
            hermWave = BleDataUtil.SubArray(currentPayload, 8, 18);
            heartRateBytes = BleDataUtil.SubArray(currentPayload, 26, 2);
            heartRate = currentPayload[28];
        }


        int step = chi?8:6;
        for (int i = 0; i < 3; i++) {
            PulseFigure.CGC cgc = new PulseFigure.CGC();

            // step is the group size in bytes, 8 or 6. In the longer layout, group 2 reads
            // hermWave offsets 16, 18, 20 and 22, which are frame bytes 24 to 31. Each raw value
            // is divided by 100, so 1234 becomes 12.34.
            cgc.xian = BleDataUtil.byteToShort(BleDataUtil.SubArray(hermWave, i * step, 2))/100f;
            cgc.hua = BleDataUtil.byteToShort(BleDataUtil.SubArray(hermWave, i * step + 2, 2))/100f;
            cgc.fu = BleDataUtil.byteToShort(BleDataUtil.SubArray(hermWave, i * step + 4, 2))/100f;
            if (chi){
                cgc.shi = BleDataUtil.byteToShort(BleDataUtil.SubArray(hermWave, i * step + 6, 2))/100f;
            }
            // shu gets the same value in all three groups, taken from heartRateBytes.
            cgc.shu = BleDataUtil.byteToShort(heartRateBytes)/100f;
            pulseFigure.cgcs.add(cgc);
            LogUtil.w(TAG, "cgc:" + cgc.toString());
        }
        pulseFigure.heartRate = BleDataUtil.byteToInt(heartRate);
        LogUtil.w(TAG, "pulseFigure.heartRate:" + pulseFigure.heartRate);
    }

    /**
     * Reads level and value entries. A frame over 34 bytes needs at least 38 and gives 10 entries
     * from 30 bytes at offset 8. Otherwise at least 32 bytes give 8 entries from 24 bytes. Lengths
     * 35 to 37 return.
     */
    private void getTotalPulse(byte[] currentPayload) {
        boolean chi = currentPayload.length>34;
        if (chi ? currentPayload.length < 38 : currentPayload.length < 32) {
            return;
        }
        totalPulse = new TotalPulse(chi);
        totalPulse.mMais = new ArrayList<>();
        if (chi){
            byte[] maiValue = BleDataUtil.SubArray(currentPayload, 8, 30);
            for (int i = 0; i < 10; i++) {
                TotalPulse.Mai mai = new TotalPulse.Mai();

                // Each entry is 3 bytes: one unsigned level byte, then a two-byte value. Entry 3
                // reads maiValue[9] and [10..11], which are frame bytes 17 to 19.
                byte[] bytes = BleDataUtil.SubArray(maiValue, i * 3, 1);
                byte[] bytes2 = BleDataUtil.SubArray(maiValue, i * 3 + 1, 2);

                mai.level = BleDataUtil.byteToInt(bytes[0]);
                mai.value = BleDataUtil.byteToShort(bytes2);

                totalPulse.mMais.add(mai);
                LogUtil.w(TAG,"level:"+HexUtil.formatHexString(bytes));
                LogUtil.w(TAG,"level:"+BleDataUtil.byteToInt(bytes[0]));
                LogUtil.w(TAG,"value:"+HexUtil.formatHexString(bytes2));
                LogUtil.w(TAG,"value:"+BleDataUtil.byteToShort(bytes2));
            }
        }else {
            byte[] maiValue = BleDataUtil.SubArray(currentPayload, 8, 24);

            for (int i = 0; i < 8; i++) {
                TotalPulse.Mai mai = new TotalPulse.Mai();

                byte[] bytes = BleDataUtil.SubArray(maiValue, i * 3, 1);
                byte[] bytes2 = BleDataUtil.SubArray(maiValue, i * 3 + 1, 2);

                mai.level = BleDataUtil.byteToInt(bytes[0]);
                mai.value = BleDataUtil.byteToShort(bytes2);

                totalPulse.mMais.add(mai);

                LogUtil.w(TAG,"level:"+HexUtil.formatHexString(bytes));
                LogUtil.w(TAG,"level:"+BleDataUtil.byteToInt(bytes[0]));
                LogUtil.w(TAG,"value:"+HexUtil.formatHexString(bytes2));
                LogUtil.w(TAG,"value:"+BleDataUtil.byteToShort(bytes2));

            }
        }



        // Final delivery for a pulse run. All four partial results are passed together, with any
        // not received since clearData still null, and the timer stops. In blood-pressure mode
        // totalPulse is only stored.
        if (mIMeasureListener != null && mMeasureType == MeasureType.PULSE) {
            mIMeasureListener.onPulseResult(pulsebean,pulseFigure,null,pulseCharacter,totalPulse);
            if (mTimeOutHelper != null && timeoutListener != null) {
                mTimeOutHelper.stopTimer();
            }

        }
    }

    /**
     * 获得实时脉搏集成模拟波数据
     */
    private void onRealTimeWaveGet(byte[] currentPayload) {
        LogUtil.w(TAG, "实时脉搏波:" + HexUtil.formatHexString(currentPayload));
        LogUtil.w(TAG, "实时脉搏波:" + Arrays.toString(currentPayload));
        // Needs at least 15 bytes to read offsets 8 to 14. Byte 8 goes in the last argument, and
        // bytes 9-10, 11-12 and 13-14 become the two-value arrays for cun, guan and chi.
        if (currentPayload.length > 14) {
            LogUtil.w(TAG, "实时脉搏波 byte:" + currentPayload[8]);
            LogUtil.w(TAG, "实时脉搏波:" + BleDataUtil.byteToInt(currentPayload[8]));
            int pulseLevelCun = BleDataUtil.byteToInt(currentPayload[8]);
            int ampLevelCun = BleDataUtil.byteToInt(currentPayload[9]);
            int widthLevelCun = BleDataUtil.byteToInt(currentPayload[10]);
            LogUtil.w(TAG,"ampLevelCun :"+ampLevelCun+"widthLevelCun :"+widthLevelCun);
            int[] cunMais = new int[]{ampLevelCun, widthLevelCun};

            int ampLevelGuan = BleDataUtil.byteToInt(currentPayload[11]);
            int widthLevelGuan = BleDataUtil.byteToInt(currentPayload[12]);
            LogUtil.w(TAG,"ampLevelGuan:"+ampLevelGuan+"widthLevelGuan:"+widthLevelGuan);
            int[] guanMais = new int[]{ampLevelGuan, widthLevelGuan};

            int ampLevelChi = BleDataUtil.byteToInt(currentPayload[13]);
            int widthLevelChi = BleDataUtil.byteToInt(currentPayload[14]);
            LogUtil.w(TAG,"ampLevelChi:"+ampLevelChi+"widthLevelChi:"+widthLevelChi);
            int[] chiMais = new int[]{ampLevelChi, widthLevelChi};

            if (mIMeasureListener != null) {
                mIMeasureListener.onRealTimeWaveGet(cunMais,guanMais,chiMais,pulseLevelCun);
            }
        }

    }

    /**
     * 获得实时压力数据
     */
    private void onRealTimePressureGet(byte[] payload) {
        String formatHexString = HexUtil.formatHexString(payload);
        LogUtil.w(TAG, "实时压力值:" + formatHexString);

        // Needs 18 bytes to read offsets 12 to 17. The parameter hides the payload field, which
        // this method leaves untouched.
        if (payload.length > 17) {
            // Each two-byte value is divided by 100 and rounded: 12345 gives 123.45, then 123.
            int pressure1 = Math.round(BleDataUtil.byteToInt2(BleDataUtil.SubArray(payload, 12, 2)) / 100f);
            int pressure2 = Math.round(BleDataUtil.byteToInt2(BleDataUtil.SubArray(payload, 14, 2)) / 100f);
            int pressure3 = Math.round(BleDataUtil.byteToInt2(BleDataUtil.SubArray(payload, 16, 2)) / 100f);
            LogUtil.w(TAG, "pressure1 :" + pressure1);
            LogUtil.w(TAG, "pressure2 :" + pressure2);
            LogUtil.w(TAG, "pressure3 :" + pressure3);
            if (mIMeasureListener != null) {
                // Only the first of the three pressures reaches the listener; the other two are
                // only logged.
                mIMeasureListener.onRealTimePressureGet(pressure1);
            }
        }
    }

    /**
     * The result is the bytes from offset 14 up to the last two, stored as hex text; a 16-byte
     * frame gives an empty entry. After each reply the next entry is requested until nine are
     * held. Final delivery needs pulsebean and pulseFigure from earlier frames. commandPos is
     * reset once nine replies are held, and by clearData.
     */
    private void onSanBuJiuHouGet(byte[] payload) {
        // A frame under 16 bytes returns before commandPos moves, so this method sends no further
        // request for the round.
        if (payload.length < 16) {
            return;
        }
        // A 20-byte frame gives 20 - 14 - 2 = 4 bytes, starting at offset 14.
        byte[] result = BleDataUtil.SubArray(payload, 14, payload.length - 14 - 2);
        LogUtil.w(TAG, "result.length:" + result.length);
        SanBuJiuHou sanBuJiuHou = new SanBuJiuHou();
        sanBuJiuHou.data = HexUtil.formatHexString(result);
        LogUtil.w(TAG, "sanBuJiuHou.data :" + sanBuJiuHou.data);
        sanBuJiuHous.add(sanBuJiuHou);
        LogUtil.e(TAG, " getSanBuJiuHou();" + sanBuJiuHous.size());

        if (sanBuJiuHous.size() < 9) {
            // commandPos is advanced before the request. After the first reply, entry 1 is
            // requested; after the eighth reply, entry 8, the last of nine.
            commandPos += 1;
            getSanBuJiuHou();
        } else {
            LogUtil.e(TAG, " getSanBuJiuHou() complete");
            // Both pulsebean and pulseFigure must already be set. Otherwise the round reports
            // onMeasureFailed(null) and the collected list is discarded. On success the listener
            // gets the live list, which is cleared right after the call, so the listener must copy
            // it to keep it.
            if (pulsebean != null && pulseFigure != null) {
                if (mIMeasureListener != null) {
                    mIMeasureListener.onPulseResult(pulsebean, pulseFigure, sanBuJiuHous,null,null);
                }
                if (mTimeOutHelper != null && timeoutListener != null) {
                    mTimeOutHelper.stopTimer();
                }
            } else {
                if (mIMeasureListener != null) {
                    mIMeasureListener.onMeasureFailed(null);
                }
            }
            sanBuJiuHous.clear();
            commandPos = 0;

        }
    }

    private List<byte[]> getSubData(byte[] payload) {
        List<byte[]> list = new ArrayList<>();
        byte[] last = payload;
        while (last.length >= 10) {
            byte[] subArray = BleDataUtil.SubArray(last, 0, 10);
            list.add(subArray);
            last = BleDataUtil.SubArray(last, 10, last.length - 10);
        }
        return list;
    }

    /**
     * Reads a status byte at offset 8 and a battery byte at offset 9. Everything after storing
     * them, including the automatic getResult, runs only when a device listener is set.
     */
    private void parseDeviceStatus(byte[] currentPayload) {
        if (currentPayload.length < 10) {
            return;
        }
        byte[] deviceWorkStatus = BleDataUtil.SubArray(currentPayload, 8, 2);
        status = BleDataUtil.byteToInt(deviceWorkStatus[0]);
        // Stored as the signed byte value, without byteToInt. onPowerChange compares it against
        // 30, 20 and 10.
        battery = deviceWorkStatus[1];
        if (mIDeviceInterface != null) {
            mIDeviceInterface.onStatus(status, battery);
            // Low-power warnings are skipped while measuring and until parseVersion has reported a
            // version.
            if (!isMeasuring&&isVersionGet){
                // 硬件版本号 7022 ~ 7024 不做低电量提醒
                if (yjversion<7022||yjversion>7024)onPowerChange(battery);
            }
            switch (status) {
                case 0:
                    currentMeasureStatus = 0;
                    LogUtil.w(TAG, "idle");
                    break;
                case 1:
                    currentMeasureStatus = 1;
                    LogUtil.w(TAG, "已连接,当前电量:" + battery);
                    break;
                case 2:
                    if (currentMeasureStatus != 2) {
                        currentMeasureStatus = 2;
                        LogUtil.w(TAG, "开始测量");
                    }
                    break;
                case 3:
                    if (currentMeasureStatus != 3) {
                        currentMeasureStatus = 3;
                        LogUtil.w(TAG, "预加压完成（~5s）");
                    }
                    break;
                case 4:
                    if (currentMeasureStatus != 4) {
                        currentMeasureStatus = 4;
                        LogUtil.w(TAG, "数据采集完成（60 ~ 80 s）");
                    }
                    break;
                case 5:
                    if (currentMeasureStatus != 5) {
                        currentMeasureStatus = 5;
                        LogUtil.w(TAG, "放气复位完成（~1 s）");
                        // The first status 5 after any other status triggers getResult; further
                        // status 5 frames do not.
                        getResult();
                    }
                    break;
                case 240:
                    LogUtil.w(TAG, "无结果（待定，未使用）");
                    break;
                case 255:
                    // 传感器初始化失败或读取错误,请重启设备
                    if (currentMeasureStatus != 255) {
                        currentMeasureStatus = 255;
                        LogUtil.w(TAG, "传感器初始化失败或读取错误,请重启设备...");
                        // recycle clears all state and drops the link first, and only then is
                        // onInitSensorFailed called. Listeners survive recycle.
                        recycle();
                        if (mIDeviceInterface != null) {
                            mIDeviceInterface.onInitSensorFailed();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reads yjversion and gjversion as four-byte values at offsets 8 and 12, and sjversion as two
     * bytes at offset 16, so the frame needs at least 18 bytes.
     */
    private void parseVersion(byte[] currentPayload) {
        LogUtil.w(TAG, "parseVersion");
        if (currentPayload.length < 18) {
            return;
        }
        byte[] yjversionBytes = BleDataUtil.SubArray(currentPayload, 8, 4);
        byte[] gjversionBytes = BleDataUtil.SubArray(currentPayload, 12, 4);
        byte[] sjversionBytes = BleDataUtil.SubArray(currentPayload, 16, 2);
        yjversion = BleDataUtil.byte2Int(yjversionBytes);
        gjversion = BleDataUtil.byte2Int(gjversionBytes);
        sjversion = BleDataUtil.byteToShort(sjversionBytes);
        // channel is read only from a frame of exactly 22 bytes. Any other length keeps the
        // previous value, which is 0 after recycle.
        if (currentPayload.length==22){
            channel = BleDataUtil.byteToShort(BleDataUtil.SubArray(currentPayload, 18, 2));
        }
        if (mIDeviceInterface != null) {
            mIDeviceInterface.onVersion(yjversion, gjversion, sjversion,channel);
            // isVersionGet is set only when a listener received the versions. It gates the
            // low-power warnings in parseDeviceStatus.
            isVersionGet = true;
        }
        LogUtil.w(TAG, "硬件版本:" + yjversion);
        LogUtil.w(TAG, "固件版本:" + gjversion);
        LogUtil.w(TAG, "数据版本:" + sjversion);
        LogUtil.w(TAG, "渠道号:" + channel);
    }

    /**
     * Every outgoing frame, commands and YModem blocks alike, goes through here to
     * APP_DATA_BUFF_UUID. Failures are only logged and not retried.
     */
    private void write(byte[] bytes) {
        LogUtil.w(TAG, "write:" + HexUtil.formatHexString(bytes));
        BleManager.getInstance().write(bleDevice, DEV_SERVICE_UUID, APP_DATA_BUFF_UUID, bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                if (mTransType == TransType.NORMAL) {
                    // Only NORMAL-mode successes advance the serial, so YModem blocks written
                    // during UPDATE leave it unchanged.
                    writeSerial += 1;
                }
            }

            @Override
            public void onWriteFailure(BleException e) {
                LogUtil.w(TAG, "onWriteFailure:" + e.toString());
            }
        });
    }

    /**
     * Announces each threshold once per drop. Battery 25 sends 30, and 25 again sends nothing. 15
     * sends 20 and marks 30 as sent, so rising back to 25 is silent. Only a value of 30 or more
     * clears all three flags. A flag is set only when a device listener exists.
     */
    private void onPowerChange(int battery) {
        if (battery<30&&battery>=20){
            if (!notify30){
                if (mIDeviceInterface != null) {
                    mIDeviceInterface.onLowPowerNotify(30);
                    notify30 = true;
                }
            }
            notify20 = false;
            notify10 = false;
        }else if (battery<20&&battery>=10){
            if (!notify20){
                if (mIDeviceInterface != null) {
                    mIDeviceInterface.onLowPowerNotify(20);
                    notify20 = true;
                }
            }
            notify30 = true;
            notify10 = false;
        }else if (battery<10){
            if (!notify10){
                if (mIDeviceInterface != null) {
                    mIDeviceInterface.onLowPowerNotify(10);
                    notify10 = true;
                }
            }
            notify30 = true;
            notify20 = true;
        }else {
            notify30 = false;
            notify20 = false;
            notify10 = false;
        }
    }

    /**
     * Sends command_9 with no content. update() is not started here but from initBle, when a lone
     * 43 byte arrives.
     */
    public void updateStatus() {
        byte[] bytes = BleDataUtil.getCommandBytes(byteHeader, writeSerial, null, command_9);
        write(bytes);
        LogUtil.w(TAG, "进入固件升级状态:");
    }

    /**
     * Switches to UPDATE mode before starting YModem. From then on, incoming notifications go to
     * the transfer and writes stop advancing writeSerial. onPrepare may fire twice: once here and
     * once from the YModem PREPARE status.
     */
    public void update() {
        if (mFile != null) {
            mTransType = TransType.UPDATE;
            mStatus = UpdateStatus.PREPARE;
            LogUtil.w(TAG, "开始固件升级");
            startYmodem(mFile);
            if (mOnFirmwareUpdateListener != null) {
                mOnFirmwareUpdateListener.onPrepare();
            }
        } else {
            ToastUtil.show(mApplication, "请选择升级固件文件");
        }
    }

    /**
     * Writes raw text rather than a framed command. getBytes uses the platform default charset,
     * giving one byte for a or 3.
     */
    public void cancelUpdate() {
        write("a".getBytes());
    }

    /**
     * The restart text is written first, then a toast is shown, recycle tears down all state, and
     * finally onUpdateSuccess runs on the caller's thread.
     */
    public void restartDeviceWhenUpdateSuccess() {
        write("3".getBytes());
        ToastUtil.show(mApplication, "固件升级完成,重启设备...");
        recycle();
        if (mOnUpdateSuccessListener != null) {
            mOnUpdateSuccessListener.onUpdateSuccess();
        }
    }

    private YModem yModem;

    private void stopYModem() {
        if (yModem != null) {
            yModem.stop();
        }
    }

    /**
     * CANCEL and RESTART match the texts written by cancelUpdate and
     * restartDeviceWhenUpdateSuccess.
     */
    public static final String HELLO = "1";
    public static final String CANCEL = "a";
    public static final String RESTART = "3";

    /**
     * Builds a new YModem for the file and starts it. Its callbacks send outgoing blocks through
     * write and mirror the transfer status into mStatus. Success or failure returns this class to
     * NORMAL mode.
     */
    private void startYmodem(final File file) {
        LogUtil.w(TAG, file.getAbsolutePath());
        yModem = new YModem.Builder()
                .with(mApplication)
                .filePath(file.getPath())
                .fileName(file.getName())
                .callback(new YModemStatusListener() {

                    @Override
                    public void onStatusChange(UpdateStatus status) {
                        // Every status is stored, but only PREPARE and SEND_FILENAME are
                        // forwarded. SEND_FILE shows up through onProgress instead.
                        mStatus = status;
                        if (mOnFirmwareUpdateListener != null) {
                            switch (status) {
                                case PREPARE:
                                    mOnFirmwareUpdateListener.onPrepare();
                                    break;
                                case SEND_FILENAME:
                                    mOnFirmwareUpdateListener.onSendFilename(file.getName());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onDataReady(byte[] data) {
                        LogUtil.w(TAG, "onDataReady:" + HexUtil.formatHexString(data));
                        // Blocks are written only while the mode is still UPDATE, so data produced
                        // after success, failure or clearData is dropped.
                        if (mTransType == TransType.UPDATE) {
                            write(data);
                        }
                    }

                    @Override
                    public void onProgress(int count, int total) {
                        if (mStatus == UpdateStatus.SEND_FILE) {
                            // The percentage is truncated, so 512 of 2048 gives 25. A value above
                            // 100 is logged as 100%, but the raw value still goes to onSendFile.
                            float progress = (float) count / (float) total;
                            int progressInt = (int) (progress * 100);
                            if (progressInt <= 100) {
                                LogUtil.w(TAG, progressInt + "%");
                            } else {
                                LogUtil.w(TAG, "100%");
                            }
                            if (mOnFirmwareUpdateListener != null) {
                                mOnFirmwareUpdateListener.onSendFile(progressInt);
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (mOnFirmwareUpdateListener != null) {
                            mOnFirmwareUpdateListener.onSuccess();
                        }
                        // Returns to NORMAL so the next notification goes to the frame parser
                        // again, and drops any bytes buffered before the transfer.
                        mStatus = UpdateStatus.IDLE;
                        mTransType = TransType.NORMAL;
                        payload = null;
                    }

                    @Override
                    public void onFailed(String message) {
                        if (mOnFirmwareUpdateListener != null) {
                            mOnFirmwareUpdateListener.onFail();
                            if (yModem != null) {
                                yModem.stop();
                            }
                        }
                        // The failure message from YModem is shown as a toast after the state
                        // returns to NORMAL and IDLE.
                        mTransType = TransType.NORMAL;
                        mStatus = UpdateStatus.IDLE;
                        ToastUtil.show(mApplication, message);
                        payload = null;
                    }
                }).build();
        yModem.start();
    }

    private OnFirmwareUpdateListener mOnFirmwareUpdateListener;
    private OnUpdateSuccessListener mOnUpdateSuccessListener;

    public void setOnFirmwareUpdateListener(OnFirmwareUpdateListener onFirmwareUpdateListener) {
        mOnFirmwareUpdateListener = onFirmwareUpdateListener;
    }

    public void setOnUpdateSuccessListener(OnUpdateSuccessListener onUpdateSuccessListener) {
        mOnUpdateSuccessListener = onUpdateSuccessListener;
    }

    public interface OnUpdateSuccessListener {
        void onUpdateSuccess();
    }

    /**
     * Called from update() and the YModem callbacks, in the order onPrepare, onSendFilename,
     * onSendFile with percentages, then onSuccess or onFail.
     */
    public interface OnFirmwareUpdateListener {
        void onFail();

        void onPrepare();

        void onSendFile(int progress);

        void onSendFilename(String fileName);

        void onSuccess();
    }

    /**
     * 数据监听器
     */
    private OnDataGetInterface mOnDataGetInterface;

    /**
     * Raw hook: onDataGet receives each notification before reassembly or YModem handling,
     * fragments included.
     */
    public interface OnDataGetInterface {
        /**
         * 数据监听回调
         */
        void onDataGet(byte[] data);
    }

    public void setOnDataGetInterface(OnDataGetInterface onDataGetInterface) {
        this.mOnDataGetInterface = onDataGetInterface;
    }

    /**
     * 脉形类型或血压类型
     */
    public enum MeasureType {
        /**
         * PULSE results are delivered by getTotalPulse or after a full SanBuJiuHou round, and
         * BLOOD_PRESSURE results by getPulseStr. The type also selects the 120000 or 180000
         * timeout.
         */
        PULSE,
        BLOOD_PRESSURE,
    }

    /**
     * 固件下载类型,正常模式和下载模式
     */
    public enum TransType {
        /**
         * In UPDATE mode, notifications go to YModem and writes leave writeSerial alone. Success,
         * failure and clearData return the mode to NORMAL.
         */
        NORMAL,
        UPDATE
    }

    /**
     * YModem通信状态
     */
    public enum UpdateStatus {
        /**
         * mStatus starts at IDLE, takes each status YModem reports, and returns to IDLE on
         * success, failure or clearData. onProgress reports only while it is SEND_FILE.
         */
        IDLE,
        PREPARE,
        SEND_FILENAME,
        SEND_FILE
    }
}

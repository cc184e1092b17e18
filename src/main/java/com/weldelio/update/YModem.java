/*
 * Sends one firmware file to a device over YModem as a state machine driven by the receiver's
 * reply bytes. start reads the whole file into memory and sends block 0 with the name and size;
 * onReceiveData feeds each incoming byte to onByte, which moves step forward on ACK or 'C',
 * resends lastPacket on NAK and fails after two CANs in a row. Every outgoing packet passes
 * through send, which records the reply awaited next, resets retry and keeps the packet for
 * resending. Status, progress, success and failure go to the listener, and stop or any failure
 * sets step to IDLE so later bytes are dropped.
 */
package com.weldelio.update;

import android.app.Application;

import com.weldelio.ble.BleController;
import com.weldelio.ble.BleDataUtil;
import com.weldelio.ble.YModemStatusListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * YModem sender for a firmware file. The receiver has already asked with 'C' when start() runs,
 * so start() sends the file name block at once. Then each 1024-byte block waits for ACK (NAK
 * repeats it), EOT ends the file and an empty name block ends the batch. Bytes to send go out
 * through the listener's onDataReady; the receiver's replies come in through onReceiveData.
 */
public class YModem {

    private static final byte SOH = 0x01;
    private static final byte STX = 0x02;
    private static final byte EOT = 0x04;
    private static final byte ACK = 0x06;
    private static final byte NAK = 0x15;
    private static final byte CAN = 0x18;
    private static final byte C = 0x43;
    private static final byte CPMEOF = 0x1A;
    private static final int DATA_SIZE = 1024;
    private static final int MAX_RETRY = 10;

    /**
     * Each step names the reply awaited: ACK after a packet, or 'C' before the first data block
     * and before the closing name block; IDLE means no transfer.
     */
    private enum Step {IDLE, NAME_ACK, DATA_C, DATA_ACK, EOT_ACK, END_C, END_ACK}

    private final String filePath;
    private final String fileName;
    private final YModemStatusListener listener;

    private Step step = Step.IDLE;
    private byte[] file;
    private byte[] lastPacket;
    private int offset;
    /**
     * Data blocks count from 1 because the name block is 0; packet keeps only the low 8 bits, so
     * after 255 the number wraps to 0.
     */
    private int sequence;
    private int retry;
    /**
     * Counts CAN bytes in a row; any other byte resets it to 0.
     */
    private int cancels;

    private YModem(Builder builder) {
        this.filePath = builder.filePath;
        // Without a fileName the last part of the path is sent, e.g. "/sdcard/fw.bin" gives
        // "fw.bin".
        this.fileName = builder.fileName != null ? builder.fileName : new File(builder.filePath).getName();
        this.listener = builder.listener;
    }

    public void start() {
        listener.onStatusChange(BleController.UpdateStatus.PREPARE);
        try {
            file = readFile();
        } catch (IOException e) {
            step = Step.IDLE;
            listener.onFailed("Cannot read " + filePath + ": " + e.getMessage());
            return;
        }
        // Resetting the counters here lets start run again on the same object after a finished or
        // failed transfer.
        offset = 0;
        sequence = 0;
        retry = 0;
        cancels = 0;
        listener.onStatusChange(BleController.UpdateStatus.SEND_FILENAME);
        // The payload is name, NUL, decimal size, e.g. "fw.bin", NUL, "5000"; it must fit the
        // 128-byte data field, since packet copies it there unchecked.
        byte[] name = (fileName + "\0" + file.length).getBytes(Charset.forName("US-ASCII"));
        send(Step.NAME_ACK, packet(SOH, 0, name, 128));
    }

    /**
     * Ends the transfer; later replies are ignored.
     */
    public void stop() {
        step = Step.IDLE;
    }

    public void onReceiveData(byte[] data) {
        for (byte b : data) {
            // Checked per byte, so bytes after success, failure or stop in the same chunk are
            // dropped.
            if (step == Step.IDLE) {
                return;
            }
            onByte(b);
        }
    }

    private void onByte(byte b) {
        if (b == CAN) {
            if (++cancels >= 2) {
                fail("The device cancelled the transfer");
            }
            return;
        }
        cancels = 0;
        // A NAK counts only while a packet awaits ACK; the first ten resend the same packet and
        // the eleventh fails. In DATA_C or END_C a NAK falls through to the switch and is ignored.
        if (b == NAK && (step == Step.NAME_ACK || step == Step.DATA_ACK || step == Step.EOT_ACK || step == Step.END_ACK)) {
            if (++retry > MAX_RETRY) {
                fail("The device refused the data " + MAX_RETRY + " times");
            } else {
                listener.onDataReady(lastPacket);
            }
            return;
        }
        switch (step) {
            case NAME_ACK:
                if (b == ACK) {
                    step = Step.DATA_C;
                }
                break;
            case DATA_C:
                if (b == C) {
                    listener.onStatusChange(BleController.UpdateStatus.SEND_FILE);
                    sendNext();
                }
                break;
            case DATA_ACK:
                if (b == ACK) {
                    // The clamp ends on the file length: for 5000 bytes, the fifth ACK moves
                    // offset from 4096 to 5000, not 5120, so progress reads 5000/5000 and sendNext
                    // sends EOT.
                    offset = Math.min(offset + DATA_SIZE, file.length);
                    listener.onProgress(offset, file.length);
                    sendNext();
                }
                break;
            case EOT_ACK:
                if (b == ACK) {
                    step = Step.END_C;
                }
                break;
            case END_C:
                if (b == C) {
                    // An empty name block, all zeros, tells the receiver no further file follows.
                    send(Step.END_ACK, packet(SOH, 0, new byte[0], 128));
                }
                break;
            case END_ACK:
                if (b == ACK) {
                    step = Step.IDLE;
                    listener.onSuccess();
                }
                break;
            default:
                break;
        }
    }

    private void sendNext() {
        if (offset >= file.length) {
            send(Step.EOT_ACK, new byte[]{EOT});
        } else {
            // The last block can be short: 904 bytes of 5000 here, padded to 1024 with CPMEOF by
            // packet.
            int length = Math.min(DATA_SIZE, file.length - offset);
            byte[] data = BleDataUtil.SubArray(file, offset, length);
            send(Step.DATA_ACK, packet(STX, ++sequence, data, DATA_SIZE));
        }
    }

    private void send(Step next, byte[] packet) {
        // step changes before onDataReady, so a reply delivered during that call is matched to
        // this packet.
        step = next;
        retry = 0;
        lastPacket = packet;
        listener.onDataReady(packet);
    }

    private void fail(String message) {
        step = Step.IDLE;
        listener.onFailed(message);
    }

    /**
     * start byte, block number, its complement, data padded to size, CRC-16 of the data.
     * The name blocks are padded with 0, data blocks with CPMEOF.
     */
    private static byte[] packet(byte start, int number, byte[] data, int size) {
        // 3 header bytes, size data bytes, 2 CRC bytes: 133 for a name block, 1029 for a data
        // block.
        byte[] packet = new byte[3 + size + 2];
        packet[0] = start;
        packet[1] = (byte) number;
        // For block 1 the two bytes are 0x01 and 0xFE.
        packet[2] = (byte) ~number;
        System.arraycopy(data, 0, packet, 3, data.length);
        byte pad = start == SOH ? 0 : CPMEOF;
        for (int i = 3 + data.length; i < 3 + size; i++) {
            packet[i] = pad;
        }
        // The CRC covers only the padded data field, not the header; it is stored high byte first.
        int crc = BleDataUtil.crc16(packet, 3, size);
        packet[3 + size] = (byte) (crc >> 8);
        packet[4 + size] = (byte) crc;
        return packet;
    }

    private byte[] readFile() throws IOException {
        File f = new File(filePath);
        byte[] bytes = new byte[(int) f.length()];
        InputStream in = new FileInputStream(f);
        try {
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the array is full.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    // A file shorter than its reported length ends start through onFailed.
                    throw new IOException("unexpected end of file");
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return bytes;
    }

    /**
     * filePath must be set before build; fileName is optional.
     */
    public static class Builder {
        private String filePath;
        private String fileName;
        private YModemStatusListener listener;

        /**
         * The application the transfer runs in; the file is read from filePath.
         */
        public Builder with(Application application) {
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder callback(YModemStatusListener listener) {
            this.listener = listener;
            return this;
        }

        public YModem build() {
            return new YModem(this);
        }
    }
}

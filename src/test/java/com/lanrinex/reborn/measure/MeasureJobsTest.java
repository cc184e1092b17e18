package com.lanrinex.reborn.measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.MaiFlowAdapter;
import com.lanrinex.reborn.bean.MaiListBean;
import com.lanrinex.reborn.health.BloodPreInputActivity;
import com.lanrinex.reborn.health.BloodPreListActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.measure.DeviceStateActivity;
import com.lanrinex.reborn.view.measure.FirmwareVersionActivity;
import com.lanrinex.reborn.view.measure.Measure3Activity;
import com.lanrinex.reborn.view.measure.MeasureFlowActivity;
import com.lanrinex.reborn.view.measure.MeasureMainActivityB;
import com.lanrinex.reborn.view.measure.MeasureMainPreActivity;
import com.lanrinex.reborn.view.measure.MeasurePreActivity;
import com.lanrinex.reborn.view.measure.PreResultActivity;
import com.lanrinex.reborn.view.measure.SuccessActivity;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasureJobsTest extends MeasureSupport {

    /**
     * Pulse: the device found by the scan is connected, its versions (hardware 7030) lead to the
     * strips screen for the right hand; the live wave turns the strips, the result frames become
     * the saved report.
     */
    @Test
    public void pulseMeasurement() throws Exception {
        BleDevice device = device("TY-7");
        home("脉诊");
        MeasureMainActivityB main = follow(MeasureMainActivityB.class);
        connect(main, device, 7030, 5, 80);
        click("右手");
        MeasureFlowActivity flow = follow(MeasureFlowActivity.class);
        byte[] start = next(device, 0x03);
        assertArrayEquals(ID, Arrays.copyOf(start, 4));
        assertEquals(1, start[4]);

        push(device, frame(18, 75, 3, 1, 5, 2, 8, 0));
        int[] strips = {R.id.asr_cun, R.id.asr_guan, R.id.asr_chi}, images = {R.drawable.xi_6, R.drawable.hua_10, R.drawable.chang_16};
        for (int i = 0; i < 3; i++) {
            List<Integer> shown = ((MaiFlowAdapter) ((RecyclerView) flow.findViewById(strips[i])).getAdapter()).getData();
            assertEquals(images[i], (int) shown.get(shown.size() - 1));
        }

        push(device, frame(1, 5, 80));
        assertArrayEquals(ID, next(device, 0x04));
        push(device, result("{\"success\":true,\"score\":86,\"desc\":{\"cun\":\"寸脉平\",\"guan\":\"关脉弦\",\"chi\":\"尺脉沉\",\"shuchi\":\"脉率正常\"}}"));
        int[] figure = new int[27];
        for (int i = 0; i < 26; i += 2) figure[i] = 0x13;
        figure[26] = 72;
        push(device, frame(56, figure));
        push(device, frame(54, new int[38]));
        push(device, frame(58, new int[30]));
        assertTrue(texts(follow(SuccessActivity.class).getWindow().getDecorView()).contains("完成"));

        MaiListBean.MaiReportBean saved = HttpManager.getInstance().provideCenterAPI()
                .getListMaiReport(UserInfoUtil.getUser().getAccess_session(), 0, "", "", 10, "slide").blockingFirst().data.infos.get(0);
        assertEquals(Arrays.asList("寸脉平", "关脉弦", "尺脉沉"), Arrays.asList(saved.summary));
        assertEquals(1, saved.hand);
        assertEquals(72, saved.heart_rate);
        assertEquals(7, saved.device_version);
        assertTrue(outside.toString(), outside.isEmpty());
    }

    /**
     * An older device (hardware 3002) measures on the other screen; a failed result is reported,
     * and the screen closes once the user has read it.
     */
    @Test
    public void pulseMeasurementFails() throws Exception {
        BleDevice device = device("TY-3");
        home("脉诊");
        connect(follow(MeasureMainActivityB.class), device, 3002, 5, 80);
        click("左手");
        Measure3Activity measure = follow(Measure3Activity.class);
        next(device, 0x03);
        push(device, result("{\"success\":false,\"cun\":false}"));
        List<View> w = windows();
        assertEquals(Arrays.asList("测量失败，请重新测量", "我知道了"), texts(w.get(w.size() - 1)));
        click("我知道了");
        assertTrue(measure.isFinishing());
    }

    /**
     * Blood pressure, from the first entry's input screen: the measure screen's device reports the
     * pressure as it rises, then the reading, which the result screen shows and saves to the day's
     * list.
     */
    @Test
    public void bloodPressureMeasurement() throws Exception {
        BleDevice device = device("TY-3P");
        home("血压");
        BloodPreListActivity list = follow(BloodPreListActivity.class);
        click(follow(BloodPreInputActivity.class).findViewById(R.id.tv_smart_pre));
        MeasureMainPreActivity main = follow(MeasureMainPreActivity.class);
        connect(main, device, 3010, 2, 80);
        Thread.sleep(1000);
        click("开始测量");
        follow(MeasurePreActivity.class);
        assertArrayEquals(new byte[]{-1, -1, -1, -1, 2}, next(device, 0x03));
        push(device, frame(32, 0, 0, 0, 0, 0x30, 0x39, 0, 0, 0, 0));
        push(device, frame(1, 5, 80));
        next(device, 0x04);
        push(device, result("{\"success\":true,\"blood_sys\":128,\"blood_dia\":82,\"heart_rate\":70}"));
        PreResultActivity result = follow(PreResultActivity.class);
        assertEquals("128/82", ((TextView) result.findViewById(R.id.tv_pre)).getText().toString());
        assertEquals("70", ((TextView) result.findViewById(R.id.tv_heart)).getText().toString());
        click(result.findViewById(R.id.btn_commit));
        waitFor("the list", () -> texts(list.findViewById(R.id.recycler)).contains("128/82"));
    }

    /**
     * The device's state page shows what the device reported; the backend's newer firmware is
     * downloaded and sent to the device as YModem blocks, each answered by the device.
     */
    @Test
    public void deviceStateAndFirmware() throws Exception {
        BleDevice device = device("TY-7F");
        home("脉诊");
        MeasureMainActivityB main = follow(MeasureMainActivityB.class);
        connect(main, device, 7030, 0, 80);
        click(main.findViewById(R.id.iv_device));
        DeviceStateActivity state = follow(DeviceStateActivity.class);
        assertTrue(texts(state.getWindow().getDecorView()).containsAll(Arrays.asList("便携式脉诊仪", "TY-7F", "7030", "80")));
        click("立即升级");
        FirmwareVersionActivity update = follow(FirmwareVersionActivity.class);
        assertTrue(texts(update.getWindow().getDecorView()).containsAll(Arrays.asList("B0", "发现新固件版本：1", "正在下载固件 100%")));
        next(device, 0xFA);

        byte[] file = new URL(System.getProperty("reborn.backend") + "files/firmware.bin").openStream().readAllBytes(), block = answer(device, 'C');
        assertTrue(new String(block, 3, 128, StandardCharsets.US_ASCII).startsWith("firmware.bin\u0000" + file.length + "\u0000"));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        answer(device, 6);
        block = answer(device, 'C');
        for (int n = 1; block[0] == 2; n++, block = answer(device, 6)) {
            assertArrayEquals(new byte[]{2, (byte) n, (byte) ~n}, Arrays.copyOf(block, 3));
            assertEquals(crc(block, 3, 1027), (block[1027] & 0xFF) << 8 | block[1028] & 0xFF);
            sent.write(block, 3, 1024);
        }
        assertArrayEquals(new byte[]{4}, block);
        answer(device, 6);
        assertEquals(0, answer(device, 'C')[1]);
        answer(device, 6);
        assertArrayEquals(file, Arrays.copyOf(sent.toByteArray(), file.length));
        TextView progress = update.findViewById(R.id.tv_progress);
        waitFor("the reconnect", () -> progress.getText().toString().startsWith("正在重新连接设备"));
    }

    /** Sends one byte as the device and returns what the app wrote last. */
    byte[] answer(BleDevice device, int b) throws Exception {
        push(device, new byte[]{(byte) b});
        List<byte[]> w = BleManager.getInstance().getWrittenData(device);
        return w.get(w.size() - 1);
    }
}

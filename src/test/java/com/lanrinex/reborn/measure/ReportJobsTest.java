/*
 * Drives the report screens end to end as a new user: one test adds a blood report with a picked
 * photo, views, edits and deletes it, then adds a urine report; the other saves eleven pulse
 * reports through the backend API and checks the list rows, the result and report pages, and
 * paging. The helpers fill a report row through the dialog it opens, pick the day in the date
 * dialog, switch tabs as a user would, and find views by walking the view tree. Steps share the
 * list screen's pager pages, so each step reads rows only after waiting for the previous change to
 * appear.
 */
package com.lanrinex.reborn.measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.ReportPicAdapter;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.MaiActivity;
import com.lanrinex.reborn.health.PhotoViewPagerActivity;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.input.RepoDetailActivity;
import com.lanrinex.reborn.view.input.RepoListActivity;
import com.lanrinex.reborn.view.measure.SuccessActivity;
import com.lling.photopicker.PhotoPickerActivity;
import com.weldelio.bean.PulseParam;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends MeasureSupport {

    /**
     * A blood report added for a day, with a value, the test organisation and a photo picked and
     * stored on OSS; the list shows it, its detail shows the photo in the viewer, an edit and the
     * delete reach the list. A urine report is added with a picked result.
     */
    @Test
    public void bloodAndUrineReports() throws Exception {
        home("化验单");
        RepoListActivity list = follow(RepoListActivity.class);
        // Tab 1 is the blood page; page(list, 1) later reads its rows.
        tab(list, 1);
        click(list.findViewById(R.id.iv_blood_add));
        RepoDetailActivity add = addFor(list);
        // Clicking the first picture cell opens the photo picker followed next.
        click(((RecyclerView) add.findViewById(R.id.recycler_pic)).getChildAt(0).findViewById(R.id.imageView));
        PhotoPickerActivity picker = follow(PhotoPickerActivity.class);
        File photo = File.createTempFile("report", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The temp file, holding only a PNG signature, is handed back as the result of the
        // activity the picker started, as if the user had chosen it.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        // Data row 0 takes the value and info row 2 the organisation, which the list shows with
        // the "来源：" prefix.
        input(add, R.id.recycler_data, 0, "5.6");
        input(add, R.id.recycler_info, 2, "市人民医院");
        click("保存");
        RecyclerView rows = page(list, 1);
        waitFor("the new report", () -> texts(rows, false).containsAll(Arrays.asList("5.6", "mmol/L", "来源：市人民医院", "自行添加")));

        click(rows.getChildAt(0));
        RepoDetailActivity detail = follow(RepoDetailActivity.class);
        click(((RecyclerView) detail.findViewById(R.id.recycler_pic)).getChildAt(0).findViewById(R.id.imageView));
        // The adapter's first entry is a URL; downloading it and comparing it with the temp file
        // proves the photo was stored unchanged.
        String stored = ((ReportPicAdapter) ((RecyclerView) detail.findViewById(R.id.recycler_pic)).getAdapter()).getData().get(0);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), new URL(stored).openStream().readAllBytes());
        PhotoViewPagerActivity viewer = follow(PhotoViewPagerActivity.class);
        // With a single photo, the viewer's only text is the counter "1/1".
        assertEquals(Arrays.asList("1/1"), texts(viewer.getWindow().getDecorView()));
        viewer.finish();
        settle();
        click("编辑");
        input(detail, R.id.recycler_data, 2, "7.1");
        Thread.sleep(1000);
        click("保存");
        // After the edit, data row 2 shows 7.1 with its unit "%" next to the first value 5.6.
        waitFor("the edit", () -> texts(rows, false).containsAll(Arrays.asList("5.6", "7.1", "%")));
        click(rows.getChildAt(0));
        follow(RepoDetailActivity.class);
        click("编辑");
        click("删除");
        click("确定");
        waitFor("the delete", () -> !texts(rows, false).contains("5.6"));

        tab(list, 2);
        click(list.findViewById(R.id.iv_urine_add));
        RepoDetailActivity urine = addFor(list);
        // The row reacts to touches, so tap is used; it opens the choice where "+" is picked.
        tap(((RecyclerView) urine.findViewById(R.id.recycler_data)).getChildAt(1));
        click("+");
        input(urine, R.id.recycler_info, 2, "社区医院");
        click("保存");
        waitFor("the urine report", () -> texts(page(list, 2), false).containsAll(Arrays.asList("+", "来源：社区医院")));
        assertTrue(outside.toString(), outside.isEmpty());
    }

    /**
     * The pulse reports of a measurement: its row opens the result and its report page; the other
     * device's list opens the same page and loads its next page at its end.
     */
    @Test
    public void pulseReports() throws Exception {
        home("化验单");
        PulseParam report = new PulseParam();
        report.access_session = UserInfoUtil.getUser().getAccess_session();
        report.measure_id = "m-" + System.nanoTime();
        report.time = QTimeUtil.toDatetimeStr();
        report.hardware_version = "3010";
        report.cun_desc = "寸脉平";
        report.guan_desc = "关脉弦";
        report.chi_desc = "尺脉沉";
        // All eleven saves share one measure_id, so every row opens the same report page.
        for (int i = 0; i < 11; i++) // more than the first page of a list
            HttpManager.getInstance().provideFangAPI().saveMaiReport(report).blockingFirst();
        // hand=0 in the expected URL matches the "左手" shown on the row.
        String page = System.getProperty("reborn.backend") + "page/mai/detail?id=" + report.measure_id + "&access_session=" + report.access_session + "&hand=0";

        RepoListActivity list = follow(RepoListActivity.class);
        RecyclerView rows = page(list, 0);
        assertTrue(texts(rows).containsAll(Arrays.asList("左手", "寸脉平 关脉弦 尺脉沉")));
        click(rows.getChildAt(0));
        SuccessActivity result = follow(SuccessActivity.class);
        // The first text ends with the hand and the three descriptions joined by commas.
        assertTrue(texts(result.getWindow().getDecorView()).get(0).endsWith("左手\n寸脉平，关脉弦，尺脉沉"));
        assertEquals(page, shadowOf(webView(result.getWindow().getDecorView())).getLastLoadedUrl());
        result.finish();

        click(list.findViewById(R.id.iv_pulse));
        click("脉诊仪1");
        // Choosing a device hides the device menu before the list reloads for it.
        assertFalse(list.findViewById(R.id.ll_device).isShown());
        waitFor("the list", () -> texts(rows).contains("左手"));
        click(rows.getChildAt(0));
        MaiActivity mai = follow(MaiActivity.class);
        assertEquals(page, shadowOf((WebView) mai.findViewById(R.id.web_view)).getLastLoadedUrl());
        mai.finish();
        settle();
        // Scrolling to the last row triggers the next-page load; the wait ends once all eleven
        // reports are in the adapter.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor("the next page", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 11);
        assertTrue(outside.toString(), outside.isEmpty());
    }

    /** Picks the day (today) in the date dialog; the report screen opens to add a report. */
    RepoDetailActivity addFor(RepoListActivity list) throws Exception {
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button keeps the dialog's preset day, today, and opens the detail screen.
        return follow(RepoDetailActivity.class);
    }

    /** Taps a row of the report screen's values or facts and types into the dialog it opens. */
    void input(RepoDetailActivity screen, int list, int row, String text) throws Exception {
        tap(((RecyclerView) screen.findViewById(list)).getChildAt(row));
        // The newest window is the dialog the tap opened; its first EditText receives the text.
        List<View> w = windows();
        type(edit(w.get(w.size() - 1)), text);
        click("确定");
    }

    /**
     * Depth-first search in child order: it returns the first EditText found, v itself if it is
     * one, or null.
     */
    static EditText edit(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return v instanceof EditText ? (EditText) v : null;
    }

    static WebView webView(View v) {
        // WebView is itself a ViewGroup, so its children are searched before v is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    /** Taps a tab of the report list, as a user does, and runs the frames that turn its pager to the page. */
    void tab(RepoListActivity list, int i) throws Exception {
        // The tab strip is the TabLayout's first child, so child i is the view of tab i, clicked
        // as a touch would be.
        click(((ViewGroup) ((TabLayout) list.findViewById(R.id.tab)).getChildAt(0)).getChildAt(i));
        // Turning the pager before returning ensures page i is current when its rows are read.
        turned(list.findViewById(R.id.viewpager));
    }

    static RecyclerView page(RepoListActivity list, int tab) {
        // Pager children are taken by tab index, so the page must already be attached in tab
        // order.
        return ((ViewGroup) ((ViewPager) list.findViewById(R.id.viewpager)).getChildAt(tab)).findViewById(R.id.recyclerView);
    }
}

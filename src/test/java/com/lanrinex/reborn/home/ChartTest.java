package com.lanrinex.reborn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.chart.ChartActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartTest extends HomeSupport {

    MainActivity main;
    ChartActivity chart;

    /** The calendar day that many days back, at this hour. */
    static Calendar day(int back, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -back);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    static HashMap<String, Object> record(Calendar time, Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("access_session", UserInfoUtil.getUser().getAccess_session());
        m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.getTime()));
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A glucose reading (mmol/L) sent with the app's own call, before breakfast that many days back. */
    void glucose(int back, double value) throws Exception {
        RequestMain.getInstance().doBiz(main, "addGlucose", record(day(back, 7), "type", "BEFORE_BREAKFAST",
                "value", String.valueOf(Math.round(value * 180)), "timeZone", "GMT+08:00", "isPush", 1), new ReqCallback());
        settle();
    }

    /** The chart page the tapped title turned to, once the frames that draw the turn have run. */
    View page(int i) throws Exception {
        turned(chart.findViewById(R.id.viewpager));
        View v = chart.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView();
        waitFor("chart page " + i, () -> ((RecyclerView) v.findViewById(R.id.recyclerView)).getChildCount() > 0);
        settle();
        return v;
    }

    /**
     * The four charts: glucose by period and day (its date shows the day's time zone), western
     * medicine and insulin taken, and body state, whose blood pressure opens the day's readings.
     */
    @Test
    public void charts() throws Exception {
        main = loggedIn();
        View home = home(main);
        choose("2型糖尿病");
        glucose(2, 6.5);
        HttpManager.getInstance().provideZhiTangAPI().addBloodPressure(record(day(1, 8), "SBP", 130, "DBP", 80, "HR", 70, "type", 0, "remarks", "")).blockingFirst();
        HttpManager.getInstance().provideZhiTangAPI().takeMed(record(day(1, 8), "medicineId", 1, "dosage", "1", "dayPeriod", "BEFORE_BREAKFAST",
                "medicineType", "TYPE_WEST_MEDICINE", "isTimedRemember", 0)).blockingFirst();
        HttpManager.getInstance().provideZhiTangAPI().takeMed(record(day(0, 8), "medicineId", 102, "dosage", "12", "dayPeriod", "BEFORE_SLEEP",
                "medicineType", "TYPE_INSULIN", "isTimedRemember", 0)).blockingFirst();
        click(home.findViewById(R.id.iv_chart));
        chart = follow(ChartActivity.class);

        RecyclerView glu = page(0).findViewById(R.id.recyclerView);
        String[] md = {String.valueOf(day(2, 0).get(Calendar.DAY_OF_MONTH)), (day(2, 0).get(Calendar.MONTH) + 1) + "月"};
        assertEquals(Arrays.asList(md[0], md[1], "6.5"), rows(glu).get(2));
        assertEquals(2, rows(glu).get(1).size());
        click(glu.getChildAt(2).findViewById(R.id.ll_date));
        assertEquals(Arrays.asList("GMT+08:00"), texts(windows().get(windows().size() - 1)));
        back();

        click("西药");
        assertTrue(rows((RecyclerView) page(1).findViewById(R.id.recyclerView)).get(1).contains("1.0"));
        click("胰岛素");
        assertTrue(rows((RecyclerView) page(2).findViewById(R.id.recyclerView)).get(0).contains("12.0"));
        click("身体状况");
        RecyclerView body = page(3).findViewById(R.id.recyclerView);
        assertTrue(rows(body).get(1).containsAll(Arrays.asList("130/80", "70")));
        click(body.getChildAt(1).findViewById(R.id.tv_value2));
        assertEquals(Arrays.asList("08:00", "130/80，70"), texts(windows().get(windows().size() - 1)).subList(0, 2));
    }

    /**
     * Paging: the first page holds today and the 30 days before, newest first; scrolling to its
     * end adds the 31 days before those, and so on, one row a day with no gap or overlap, each
     * reading on its own day.
     */
    @Test
    public void datePaging() throws Exception {
        main = loggedIn();
        View home = home(main);
        choose("2型糖尿病");
        for (int back : new int[]{30, 31, 61, 62}) glucose(back, back / 10.0);
        click(home.findViewById(R.id.iv_chart));
        chart = follow(ChartActivity.class);
        RecyclerView glu = page(0).findViewById(R.id.recyclerView);
        assertEquals(32, glu.getAdapter().getItemCount());
        for (int loaded = 31; loaded < 93; loaded += 31) {
            glu.scrollToPosition(loaded);
            settle();
            assertEquals(loaded + 32, glu.getAdapter().getItemCount());
        }
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 93; i++) {
            glu.scrollToPosition(i);
            settle();
            List<String> row = rows(glu).get(i - ((RecyclerView.LayoutParams) glu.getChildAt(0).getLayoutParams()).getViewAdapterPosition());
            assertEquals(String.valueOf(day(i, 0).get(Calendar.DAY_OF_MONTH)), row.get(0));
            if (row.size() > 2) days.add(i + ":" + row.get(2));
        }
        assertEquals(Arrays.asList("30:3", "31:3.1", "61:6.1", "62:6.2"), days);
    }
}

/*
 * Robolectric tests of step counting. Before each test a shadow step-counter sensor is added;
 * readings are then sent to whatever listener the app has registered. Results are read from the
 * home tile, a hosted widget, StepRankActivity's ranking and curve, and StepCountService's static
 * helpers. The WidgetHost shadow lets a provider-wide widget update reach the widget the test
 * creates. total waits for a listener before it sends, so it can be called right after the home
 * page opens.
 */
package com.lanrinex.reborn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.db.StepDao;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.stepCount.StepEntity;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.input.StepRankActivity;
import com.lanrinex.reborn.widget.StepWidgetProvider;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class StepTest extends HomeSupport {

    /**
     * Milliseconds in one day, used to step back from today's start to yesterday.
     */
    static final long DAY = 86400000L;
    SensorManager sensors;
    Sensor counter;

    /** The phone has a step counter. */
    @Before
    public void stepCounter() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Added through the shadow, so the app finds a TYPE_STEP_COUNTER sensor on the
        // SensorManager.
        shadowOf(sensors).addSensor(counter);
    }

    /** The counter's running total since the phone started, as the sensor reports it. */
    void total(int steps) throws Exception {
        // Sending before any listener exists would reach no one, so the reading would be lost.
        waitFor("the step listener", () -> !shadowOf(sensors).getListeners().isEmpty());
        // The value is the sensor's running total, not the steps since the last event.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{steps}).setTimestamp(1).build());
        settle();
    }

    View tile(View home) {
        // Child 5 of the home list is the step tile, the same index that rows(...).get(5) reads.
        return ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(5);
    }

    /**
     * The service counts the sensor's steps from its first reading; the home tile and a widget
     * follow; the steps go up when the app comes back, and the ranking and curve show them.
     */
    @Test
    public void countingRankingAndWidget() throws Exception {
        MainActivity main = loggedIn();
        View home = home(main);
        choose("2型糖尿病");
        // Totals of 5000, 5012 and 5030 count as 30 steps, because the first reading is the
        // starting point.
        for (int t : new int[]{5000, 5012, 5030}) total(t);
        assertEquals("30", rows((RecyclerView) home.findViewById(R.id.recyclerView)).get(5).get(0));
        AppWidgetManager widgets = AppWidgetManager.getInstance(main);
        // The widget is created after steps are counted, and settle lets its first update show the
        // current 30.
        int widget = shadowOf(widgets).createWidget(StepWidgetProvider.class, R.layout.widget_step_layout);
        settle();
        assertEquals("30", texts(shadowOf(widgets).getViewFor(widget), false).get(0));
        // Five more steps reach the widget through WidgetHost, which forwards the provider update
        // to this widget's id.
        total(5035);
        assertEquals("35", texts(shadowOf(widgets).getViewFor(widget), false).get(0));

        // The ranking is opened, closed and opened again; the second visit, after the app is back
        // on the home page, is the one checked.
        click(tile(home));
        follow(StepRankActivity.class).finish();
        settle();
        click(tile(home));
        StepRankActivity rank = follow(StepRankActivity.class);
        // The subtitle must read the first text of the row that carries the user's nickname.
        assertEquals("排名: " + rows((RecyclerView) rank.findViewById(R.id.recyclerView)).stream().filter(r -> r.contains(UserInfoUtil.getUser().getNick_name()))
                .findFirst().get().get(0), ((TextView) rank.findViewById(R.id.tv_rank_sub)).getText().toString());
        assertEquals("35", ((TextView) rank.findViewById(R.id.tv_steps)).getText().toString());
        // The curve has one point per day for seven days, with today last.
        List<Entry> curve = ((LineChart) rank.findViewById(R.id.lineChart)).getData().getDataSets().get(0).getYVals();
        assertEquals(7, curve.size());
        assertEquals(35f, curve.get(6).getVal(), 0);
    }

    /**
     * Days: steps kept from yesterday go up under yesterday's date and don't count today; a
     * count reported for another day counts as none, and today's count never drops below what
     * the server holds for today.
     */
    @Test
    public void dayBoundaries() throws Exception {
        MainActivity main = loggedIn();
        long today = DateUtil.getTodayStartTime();
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        // Yesterday's 800 steps are stored locally before the service starts, as steps kept from
        // yesterday.
        StepDao.saveOne(new StepEntity(today - DAY, ymd.format(today - DAY), 800, null));
        View home = home(main);
        choose("2型糖尿病");
        // 100 then 120 counts 20 for today; yesterday's 800 is not added.
        total(100);
        total(120);
        assertEquals("20", rows((RecyclerView) home.findViewById(R.id.recyclerView)).get(5).get(0));

        click(tile(home));
        follow(StepRankActivity.class).finish();
        settle();
        // After the app comes back, no unhandled entry remains: yesterday's steps have gone up.
        assertEquals(null, StepDao.findUnHandled(main));
        click(tile(home));
        List<Entry> curve = ((LineChart) follow(StepRankActivity.class).findViewById(R.id.lineChart)).getData().getDataSets().get(0).getYVals();
        // Index 5 is yesterday, with the 800 sent under its date; index 6 is today's 20.
        assertEquals(800f, curve.get(5).getVal(), 0);
        assertEquals(20f, curve.get(6).getVal(), 0);

        // A count of 3 for today is below the 20 already held, so 20 is returned.
        assertEquals(20, StepCountService.getRealStep(3, ymd.format(today)));
        assertEquals(900, StepCountService.getRealStep(900, ymd.format(today)));
        // While the service's entity is today's, a count of 2000 for yesterday's date returns
        // today's 900.
        assertEquals(900, StepCountService.getRealStep(2000, ymd.format(today - DAY)));
        assertTrue(StepCountService.stepEntity.isToday());
        // Once the entity is moved to yesterday, the same call returns 0.
        StepCountService.stepEntity.setTimeOfLong(today - DAY);
        assertEquals(0, StepCountService.getRealStep(2000, ymd.format(today - DAY)));
    }
}

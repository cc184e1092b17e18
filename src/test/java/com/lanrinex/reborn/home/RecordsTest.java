package com.lanrinex.reborn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BloodPreInputActivity;
import com.lanrinex.reborn.health.BloodPreListActivity;
import com.lanrinex.reborn.view.input.WeightInputActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends HomeSupport {

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The three wheels of the blood pressure picker: systolic, diastolic, heart rate. */
    static List<NumberPicker> wheels(View v, List<NumberPicker> l) {
        if (v instanceof NumberPicker) l.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), l);
        return l;
    }

    /** Turns each wheel to its value ("未测" for none). */
    static void pick(BloodPreInputActivity in, String... values) {
        List<NumberPicker> w = wheels(in.findViewById(R.id.fl_picker), new ArrayList<>());
        for (int i = 0; i < 3; i++) w.get(i).setValue(Arrays.asList(w.get(i).getDisplayedValues()).indexOf(values[i]));
    }

    /**
     * Weight: the two rulers pick kilograms and tenths; the saved weight shows on the home tile,
     * and the next visit reads it back at the time first shown and edits it with its time.
     */
    @Test
    public void weight() throws Exception {
        home(loggedIn());
        choose("2型糖尿病");
        click("体重");
        WeightInputActivity w = follow(WeightInputActivity.class);
        assertEquals("0", text(w, R.id.tv_kg));
        String time = text(w, R.id.tv_time);
        drag(w.findViewById(R.id.observeScrollView), 397);
        drag(w.findViewById(R.id.observeScrollViewS), 180);
        assertEquals("65.3 144", text(w, R.id.tv_kg) + " " + text(w, R.id.tv_pound));
        click(w.findViewById(R.id.tv_commit2));
        assertTrue(w.isFinishing());

        click("65.3");
        w = follow(WeightInputActivity.class);
        assertEquals("65.3 " + time, text(w, R.id.tv_kg) + " " + text(w, R.id.tv_time));
        drag(w.findViewById(R.id.observeScrollView), 404);
        click(w.findViewById(R.id.rl_measure_time));
        pickTime(6, 45);
        click(w.findViewById(R.id.tv_commit2));
        click("66.3");
        w = follow(WeightInputActivity.class);
        assertEquals("66.3 06:45", text(w, R.id.tv_kg) + " " + text(w, R.id.tv_time));
    }

    /**
     * Blood pressure by hand: an empty day opens the input at once; a reading is added, edited
     * and deleted from the day's list.
     */
    @Test
    public void bloodPressure() throws Exception {
        home(loggedIn());
        choose("2型糖尿病");
        click("血压");
        BloodPreListActivity list = follow(BloodPreListActivity.class);
        BloodPreInputActivity in = follow(BloodPreInputActivity.class);
        pick(in, "135", "85", "72");
        click(in.findViewById(R.id.rl_measure_time));
        pickTime(7, 10);
        click(in.findViewById(R.id.btn_commit));
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(Arrays.asList(Arrays.asList("07:10", "135/85", "72")), rows(rows));

        click(rows.getChildAt(0));
        in = follow(BloodPreInputActivity.class);
        pick(in, "128", "85", "未测");
        click(in.findViewById(R.id.btn_commit));
        assertEquals(Arrays.asList(Arrays.asList("07:10", "128/85", "―")), rows(rows));

        click(rows.getChildAt(0));
        click(follow(BloodPreInputActivity.class).findViewById(R.id.btn_delete));
        assertEquals(0, rows.getChildCount());
    }

    /**
     * The input refuses nothing picked, a systolic without its diastolic, a systolic not above
     * the diastolic, and a later time; a heart rate alone is kept.
     */
    @Test
    public void bloodPressureRules() throws Exception {
        home(loggedIn());
        choose("2型糖尿病");
        click("血压");
        BloodPreListActivity list = follow(BloodPreListActivity.class);
        BloodPreInputActivity in = follow(BloodPreInputActivity.class);
        String[][] refused = {{"未测", "未测", "未测", "录入血压"}, {"120", "未测", "70", "请完整选择收缩压、舒张压和心率"},
                {"80", "80", "70", "舒张压不能高于收缩压，请重新选择"}};
        for (String[] r : refused) {
            pick(in, r[0], r[1], r[2]);
            click(in.findViewById(R.id.btn_commit));
            assertTrue(r[3], texts(windows().get(windows().size() - 1)).contains(r[3]));
            click("我知道了");
            Thread.sleep(1000); // the buttons take one tap a second
        }
        click(in.findViewById(R.id.rl_measure_time));
        pickTime(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1, 0);
        click(in.findViewById(R.id.btn_commit));
        assertEquals("不能选择未来的时间", toast());
        Thread.sleep(1000); // the buttons take one tap a second
        click(in.findViewById(R.id.rl_measure_time));
        pickTime(0, 5);
        assertFalse(in.isFinishing());
        pick(in, "未测", "未测", "66");
        click(in.findViewById(R.id.btn_commit));
        assertEquals(Arrays.asList(Arrays.asList("00:05", "―/―", "66")), rows((RecyclerView) list.findViewById(R.id.recycler)));
    }
}

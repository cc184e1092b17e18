/*
 * Robolectric tests of the glucose day list and its input screen, built on the HomeSupport
 * helpers. Each test logs in, picks type 2 diabetes on the home page and follows the glucose tile
 * into GluListActivity. A reading is entered by dragging the input's ruler a number of dp and
 * committing. save reports whether an advice dialog came up, and value reads a row's slot back
 * from the list, so each step can be checked by text and colour. Every helper reads the shared
 * list field, so openList must run before any of them.
 */
package com.lanrinex.reborn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.view.input.GluInputActivity;
import com.lanrinex.reborn.view.input.GluListActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlucoseTest extends HomeSupport {

    /**
     * The list screen every helper reads from; null until openList runs, and replaced whenever a
     * test follows a new GluListActivity.
     */
    GluListActivity list;

    /**
     * The disease type dialog that the home page opens is answered before the glucose tile is
     * clicked.
     */
    void openList() throws Exception {
        home(loggedIn());
        choose("2型糖尿病");
        click("血糖");
        list = follow(GluListActivity.class);
    }

    /**
     * row indexes the RecyclerView's laid-out children, not adapter positions; slot is a view id
     * inside that row, such as R.id.tv_value1.
     */
    TextView value(int row, int slot) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(row).findViewById(slot);
    }

    GluInputActivity open(int row, int slot) throws Exception {
        // Clicking a slot's frame starts GluInputActivity for that slot's period, and follow
        // returns the new screen.
        click(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(row).findViewById(slot));
        return follow(GluInputActivity.class);
    }

    /** Drags the ruler to the value and saves; returns the advice dialog if one opened. */
    Dialog save(GluInputActivity in, int rulerDp) throws Exception {
        // The latest dialog is noted before the commit, so an older dialog still recorded as
        // latest is not taken for a new one.
        Dialog before = dialog();
        drag(in.findViewById(R.id.observeScrollView), rulerDp);
        click(in.findViewById(R.id.tv_commit));
        // Null when the commit opened no new dialog or it is already closed, as for a value that
        // saves at once; otherwise it is the advice dialog.
        return dialog() == before || !dialog().isShowing() ? null : dialog();
    }

    int color(int id) {
        return ContextCompat.getColor(list, id);
    }

    /**
     * The day's list: a high reading asks for its causes and keeps them as remarks, an edit moves
     * it and its time, the home tile shows the last reading, and a delete empties its slot.
     */
    @Test
    public void addEditDelete() throws Exception {
        openList();
        GluInputActivity in = open(0, R.id.rl_1);
        assertEquals("早餐前血糖", ((TextView) in.findViewById(R.id.tv_tittle)).getText().toString());
        // An 878 dp drag sets 15 mmol/L (270 mg/dL). That is above 13.0, so the high advice opens
        // instead of the reading being saved.
        Dialog advice = save(in, 878);
        assertEquals("15 270", ((TextView) in.findViewById(R.id.tv_mmol)).getText() + " " + ((TextView) in.findViewById(R.id.tv_mg)).getText());
        click(advice.findViewById(R.id.cb_1));
        type(advice.findViewById(R.id.et_input), "聚餐");
        click(advice.findViewById(R.id.tv_commit));
        assertTrue(in.isFinishing());
        assertEquals("15", value(0, R.id.tv_value1).getText().toString());
        assertEquals(color(R.color.glu_too_high), value(0, R.id.tv_value1).getCurrentTextColor());

        in = open(0, R.id.rl_1);
        // The ticked cause and the typed text come back joined by a full-width semicolon.
        assertEquals("饮食过量；聚餐", ((TextView) in.findViewById(R.id.tv_remarks)).getText().toString());
        click(in.findViewById(R.id.rl_measure_time));
        pickTime(7, 30);
        // 380 dp gives 6.5, which needs no advice, so the input finishes at once.
        assertTrue(save(in, 380) == null && in.isFinishing());
        assertEquals("6.5", value(0, R.id.tv_value1).getText().toString());
        // Finishing the list returns to the home page, whose tile must now show the latest reading
        // and its period.
        list.finish();
        settle();
        assertTrue(texts(top().findViewById(R.id.recyclerView)).containsAll(Arrays.asList("6.5", "早餐前")));

        click("6.5");
        list = follow(GluListActivity.class);
        in = open(0, R.id.rl_1);
        assertEquals("07:30", ((TextView) in.findViewById(R.id.tv_time)).getText().toString());
        // Deleting the slot's only reading puts the + placeholder back.
        click(in.findViewById(R.id.tv_delete));
        assertEquals("+", value(0, R.id.tv_value1).getText().toString());
    }

    /**
     * Above 13.0 the high advice opens, below 3.5 the low one; closing it saves nothing. 13.0 and
     * 3.5 themselves save at once. Colours follow the period: 13.0 before a meal is too high,
     * 3.5 after one too low. The rows hold the day's periods in order, the last the random ones.
     */
    @Test
    public void adviceThresholdsAndPeriods() throws Exception {
        openList();
        // Row 0 holds the breakfast pair and row 3 bedtime and night. Row 4 has a single slot, for
        // the random reading.
        assertEquals(Arrays.asList("早餐前", "+", "早餐后", "+"), texts(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0)));
        assertEquals(Arrays.asList("睡前", "+", "夜间", "+"), texts(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(3)));
        assertEquals(Arrays.asList("随机血糖", "+"), texts(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(4)));

        GluInputActivity in = open(0, R.id.rl_1);
        // 767 dp lands above 13.0 and 199 dp below 3.5; each opens its own advice dialog with
        // different art.
        Dialog high = save(in, 767);
        int highArt = shadowOf(((ImageView) high.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
        click(high.findViewById(R.id.iv_cancel));
        Dialog low = save(in, 199);
        assertNotSame(high, low);
        assertTrue(highArt != shadowOf(((ImageView) low.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        click(low.findViewById(R.id.iv_cancel));
        assertFalse(in.isFinishing());
        assertEquals("+", value(0, R.id.tv_value1).getText().toString());
        // 761 dp is exactly 13.0. It saves without advice but is still coloured too high in the
        // before-breakfast slot.
        assertSame(null, save(in, 761));
        assertEquals("13", value(0, R.id.tv_value1).getText().toString());
        assertEquals(color(R.color.glu_too_high), value(0, R.id.tv_value1).getCurrentTextColor());

        in = open(0, R.id.rl_3);
        // 205 dp gives 3.5 in row 0's after-breakfast slot (rl_3). It is saved at once and
        // coloured too low.
        assertSame(null, save(in, 205));
        assertEquals(color(R.color.glu_too_low), value(0, R.id.tv_value3).getCurrentTextColor());
        assertEquals("夜间血糖", ((TextView) open(3, R.id.rl_3).findViewById(R.id.tv_tittle)).getText().toString());
    }

    /** A future day can't be picked on the list, and the server refuses a reading at a later hour. */
    @Test
    public void futureRefused() throws Exception {
        openList();
        String title = ((TextView) list.findViewById(R.id.tv_tittle)).getText().toString();
        click(list.findViewById(R.id.iv_calendar));
        // Calendar.MONTH is 0-based, as pickDate expects.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("不能选择未来的时间", toast());
        // A refused date leaves the list's title unchanged.
        assertEquals(title, ((TextView) list.findViewById(R.id.tv_tittle)).getText().toString());

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Row 4's second slot is the random-glucose entry; a time one hour after the current hour
        // is in the future.
        GluInputActivity in = open(4, R.id.rl_2);
        click(in.findViewById(R.id.rl_measure_time));
        pickTime(hour + 1, 0);
        save(in, 380);
        assertEquals("不能录入未来时间的血糖", toast());
        // The refusal comes as a toast, and the input stays open.
        assertFalse(in.isFinishing());
    }
}

package com.lanrinex.reborn.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.view.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.xutils.db.DbManagerImpl;
import org.xutils.x;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Helpers for the home jobs: a start for a given account, dragging a ruler, picking dates and
 * times. The screens are drawn as on a device (native graphics, which also keeps these tests in a
 * sandbox of their own, clear of other tests' custom shadows).
 */
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HomeSupport extends AppTestSupport {

    /** A new process has no xUtils app or open step database yet: they are this test's, not an earlier one's. */
    @Before
    public void newStepDatabase() {
        ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(DbManagerImpl.class, "DAO_MAP")).clear();
    }

    /** Opens the home tab and returns its page. */
    public View home(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        settle();
        return FragmentFactory.create(1).getView();
    }

    /** Ticks these diseases in the disease type dialog and confirms. */
    public void choose(String... diseases) throws Exception {
        for (String d : diseases) click(d);
        click("确定");
    }

    /** Sets the time picker the app shows and confirms it. */
    public void pickTime(int hour, int minute) throws Exception {
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Sets the date picker the app shows (month from 0) and confirms it. */
    public void pickDate(int year, int month, int day) throws Exception {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Presses back on the window on top (a popup or dialog). */
    public void back() throws Exception {
        List<View> w = windows();
        View top = w.get(w.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Rows of a list, in order: the texts each row shows, on the screen or scrolled beyond it. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) l.add(shown(list.getChildAt(i), new ArrayList<>()));
        return l;
    }

    static List<String> shown(View v, List<String> l) {
        if (v.getVisibility() != View.VISIBLE) return l;
        if (v instanceof TextView && ((TextView) v).length() > 0) l.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), l);
        return l;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}

package com.lanrinex.reborn.consult;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.bean.InquiryInfo;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lling.photopicker.PhotoPickerActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps the consultation, order and message tests share. */
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public abstract class ConsultSupport extends AppTestSupport {

    /** The main screen on the given tab, for a new user who logged in. */
    MainActivity main;

    View tab(int i) throws Exception {
        if (main == null) profile(main = loggedIn());
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(i).select();
        settle();
        return FragmentFactory.create(i).getView();
    }

    /** Fills the new user's profile through the app's own edit call, as the profile screens would. */
    static void profile(MainActivity main) {
        UserModify m = new UserModify();
        m.access_session = UserInfoUtil.getUser().getAccess_session();
        m.gender = "女";
        m.birthday = "1970-01-02";
        m.allergic_history = "无";
        m.take_type = 2;
        m.disease = java.util.Arrays.asList(1);
        HttpManager.getInstance().provideServerAPI().modify(m).blockingFirst();
    }

    /** Closes the screen, as the back key would. */
    void back(Activity a) throws Exception {
        a.finish();
        settle();
    }

    /** A new inquiry to the doctor through the app's own commit call; returns its order's id. */
    static int inquiry(String doctorUid) {
        InquiryInfo info = new InquiryInfo();
        info.access_session = UserInfoUtil.getUser().getAccess_session();
        info.clinic = 1;
        info.doctor = doctorUid;
        info.disease = "糖尿病";
        info.symptom.add("口干口渴");
        int id = HttpManager.getInstance().provideServerAPI().inquiryCommit(info).blockingFirst().data;
        return HttpManager.getInstance().provideServerAPI().getInquiryDetail(info.access_session, id).blockingFirst().data.order_id;
    }

    /** Answers the open MaterialDialog: types into its field when it has one, then confirms. */
    void answer(String input) throws Exception {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (input != null) type(d.getInputEditText(), input);
        click(d.getActionButton(DialogAction.POSITIVE));
    }

    /** Scrolls the lists of the top window until the text shows, as a user would, and clicks it. */
    void pick(String text) throws Exception {
        List<View> w = windows();
        View root = w.get(w.size() - 1);
        for (RecyclerView rv : lists(root, new ArrayList<>()))
            for (int i = 0; find(root, text) == null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                settle();
            }
        click(text);
    }

    static List<RecyclerView> lists(View v, List<RecyclerView> l) {
        if (v instanceof RecyclerView && v.isShown()) l.add((RecyclerView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), l);
        return l;
    }

    /** Taps the shown text with a finger (down and up), for lists that listen to touches. */
    void tap(String text) throws Exception {
        List<View> w = windows();
        View root = w.get(w.size() - 1), v = find(root, text);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** All texts of a screen, laid out or not. */
    static List<String> all(Activity a) {
        return texts(a.getWindow().getDecorView(), false);
    }

    static byte[] jpeg(int rgb) throws Exception {
        BufferedImage b = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) b.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(b, "jpg", o);
        return o.toByteArray();
    }

    /** Picks the picture in the system picker the photo picker opens. */
    void pickPhoto(byte[] jpeg) throws Exception {
        PhotoPickerActivity p = follow(PhotoPickerActivity.class);
        File f = File.createTempFile("pick", ".jpg");
        Files.write(f.toPath(), jpeg);
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        settle();
    }
}

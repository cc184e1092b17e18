package com.lanrinex.reborn.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.util.UserInfoUtil;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Helpers of the My tab tests: a logged-in user on the My tab, the top window's texts, the server's view of the user. */
@Config(qualifiers = "zh-rCN")
public abstract class MySupport extends AppTestSupport {

    Activity main;
    View my;

    /** Logs a new user in and shows the My tab. */
    void myTab() throws Exception {
        main = loggedIn();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(3).select();
        settle();
        my = FragmentFactory.create(3).getView();
    }

    /** The texts the top window holds. */
    static List<String> shown() {
        List<View> w = windows();
        return texts(w.get(w.size() - 1), false);
    }

    static EditText edit(View v) {
        EditText e = v instanceof EditText ? (EditText) v : null;
        for (int i = 0; e == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            e = edit(((ViewGroup) v).getChildAt(i));
        return e;
    }

    /** The system's permission screen the app asked for: the user allows it. */
    void allow(Activity screen, String permission, int requestCode) throws Exception {
        assertEquals(permission, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        screen.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
    }

    /** The user as the server now has it. */
    static GetUserInfoResp me() {
        return HttpManager.getInstance().provideServerAPI().getUserInfo(UserInfoUtil.getUser().getAccess_session()).blockingFirst().data;
    }
}

/*
 * Drives the app's launcher entry through its start screens under Robolectric and checks where
 * each launch lands. The first test agrees to the terms, logs in a fresh account, walks the four
 * main tabs until each shows its loaded text, then launches again. The second refuses and exits,
 * launches again, then skips the login. Each step gets its screen through follow with the expected
 * activity class, using helpers inherited from AppTestSupport.
 */
package com.lanrinex.reborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.health.HealthyFragment;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.SplashActivity;
import com.lanrinex.reborn.view.homeFragment.ConsultationFragment;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.homeFragment.Fragment3rd;
import com.lanrinex.reborn.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs on the JVM against Robolectric's Android framework, so activities, views and services run
 * in-process without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * First start: Splash with the agreement; agreeing and going on opens Login; logging in opens
     * Main, whose four tabs load from the backend, and starts the step service. A second start
     * goes straight to Main.
     */
    @Test
    public void firstStartThenSecondStart() throws Exception {
        // The same MAIN/LAUNCHER intent is reused for the second launch below, so both starts
        // enter the app the way the home screen does.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        start(Launcher.class, launch);
        SplashActivity splash = follow(SplashActivity.class);
        View agreement = splash.findViewById(R.id.wv);
        assertTrue(agreement.isShown());
        click(splash.findViewById(R.id.tv_warn_agree));
        assertFalse(agreement.isShown());
        enter(splash);
        // The expected display name is 用户 followed by the phone's characters from index 7 on; for
        // 13912345678 that gives 用户5678.
        String phone = newUser(), name = "用户" + phone.substring(7);
        logIn(follow(LoginActivity.class), phone);

        MainActivity main = follow(MainActivity.class);
        assertNotNull(service(StepCountService.class));
        // tabs and loaded line up with tab positions 0 to 3: each pair is the fragment class
        // expected at that position and a text expected on it after its data loads.
        Class<?>[] tabs = {ConsultationFragment.class, Fragment1st.class, HealthyFragment.class, Fragment3rd.class};
        String[] loaded = {"李华", "您好，" + name, "糖友的运动指南", name};
        for (int i = 0; i < 4; i++) {
            ((TabLayout) main.findViewById(R.id.tab)).getTabAt(i).select();
            // The view is taken right after the tab is selected, and it is the view the wait below
            // searches.
            View page = FragmentFactory.create(i).getView();
            // Copied into a local because the lambda cannot capture the loop index, which changes
            // on each pass.
            String text = loaded[i];
            assertEquals(tabs[i], FragmentFactory.create(i).getClass());
            waitFor(text, () -> texts(page, false).contains(text));
        }

        // Finishing Main ends the first run so the next start goes through Launcher again, with
        // whatever the first run stored.
        main.finish();
        start(Launcher.class, launch);
        follow(MainActivity.class);
        // The contents of outside serve as the failure message, so a failing run shows what it
        // holds.
        assertTrue(outside.toString(), outside.isEmpty());
    }

    /**
     * Refusing the agreement asks again and its "exit" closes the app, storing nothing, so the next
     * start shows Splash and the agreement again; skipping the login opens Main logged out, where
     * the step service stops itself.
     */
    @Test
    public void refuseExitThenSkipLogin() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        start(Launcher.class, launch);
        SplashActivity splash = follow(SplashActivity.class);
        click(splash.findViewById(R.id.tv_warn_refuse));
        assertFalse(splash.findViewById(R.id.tv_warn_agree).isShown());
        click(splash.findViewById(R.id.tv_warn_refuse_1));
        // finish only marks the activity, so isFinishing is how the exit click is checked here.
        assertTrue(splash.isFinishing());

        start(Launcher.class, launch);
        splash = follow(SplashActivity.class);
        assertTrue(splash.findViewById(R.id.tv_warn_agree).isShown());
        click(splash.findViewById(R.id.tv_warn_agree));
        enter(splash);
        click(follow(LoginActivity.class).findViewById(R.id.iv_skip));
        follow(MainActivity.class);
        assertFalse(UserInfoUtil.isLogin());
        // With no one logged in, no running StepCountService is found.
        assertNull(service(StepCountService.class));
    }
}

/*
 * Walks the app the way a user would under Robolectric: from the launcher through splash,
 * agreement and login, across the four main tabs, and then through a second start. It uses
 * AppTestSupport's start, follow, click and settle to move from screen to screen. At each step
 * show saves every visible window as a numbered PNG and prints the texts in it.
 */
package com.lanrinex.reborn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.health.BannerLayout;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.SplashActivity;
import com.lanrinex.reborn.view.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app in its host: Launcher under Robolectric with the backend replacement on this
 * machine, following the screens the app opens on a first start and a second one. Prints the texts
 * each window shows and writes a picture of it under target/app-run/. Not part of the plain
 * mvn test; run with: mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class AppRun extends AppTestSupport {

    /**
     * The build.dir system property picks the output root and falls back to "target".
     */
    static final File OUT = new File(System.getProperty("build.dir", "target"), "app-run");
    /**
     * Counts pictures across the whole run, so file names sort in the order they were taken.
     */
    int shot;

    @Test
    public void run() throws Exception {
        OUT.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        show("launcher", start(Launcher.class, launch));
        SplashActivity splash = follow(SplashActivity.class);
        show("splash", splash);
        click(splash.findViewById(R.id.tv_warn_agree));
        ((BannerLayout) splash.findViewById(R.id.banner)).getPager().setCurrentItem(1, false);
        show("splash-agreed", splash);
        click(splash.findViewById(R.id.button));

        LoginActivity login = follow(LoginActivity.class);
        show("login", login);
        // newUser registers the account through the app's API before the login screen is filled
        // in.
        logIn(login, newUser());
        MainActivity main = follow(MainActivity.class);
        System.out.println("StepCountService running: " + (service(StepCountService.class) != null));
        TabLayout tabs = main.findViewById(R.id.tab);
        // The main screen has four tabs, indices 0 to 3.
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            show("main-tab" + i, main);
            // With onScreen false, texts also lists text laid out beyond the visible area of the
            // tab's fragment.
            System.out.println("   the page holds " + texts(FragmentFactory.create(i).getView(), false));
            // On tab 1 the test picks an option and confirms it by their shown texts, then takes
            // an extra picture.
            if (i == 1) {
                click("2型糖尿病");
                click("确定");
                show("main-tab1-chosen", main);
            }
        }

        main.finish(); // the user leaves the app and starts it again
        settle();
        show("second-launcher", start(Launcher.class, launch));
        // The account is still stored, so the second start must lead straight to MainActivity;
        // follow fails otherwise.
        show("second-main", follow(MainActivity.class));
        System.out.println("Outside addresses the app tried: " + outside);
    }

    void show(String name, Activity screen) throws Exception {
        settle();
        System.out.println("== " + name + ": " + screen.getClass().getName());
        List<View> windows = windows();
        for (View w : windows) {
            // Windows not yet laid out are skipped, because a bitmap needs a width and height
            // above zero.
            if (w.getWidth() == 0 || w.getHeight() == 0) continue;
            // Two-digit counter plus step name, with "-window" added for a dialog or popup; for
            // example, the fifth picture, a dialog over login, is 05-login-window.png.
            File f = new File(OUT, String.format("%02d-%s%s.png", ++shot, name, w == screen.getWindow().getDecorView() ? "" : "-window"));
            Bitmap b = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
            w.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("   " + f + "\n   " + texts(w));
        }
    }
}

/*
 * Keeps a static list of activities and mirrors every add and remove into AppManager's registry.
 * The bulk methods walk the list and pick activities by type or identity. They skip ones already
 * finishing, drop each pick from AppManager and call finish(). None of them clears allActivities;
 * entries leave it only through removeActivity.
 */
package com.lanrinex.reborn.view.base;

import android.app.Activity;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.Launcher;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.login.ForgetPwdActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.login.PwdSettingActivity;
import com.lanrinex.reborn.view.login.RegisterActivity;
import com.lanrinex.reborn.view.login.WXBoundAccInputActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    /**
     * Public and static, so every caller shares this one list, and so does any code that edits it
     * directly.
     */
    public static List<Activity> allActivities = new ArrayList<>();

    /**
     * Registers in both places; callers should pair this with removeActivity so the two registries
     * stay in step.
     */
    public static void addActivity(Activity activities) {
        allActivities.add(activities);
        com.lanrinex.reborn.health.AppManager.getAppManager().addActivity(activities);
    }

    public static void removeActivity(Activity activities) {
        allActivities.remove(activities);
        com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activities);
    }

    /**
     * 关闭所有的Activity
     */
    public static void finishAll() {
        // Unlike the other bulk methods, this one unregisters every entry from AppManager,
        // including ones already finishing, and only calls finish() on those not yet finishing.
        for (Activity activity : allActivities) {
            com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishAllExceptCurrent() {
        for (Activity activity : allActivities) {
            if (!activity.isFinishing()) {
                // Compares against App.currentActivity, so the activity it names is the only one
                // left running.
                if (!App.currentActivity.equals(activity)) {
                    com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activity);
                    activity.finish();
                }
            }
        }
    }

    public static void removeLoginPage() {
        for (Activity activity : allActivities) {
            if (!activity.isFinishing()) {
                // Finishes the login-flow screens, including LoginActivity and Launcher.
                if (activity instanceof LoginActivity
                        || activity instanceof Launcher
                        || activity instanceof ForgetPwdActivity
                        || activity instanceof PwdSettingActivity
                        || activity instanceof RegisterActivity
                        || activity instanceof WXBoundAccInputActivity) {
                    com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activity);
                    activity.finish();
                }
            }
        }
    }

    public static void removeLoginPageExceptLogin() {
        for (Activity activity : allActivities) {
            if (!activity.isFinishing()) {
                // Same set as removeLoginPage minus LoginActivity, so the login screen survives.
                if (activity instanceof Launcher
                        || activity instanceof ForgetPwdActivity
                        || activity instanceof PwdSettingActivity
                        || activity instanceof RegisterActivity
                        || activity instanceof WXBoundAccInputActivity) {
                    com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activity);
                    activity.finish();
                }
            }
        }
    }

    public static void finishAllExceptLogin() {
        for (Activity activity : allActivities) {
            if (!activity.isFinishing()) {
                if (!(activity instanceof LoginActivity)) {
                    com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activity);
                    activity.finish();
                }
            }
        }
    }

    public static void finishOnePage(Object instance) {
        for (Activity activity : allActivities) {
            if (!activity.isFinishing()) {
                // Matches on the runtime class of instance, subclasses included. Passing a
                // LoginActivity finishes every unfinished LoginActivity in the list, the passed
                // one too.
                if (instance.getClass().isInstance(activity)) {
                    com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activity);
                    activity.finish();
                }
            }
        }
    }

    public static void finishAllExceptMain() {
        for (Activity activity : allActivities) {
            if (!activity.isFinishing()) {
                // Any activity that is an instance of MainActivity or a subclass of it is kept.
                if (!(activity instanceof MainActivity)) {
                    com.lanrinex.reborn.health.AppManager.getAppManager().removeActivity(activity);
                    activity.finish();
                }
            }
        }
    }
}

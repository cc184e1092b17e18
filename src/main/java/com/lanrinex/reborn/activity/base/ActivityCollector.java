/*
 * Keeps a static registry of open activities, which add and remove themselves, so every
 * guide-input page can be finished together.
 */
package com.lanrinex.reborn.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的Activity，建档完成后一起关闭引导页
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭 guideInput 包里的所有引导页
     */
    public static void removeGuides() {
        // Iterates a copy, so the loop still works if removeActivity changes the shared list while
        // it runs.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            // Matches on the package prefix of the class name, so activities in guideInput and in
            // any of its subpackages are finished.
            if (activity.getClass().getName().startsWith("com.lanrinex.reborn.activity.guideInput.")) {
                activity.finish();
            }
        }
    }
}

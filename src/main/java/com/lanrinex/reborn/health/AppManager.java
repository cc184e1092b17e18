package com.lanrinex.reborn.health;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities. App adds each activity on create and removes it on destroy.
 */
public class AppManager {

    private static final Stack<Activity> sActivityStack = new Stack<>();
    private static AppManager sInstance;

    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        sActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        sActivityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity currentActivity() {
        return sActivityStack.isEmpty() ? null : sActivityStack.lastElement();
    }

    /**
     * Finishes every open activity of that class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(sActivityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                sActivityStack.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : sActivityStack) {
            activity.finish();
        }
        sActivityStack.clear();
    }
}

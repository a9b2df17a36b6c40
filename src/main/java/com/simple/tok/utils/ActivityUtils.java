package com.simple.tok.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens. BaseActivity adds each screen when it is created and removes it when
 * it is destroyed, so the helpers here can close the current screen, all screens, or every screen
 * of one class.
 */
public class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityUtils() {
    }

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes the screen on top of the stack.
     */
    public static synchronized void finishCurrent() {
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).finish();
        }
    }

    public static void finishCurrentActivity() {
        finishCurrent();
    }

    public static void finishActivity() {
        finishCurrent();
    }

    public static synchronized void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public static void finishAllActivities() {
        finishAll();
    }

    /**
     * Called before the next screen is started in place of the whole stack.
     */
    public static void clearActivityStack() {
        finishAll();
    }

    public static void exitApp() {
        finishAll();
    }

    /**
     * Called before a new flow starts from the top screen: every screen below it is closed, so
     * going back from the new flow returns to the top screen only.
     */
    public static synchronized void beforeStart() {
        for (int i = 0; i < activities.size() - 1; i++) {
            activities.get(i).finish();
        }
    }

    /**
     * Drops screens that are already finishing or destroyed from the stack.
     */
    public static synchronized void reset() {
        List<Activity> alive = new ArrayList<>();
        for (Activity activity : activities) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                alive.add(activity);
            }
        }
        activities.clear();
        activities.addAll(alive);
    }
}

/*
 * Keeps a process-wide list of open activities so any code can find the top one or close several
 * at once. Screens call addActivity when created and one of the remove or finish methods when
 * leaving. The bulk methods copy the list first because finishActivity takes entries out of it.
 */
package com.privovo.reading.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open screens: each one adds itself when created and leaves when destroyed.
 */
public class AppManager {

    /**
     * Made lazily on the first getInstance call and kept for the life of the process.
     */
    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (null == instance) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
        // Unlike finishActivity, this calls finish even on a screen that is already finishing.
        activity.finish();
    }

    /**
     * @return the screen added last, or null when none is open
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Takes the screen off the stack and finishes it unless it is finishing already.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, since finishActivity removes from the stack while the loop runs.
        // Only the exact class matches, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Every screen whose class differs is closed; all instances of cls stay open.
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Leaves the app by finishing every open screen.
     */
    public void exitApp(Context context) {
        List<Activity> activities = new ArrayList<>(activityStack);
        for (Activity activity : activities) {
            finishActivity(activity);
        }
    }
}

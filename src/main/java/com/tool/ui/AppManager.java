package com.tool.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of the app's open activities: each BasicActivity adds itself when created and is
 * taken off when destroyed; the top is the current activity.
 */
public class AppManager {
    /**
     * Static, so the one stack outlives any instance. It holds each activity until it is removed.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** The activity added last, or null when none is open. */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes the current activity. */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Taken off the stack even when already finishing, and finish is called only once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy, since finishActivity removes from the stack during the loop.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // Exact class match, so subclasses are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // Always takes the top, so activities finish newest first until the stack is empty.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /** True when the activity is open in the stack and not finishing. */
    public boolean judgeActivity(Activity activity) {
        return activity != null && activityStack.contains(activity) && !activity.isFinishing();
    }

    /** Finishes every activity and ends the process. */
    public void AppExit(Context context) {
        finishAllActivity();
        // The process is killed right after the finish calls, so those activities' onDestroy may
        // not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

/*
 * Tracks the app's live activities through lifecycle callbacks: each activity is appended when
 * created and removed when destroyed. Only those two callbacks do anything. The list lets callers
 * finish activities by class name, or finish all of them at once.
 */
package com.valtevex.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Every open activity, in the order they were created.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Finishes the open activities whose class has this fully qualified name.
     */
    public void finishActivityByName(String className) {
        // Loops over a copy, so the list can change during the loop without breaking it, for
        // example through onActivityDestroyed. Only an exact class name matches, not a subclass,
        // and no match finishes nothing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app: finishes every open activity.
     */
    public void AppExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once instead of waiting for each onActivityDestroyed. The later remove calls
        // then find nothing and do nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

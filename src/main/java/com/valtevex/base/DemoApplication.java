/*
 * Sets up shared app state in onCreate and exposes it: the static instance, the preferences
 * wrapper and the ActivityStack.
 */
package com.valtevex.base;

import com.easefun.polyv.cloudclass.PolyvCloudClassApp;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: keeps the shared preferences and the stack of open activities.
 */
public class DemoApplication extends PolyvCloudClassApp {

    /**
     * Null until onCreate runs, which happens before any activity is created.
     */
    private static DemoApplication instance;

    public ISharedPreferences iSharedPreferences;

    private ActivityStack activityStack;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        iSharedPreferences = new ISharedPreferences(this);
        activityStack = new ActivityStack();
        // Registered in Application.onCreate, before any activity exists, so the stack sees every
        // activity from the first one on.
        registerActivityLifecycleCallbacks(activityStack);
        Logger.addLogAdapter(new AndroidLogAdapter());
        PolyvCloudClassApp.init(this);
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }
}

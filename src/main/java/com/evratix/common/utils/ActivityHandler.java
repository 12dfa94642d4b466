/*
 * Keeps every live activity in creation order by listening to the application's activity
 * lifecycle; the single instance is registered in the application's onCreate. Only creation and
 * destruction change the list, so the last entry is the newest activity still alive, which is not
 * necessarily the one in front.
 */
package com.evratix.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, the newest last.
 */
public class ActivityHandler implements Application.ActivityLifecycleCallbacks {

    private static final ActivityHandler INSTANCE = new ActivityHandler();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        return INSTANCE;
    }

    /** The activity opened last, or null. */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** Finishes the open activities of the class. */
    public void removeActivity(Class<?> activityClass) {
        // Loops over a copy so the list can change during the loop. The class must match exactly,
        // so subclasses stay open. finish is asynchronous, so entries leave the list only when
        // onActivityDestroyed runs.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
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

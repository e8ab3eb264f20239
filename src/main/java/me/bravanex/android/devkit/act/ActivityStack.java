/*
 * Keeps one shared, ordered list of live activities. The lifecycle callbacks add each one when it
 * is created and drop it when it is destroyed. All other callbacks do nothing.
 */
package me.bravanex.android.devkit.act;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first. The Application registers it:
 * registerActivityLifecycleCallbacks(ActivityStack.getInstance()).
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Every read and write happens inside methods synchronized on the single instance.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * A copy, so callers may finish activities while going through it.
     */
    public synchronized List<Activity> getActivity() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Adding to the end keeps creation order. The check stops an activity from being listed
        // twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Destroyed activities leave the list, so it never holds finished-and-destroyed instances.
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

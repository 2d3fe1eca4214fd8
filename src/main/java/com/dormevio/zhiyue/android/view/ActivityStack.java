/*
 * Keeps a list of live activities fed by Application lifecycle callbacks. Creation appends an
 * activity, destruction removes it, and resume and pause track the foreground one. Every read and
 * write goes through a synchronized method of the single instance, so lifecycle events and queries
 * from other threads see one consistent list. getInstance creates the singleton on first use and
 * registers it with ZhiyueApplication's instance on every call.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities in the order they were created, newest on top. It follows the
 * application's activity lifecycle: an activity is pushed when created and removed when
 * destroyed. The first getInstance() registers it with the running application.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily inside the synchronized getInstance, so two threads cannot build two stacks.
     */
    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * Holds the foreground activity between onResume and onPause, and null otherwise. popActivity
     * also clears it, so a destroyed activity is never returned.
     */
    private Activity resumed;

    /**
     * Remembered so that a repeated register does nothing, and a switch to another application
     * unregisters from the old one first. Without this, the stack would receive every callback
     * twice.
     */
    private Application registeredWith;

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        // Runs on every call, not only the first. register's identity check makes repeats cost
        // nothing, and a null application is skipped.
        instance.register(ZhiyueApplication.getInstance());
        return instance;
    }

    /**
     * Starts following application's activities; a second call for the same application does
     * nothing.
     */
    public synchronized void register(Application application) {
        if (application != null && registeredWith != application) {
            if (registeredWith != null) {
                registeredWith.unregisterActivityLifecycleCallbacks(this);
            }
            registeredWith = application;
            // Activities created before this point never reach onActivityCreated, so they are
            // listed only if pushActivity is called for them directly.
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized void pushActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice when both the callback and
        // a direct call push it.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing. Clearing resumed here covers
        // a destroy that came without a pause the stack saw.
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
    }

    /**
     * The newest live activity, or null.
     */
    public synchronized Activity getTopActivity() {
        // For example, after A and then B are created the list is [A, B]: top is B and previous is
        // A. With only one activity, previous is null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The activity below the top one, or null when there is none.
     */
    public synchronized Activity getPreviousActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    /**
     * The activity in the foreground (the last resumed one that has not paused), else the top one.
     */
    public synchronized Activity getCurrentActivity() {
        // While nothing is resumed, for example between one activity's pause and the next one's
        // resume, the newest created activity is returned instead.
        return resumed != null ? resumed : getTopActivity();
    }

    public synchronized int size() {
        return activities.size();
    }

    /**
     * The class names of the live activities, oldest first, one a line; for crash reports.
     */
    public synchronized String getStackInfo() {
        StringBuilder sb = new StringBuilder();
        for (Activity activity : activities) {
            sb.append(activity.getClass().getName());
            // Marks activities that have called finish but are not yet destroyed, so they are
            // still in the list.
            if (activity.isFinishing()) {
                sb.append(" (finishing)");
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The lifecycle callbacks delegate to the synchronized methods, so they take the same lock
        // as the queries.
        pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // A later resume simply replaces the earlier one.
        resumed = activity;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Only the activity recorded as resumed can clear it. A late pause of an older activity,
        // arriving after a newer one resumed, leaves the newer one in place.
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        popActivity(activity);
    }
}

package com.obvalio.commongroup.MvpBase.UIBase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of live activities, filled by BaseActivity; finishes them by name.
 */
public class ActivityStackManager {

    private static final ActivityStackManager instance = new ActivityStackManager();
    /**
     * Activities stay here until their onDestroy removes them.
     */
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /**
     * Finishes every activity whose simple class name differs from exceptSimpleName.
     */
    public void clearAll(String exceptSimpleName) {
        // Works on a copy, so that removal during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(stack)) {
            // Every activity with that simple name is kept, not just one.
            if (!activity.getClass().getSimpleName().equals(exceptSimpleName)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes activities from the top down until one with the given simple name is reached.
     */
    public void clearTaskUntil(String simpleName) {
        // Goes top-down and stops at the topmost match, which stays open; with no match, all are
        // finished.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * @param className fully qualified class name
     */
    public boolean isActivityOpen(String className) {
        for (Activity activity : stack) {
            // Finishing activities stay in the stack until onDestroy, so they are not counted as
            // open.
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Keeps a static list of activities. addActivity ignores duplicates, and finishOtherAllActivity
 * finishes every other one and empties the list.
 */
package com.calsalix.merchant.guide.weiht;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the scene screens so that leaving one closes the others.
 */
public class ActivityFinishUtil {

    /**
     * Static, so entries remain until finishOtherAllActivity clears them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every tracked screen except the given one and forgets them all. */
    public static void finishOtherAllActivity(Activity activity) {
        for (Activity a : activities) {
            if (a != activity && !a.isFinishing()) {
                a.finish();
            }
        }
        // The activity that was kept is removed as well, and must be added again to be tracked.
        activities.clear();
    }
}

/*
 * Keeps a weak reference to at most one activity in a shared static field. Tracking a new activity
 * first releases the previous one. Releasing writes a debug log line only when the referenced
 * activity has not yet been collected, then drops the reference, so a second release does nothing.
 */
package app.resource;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

public abstract class ActivityReleaseTracker {
    public static WeakReference<Activity> activityRef;

    public static void trackActivity(Activity activity) {
        if (activityRef != null) {
            releaseActivity();
        }
        activityRef = new WeakReference<>(activity);
    }

    public static void logReleaseTime(Activity activity) {
        long time = System.currentTimeMillis();
        long finishedTime=System.currentTimeMillis()-time;
        Log.d("Bsh.BDResRelease", " each time : " + finishedTime);
    }

    public static void releaseActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                logReleaseTime(activity);
            }
            activityRef = null;
        }
    }
}

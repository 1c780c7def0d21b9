/*
 * Registers itself in init for the application's activity callbacks, then tracks every created
 * activity in creation order, the resumed one, and how many are started. The started count drives
 * foreground state: the first rise from zero and the fall back to zero each notify the listeners
 * once. The list feeds the finish helpers and the static sendMessage, which starts screens from
 * the top activity or, with none open, from the application. init must run before the first
 * activity is created, or earlier activities are never listed.
 */
package app.lifecycle;

import android.os.Message;
import android.content.Intent;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用模块：记录打开的 Activity 栈和前后台状态，通知前后台切换
 */
public class MessageBus implements Application.ActivityLifecycleCallbacks {

    /**
     * 前后台状态监听
     */
    public interface ActiveStateListener {
        void onActiveStateChanged(boolean isForeground);
    }

    /**
     * Set by init; getCurrentContext falls back to it when no activity is listed.
     */
    public Application application;
    /**
     * Oldest first: the last entry is the top of the stack.
     */
    public final LinkedList<Activity> activities = new LinkedList<>();
    public final List<ActiveStateListener> listeners = new ArrayList<>();
    /**
     * The activity between its resume and pause, or null while none is.
     */
    public Activity resumedActivity;
    /**
     * Counts activities between onStart and onStop; above zero means foreground.
     */
    public int startedCount;

    /**
     * Message 5000 starts its obj, an activity class or an Intent, from the top activity (from the
     * application as a new task when none is open).
     */
    public static void sendMessage(Message message) {
        MessageBus bus = LifecycleManager.getInstance().appModule;
        Context context = bus != null ? bus.getCurrentContext() : null;
        // Any other message, or a missing module or context, is ignored.
        if (message.what != 5000 || context == null) return;
        // Example: what 5000 with obj an activity class and an empty stack builds the intent
        // against the application, and the next line then adds FLAG_ACTIVITY_NEW_TASK.
        Intent intent = message.obj instanceof Intent ? (Intent) message.obj : new Intent(context, (Class<?>) message.obj);
        // The platform requires NEW_TASK when an activity is started from a context that is not an
        // activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public List<Activity> getActivityList() {
        return activities;
    }

    public List<Activity> getActivityStack() {
        return activities;
    }

    public List<Activity> getAppConfig() {
        return activities;
    }

    public List<Activity> getListeners() {
        return activities;
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    public Activity getInstance() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity getBottomActivity() {
        return activities.isEmpty() ? null : activities.getFirst();
    }

    public Activity getResumedActivity() {
        return resumedActivity;
    }

    /**
     * Returns the newest listed activity, else the application, so it is null only before init.
     */
    public Context getCurrentContext() {
        Activity top = getTopActivity();
        return top != null ? top : application;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isInForeground() {
        return isForeground();
    }

    public boolean isBusy() {
        return isForeground();
    }

    /**
     * Ignores null and an already-added listener, so each listener hears a change once; the
     * register and add variants below all end here.
     */
    public void addActiveStateListener(ActiveStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerActiveStateListener(ActiveStateListener listener) {
        addActiveStateListener(listener);
    }

    public void registerListener(ActiveStateListener listener) {
        addActiveStateListener(listener);
    }

    public void addListener(ActiveStateListener listener) {
        addActiveStateListener(listener);
    }

    /**
     * Matches the runtime class exactly, so subclasses are kept; looping over a copy means later
     * removals from the live list cannot break the iteration.
     */
    public void finishActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    /**
     * Inverse of finishActivity: only activities of exactly the given class stay open.
     */
    public void finishAllExcept(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != activityClass) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void exit() {
        finishAllActivities();
    }

    public void notifyActiveState(boolean foreground) {
        // The copy lets a listener add or remove listeners from inside its own callback.
        for (ActiveStateListener listener : new ArrayList<>(listeners)) {
            listener.onActiveStateChanged(foreground);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added at creation and removed only at destruction, so a finishing activity stays listed
        // until it is destroyed.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: going from A to B starts B before A stops, so the count goes 1, 2, 1 and
        // nothing is reported; leaving the app stops the last one, 1 to 0, which reports
        // background.
        startedCount++;
        if (startedCount == 1) {
            notifyActiveState(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The guard keeps a newer activity that resumed before this one paused from being cleared.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            notifyActiveState(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}

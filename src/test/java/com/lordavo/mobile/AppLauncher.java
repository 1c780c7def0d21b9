/*
 * Boots the app as a launcher tap would and walks the chain of activities it starts, printing each
 * one's visible view tree. launch resolves the manifest's MAIN/LAUNCHER activity and starts it
 * with start. It then keeps taking the next intent the application recorded as started, so each
 * screen's startActivity feeds the next round. idle gives background work time to post back
 * between steps, and describe, tree and ownerOf render a screen plus the dialogs that belong to
 * it. PhoneWalkTest reuses launch, start and idle.
 */
package com.lordavo.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (`mvn -q test -Dtest=AppLauncher -Dmaven.test.redirectTestOutputToFile=false`):
 * starts the launcher activity of the manifest on the backend stand-in, follows the activities it
 * starts and prints each screen.
 */
@RunWith(AppTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        for (Activity screen : launch()) {
            System.out.println(describe(screen));
        }
    }

    /** Starts the MAIN/LAUNCHER activity, then each activity started after it, idling between. */
    public static List<Activity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        List<Activity> screens = new ArrayList<>();
        // setClassName turns the implicit launcher intent into an explicit one, which start needs
        // because it reads the component's class name.
        Intent next = main.setClassName(app, launcher.activityInfo.name);
        // The cap of 10 ends a loop of screens that keep starting each other; the walk stops
        // earlier once nothing further was started.
        while (next != null && screens.size() < 10) {
            screens.add(start(next));
            next = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    public static Activity start(Intent intent) {
        try {
            // The class is loaded by name so buildActivity can create it; a component named in an
            // intent but not on the test classpath surfaces as an AssertionError naming it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("not built: " + intent.getComponent().getClassName(), e);
        }
    }

    /** Runs what is due on the main looper, waiting a little for background work to post back. */
    public static void idle() {
        // Twenty rounds of idle plus a 20 ms sleep give other threads about 400 ms to post
        // results, and the final idle runs whatever the last sleep let them post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so later sleeps throw at once and the remaining
                // rounds only idle.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's view tree (class, id name, text), then that of each dialog shown on it. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : "") + "\n");
        tree(activity.getWindow().getDecorView(), "  ", out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs covers every dialog shown during the test, so only those still
            // showing and whose context leads back to this activity are printed.
            if (dialog.isShowing() && ownerOf(dialog) == activity) {
                out.append("  [dialog ").append(dialog.getClass().getName()).append("]\n");
                tree(dialog.getWindow().getDecorView(), "    ", out);
            }
        }
        return out.toString();
    }

    public static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context may wrap its activity in ContextWrappers, so base contexts are
        // unwound until an Activity or a non-wrapper appears; a non-wrapper yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static void tree(View view, String indent, StringBuilder out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so the output lists only
        // what could be seen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids made at runtime have no resource entry and make the lookup throw, so the raw
            // number is printed instead.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        // An empty TextView prints only its class and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}

/*
 * Thin static forwarders to ImmersionBar. setTitleBar, fitStatusBar, adjustForStatusBar and
 * applyStatusBarPadding all call ImmersionBar.setTitleBar and differ only in name.
 */
package statusbar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Immersive status bar of a screen, through ImmersionBar: with() gives the bar to set up, the
 * other methods move a screen's top views below the status bar.
 */
public abstract class StatusBarUtils {

    public static ImmersionBar with(Activity activity) {
        // The returned bar isn't applied yet; the caller configures it and calls init() itself, as
        // init() here does with defaults.
        return ImmersionBar.with(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return ImmersionBar.with(fragment);
    }

    public static void init(Activity activity) {
        ImmersionBar.with(activity).init();
    }

    public static void init(Fragment fragment) {
        ImmersionBar.with(fragment).init();
    }

    public static int getStatusBarHeight(Activity activity) {
        // The height comes straight from ImmersionBar, in pixels.
        return ImmersionBar.getStatusBarHeight(activity);
    }

    public static void setTitleBar(Activity activity, View... views) {
        ImmersionBar.setTitleBar(activity, views);
    }

    public static void setStatusBarView(Activity activity, View... views) {
        // Forwards to ImmersionBar.setStatusBarView, a different library call from the setTitleBar
        // used by the helpers below.
        ImmersionBar.setStatusBarView(activity, views);
    }

    public static void fitStatusBar(Activity activity, View view) {
        ImmersionBar.setTitleBar(activity, view);
    }

    public static void adjustForStatusBar(Activity activity, View view) {
        ImmersionBar.setTitleBar(activity, view);
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        ImmersionBar.setTitleBar(activity, view);
    }

    public static void fitStatusBarForFragment(Fragment fragment, View view) {
        // The Fragment form passes the fragment itself, not its activity.
        ImmersionBar.setTitleBar(fragment, view);
    }
}

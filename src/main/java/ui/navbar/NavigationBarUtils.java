package ui.navbar;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class NavigationBarUtils {

    /**
     * Check whether the navigation bar is shown.
     *
     * @param context Context object
     * @return True if the navigation bar is shown, false if not
     */
    public static boolean isNavigationBarShown(Context context, Window window) {
        // Only delegates; both methods share the same context and window checks.
        return hasNavigationBar(context, window);
    }

    /**
     * Checks whether the navigation bar view is visible and not hidden.
     *
     * @param window Window object
     * @return True if the navigation bar is shown, false if not
     */
    public static boolean hasNavigationBar(Context context, Window window) {
        boolean hasNavigationBar = false;
        // Finds the bar by the resource entry name of a decor child, so a bar view without that
        // name counts as absent.
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                final View child = decorView.getChildAt(i);
                final int id = child.getId();
                if (id != View.NO_ID) {
                    // getResourceEntryName can throw for ids that are not resources; nothing here
                    // catches that.
                    if ("navigationBarBackground".equals(context.getResources().getResourceEntryName(id))) {
                        if (child.getVisibility() == View.VISIBLE) {
                            hasNavigationBar = true;
                            break;
                        }
                    }
                }
            }
        }
        if (hasNavigationBar) {
            String manufacturer = Build.MANUFACTURER;
            manufacturer = manufacturer == null ? "" : manufacturer.trim();
            // On Samsung devices below Android Q, the global hide setting decides: 0 means the bar
            // is shown, and it returns without checking the UI flag.
            if (manufacturer.toLowerCase().contains("samsung")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    try {
                        int hide = Settings.Global.getInt(context.getContentResolver(),
                                "navigationbar_hide_bar_enabled");
                        return hide == 0;
                    } catch (Exception e) {
                        // setting missing: fall back to the system UI flag
                    }
                }
            }
            // Otherwise a bar that is visible in the view tree still counts as hidden when the
            // window requests SYSTEM_UI_FLAG_HIDE_NAVIGATION.
            hasNavigationBar = !hasSystemUiFlag(window, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        return hasNavigationBar;
    }

    /**
     * 判断系统窗口属性是否存在
     */
    public static boolean hasSystemUiFlag(Window window, int flag) {
        // True only when every bit of flag is set.
        return (window.getDecorView().getSystemUiVisibility() & flag) == flag;
    }
}

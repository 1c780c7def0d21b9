/*
 * Hides the soft keyboard through EditTextUtils for an Activity, shows it for a given view, and
 * reads the display's width and height in pixels.
 */
package com.lordavo.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard of a screen, and the screen size the keyboard is measured against.
 */
public abstract class KeyboardUtils {

    public static void hideKeyboard(Context context) {
        // Any other context, such as the application, is ignored without error.
        if (context instanceof Activity) {
            EditTextUtils.hideSoftInput((Activity) context);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        EditTextUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(Activity activity) {
        EditTextUtils.hideSoftInput(activity);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first because the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing is shown.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int getScreenWidth(Context context) {
        // Follows the current orientation, so width and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

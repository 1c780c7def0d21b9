/*
 * Static helpers only. show forwards its arguments unchanged to showMessage, which picks the red
 * short tip or the brand short tip from the error flag.
 */
package com.lordavo.mobile.common;

import android.app.Activity;

import ui.tophint.ToastUtils;

/**
 * A tip at the top of the screen that sent it: red for an error, in the brand colour otherwise.
 */
public abstract class MessageHelper {

    public static void showMessage(String message, boolean error, Activity activity, Class<?> from) {
        if (error) {
            ToastUtils.showRedTipShort(activity, message);
        } else {
            ToastUtils.showBrandTipShort(activity, message);
        }
    }

    public static void show(String message, boolean error, Activity activity, Class<?> from) {
        showMessage(message, error, activity, from);
    }
}

/*
 * Shows the message as a plain toast through ToastUtils. Nothing is shown when activity is null or
 * already finishing.
 */
package com.lordavo.mobile.common;

import android.app.Activity;

import toast.ToastUtils;

/**
 * Tells the user how an operation ended before the screen of the given class closes.
 */
public abstract class ResultNotifier {

    public static void notifyResult(String message, boolean isError, Activity activity, Class<?> target) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.show(activity, message);
    }
}

package com.lordavo.mobile.utils;

import android.content.Context;

import dialog.LoadingDialogs;

/**
 * Closes the loading dialog of the screen on top, under the names its callers use.
 */
public class DialogUtils {

    public static void dismissAll() {
        LoadingDialogs.dismiss(null);
    }

    public static void dismissDialog() {
        LoadingDialogs.dismiss(null);
    }

    public static void hideDialog(Context context) {
        LoadingDialogs.dismiss(context);
    }
}

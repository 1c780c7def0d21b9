/*
 * A single static call. It maps failed to UICommon.TipType.error and otherwise to info, then shows
 * the message as a short tip through UICommon.
 */
package com.lordavo.mobile.common;

import android.app.Activity;
import android.widget.Toast;

import com.lordavo.mobile.utils.UICommon;

/**
 * Shows the outcome of a submitted form once its screen has closed.
 */
public final class Navigator {

    public static void navigateToResult(String message, boolean failed, Activity activity, Class<?> from) {
        UICommon.showTip(failed ? UICommon.TipType.error : UICommon.TipType.info, message, Toast.LENGTH_SHORT);
    }
}

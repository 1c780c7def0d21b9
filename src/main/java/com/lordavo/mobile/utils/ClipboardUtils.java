/*
 * Copies a string to the system clipboard as a plain-text clip under a fixed label, replacing
 * whatever primary clip was there.
 */
package com.lordavo.mobile.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public abstract class ClipboardUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clipData);
    }

}

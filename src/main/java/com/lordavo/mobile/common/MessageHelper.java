package com.lordavo.mobile.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 在页面上给出一条提示，并记下是哪个页面给出的
 */
public abstract class MessageHelper {

    public static void showMessage(String message, boolean isShort, Context context, Class<?> from) {
        Log.d("MessageHelper", from.getSimpleName() + ": " + message);
        Toast.makeText(context, message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}

// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.y;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ViewUtils {
    public static void recycle(Activity activity) {
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setVisible(View view) {
        show(view);
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public static Map<String, Object> getCustomParams(Map<String, Object> serverExtra) {
        return com.bririvan.sdk.util.ViewUtils.getCustomParams(serverExtra);
    }

    public static void removeFromParent(View view) {
        com.bririvan.sdk.util.ViewUtils.removeFromParent(view);
    }
}

// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
// The SDK finds its resources by name in the host app's package.
package com.bririvan.sdk.y;

import android.content.Context;

public class ResourceUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(String name) {
        return get(name, "id");
    }

    public static int getDrawableId(String name) {
        return get(name, "drawable");
    }

    public static int getAnimId(String name) {
        return get(name, "anim");
    }

    private static int get(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }
}

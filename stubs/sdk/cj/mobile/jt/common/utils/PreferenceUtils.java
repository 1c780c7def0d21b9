// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.utils;

import android.content.Context;

public class PreferenceUtils {
    private static final String NAME = "jutui_ad_sdk";

    public static String getString(Context context, String key) {
        return context == null ? "" : context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}

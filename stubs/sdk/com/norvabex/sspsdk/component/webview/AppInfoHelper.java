// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

public class AppInfoHelper {
    /** Shows the app's developer and version on the view; false when the app info names no developer. */
    public static boolean bindDeveloperInfo(Context context, JSONObject appInfo, TextView view) {
        String developer = appInfo == null ? "" : appInfo.optString("developer");
        if (developer.isEmpty()) {
            return false;
        }
        view.setText(developer + " " + appInfo.optString("version"));
        return true;
    }
}

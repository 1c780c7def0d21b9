// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

public class DeveloperInfoViewFactory {
    /** A text view with the developer info's developer and version. */
    public static TextView create(Context context, JSONObject developerInfo) {
        TextView view = new TextView(context);
        view.setText(developerInfo.optString("developer") + " " + developerInfo.optString("version"));
        return view;
    }
}

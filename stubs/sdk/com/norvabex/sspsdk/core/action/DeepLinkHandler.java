// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.core.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.norvabex.sspsdk.internal.event.AdClickEvent;
import com.norvabex.sspsdk.internal.model.AdItem;

/** Opens a clicked ad: its deep link (4) if an app takes it, else its landing page (1); 0 when there is nothing to open. */
public class DeepLinkHandler {
    public static int handle(Activity activity, AdItem adItem, AdClickEvent event) {
        if (open(activity, adItem.json.optString("deeplink"))) {
            return 4;
        }
        return open(activity, adItem.json.optString("landingUrl")) ? 1 : 0;
    }

    private static boolean open(Activity activity, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

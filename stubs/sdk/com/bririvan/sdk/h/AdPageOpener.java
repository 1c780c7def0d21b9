// Stand-in for the DM ads SDK's page opener (com.bririvan.sdk; no served artifact): hands a page or an app download to the system.
package com.bririvan.sdk.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AdPageOpener {
    public static void openPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void downloadApk(Activity activity, String packageName, String url) {
        openPage(activity, url);
    }
}

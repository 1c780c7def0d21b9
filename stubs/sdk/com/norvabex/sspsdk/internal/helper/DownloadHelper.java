// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.helper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** A download ad's app: where to get it and its package name; a click hands the URL to the system. */
public class DownloadHelper implements View.OnClickListener {
    public final View button;
    public String downloadUrl;
    public String apkName;

    public DownloadHelper(View button) {
        this.button = button;
    }

    public void setDownloadInfo(String url, String apkName) {
        this.downloadUrl = url;
        this.apkName = apkName;
    }

    @Override
    public void onClick(View view) {
        if (downloadUrl != null && !downloadUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}

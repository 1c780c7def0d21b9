// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.download;

import android.view.View;

import com.norvabex.sspsdk.internal.helper.DownloadHelper;

/** The download helper of a reward card, which knows the app by id and tells a callback of its clicks. */
public class DownloadButtonHelper extends DownloadHelper {

    public interface Callback {
        void onDownloadClick(View view);
    }

    public String appId;
    public Callback callback;

    public DownloadButtonHelper(View button) {
        super(button);
    }

    public void setAppInfo(String appId, String apkName) {
        this.appId = appId;
        this.apkName = apkName;
    }

    public void setCallback(Callback callback) { this.callback = callback; }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (callback != null) {
            callback.onDownloadClick(view);
        }
    }
}

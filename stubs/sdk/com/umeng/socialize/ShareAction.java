// Stand-in for the Umeng share SDK (com.umeng.socialize): one share. It shares nothing: share() records the
// request in UMShareAPI.shared and answers as the platform would, a result when the platform app is
// "installed" (UMShareAPI.accounts holds it), an error otherwise.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public final Activity activity;
    public SHARE_MEDIA platform;
    public UMWeb web;
    public String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        UMShareAPI.shared.add(this);
        if (callback == null) {
            return;
        }
        // This stub calls the listener synchronously and never calls onCancel, unlike Umeng, which
        // opens the platform app and reports back later, after the user returns.
        callback.onStart(platform);
        if (UMShareAPI.accounts.containsKey(platform)) {
            callback.onResult(platform);
        } else {
            callback.onError(platform, new IllegalStateException(platform + " is not installed"));
        }
    }
}

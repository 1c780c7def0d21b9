// Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in with the share platforms. No platform app
// is on this device unless a test puts its account in `accounts` (platform -> the data a sign-in returns);
// sign-in then completes with that data, else it fails. Shares are recorded in `shared`.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    // Umeng's common SDK looks this field up to tell a share SDK of 7.1.0 or later
    public static boolean isZyb;

    public static final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);
    public static final List<ShareAction> shared = new ArrayList<>();

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return accounts.containsKey(platform);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /**
     * This stub completes or fails synchronously within the call, unlike Umeng, which opens the
     * platform app and reports the result only after the user comes back.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = accounts.get(platform);
        if (account == null) {
            listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException(platform + " is not installed"));
            return;
        }
        authorized.add(platform);
        listener.onComplete(platform, ACTION_AUTHORIZE, new HashMap<>(account));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        // the app removes a sign-in without a listener once it has the account's data
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        }
    }

    /**
     * This stub ignores the result, unlike Umeng, which needs this call to pass a platform's
     * answer back to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}

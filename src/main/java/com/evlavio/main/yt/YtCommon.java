/*
 * Starts the YouTui ad SDK and reports its name and SDK version to the mediation adapters.
 * Initialisation runs on a thread pool in debug mode. hasInitSdk is set only after
 * SAAllianceAdSdk.init returns, and later calls are skipped once it is true.
 */
package com.evlavio.main.yt;

import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

public class YtCommon {
    public static boolean hasInitSdk = false;

    /**
     * Accepts any Context despite the parameter name.
     */
    public static void initYouTuiADN(Context activity, final String appId) {
        if (!hasInitSdk) {

            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    SAAllianceAdInitParams ytInitParams = new SAAllianceAdInitParams.Builder().setDebug(true).build();

                    Log.i(TAG, "----优推初始化，appid = " + appId + "----");
                    SAAllianceAdSdk.init(appId, (Context)activity, ytInitParams);
                    hasInitSdk = true;
                }
            });
        }
    }


    public static String getYouTuiSdkVersion() {
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    public static String getYouTuiName() {
        return "YouTui";
    }

    private static final String TAG = "Adapter";
}

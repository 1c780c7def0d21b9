// Stand-in for the DM ads SDK's own channel (com.bririvan.sdk; no served artifact). Beside the vendored code because
// it takes the SDK's vendored config classes. It fetches no ads of its own: each load answers no fill.
package com.bririvan.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;

import adfill.AdFill;

public class SdkManager {
    /**
     * Created eagerly at class initialization, so getInstance always returns the same object.
     */
    private static final SdkManager INSTANCE = new SdkManager();
    private DMConfig config;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DMConfig config) {
        // Stores the config, but each load below answers the same way whether or not init ran.
        this.config = config;
    }

    /**
     * Does nothing, so no permission is requested.
     */
    public void requestPermissions(Activity activity) {
    }

    public void loadSplashAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        // Each load ignores its context and config and hands a "no fill" answer to AdFill.post
        // instead of calling the listener directly. Splash and reward loads answer through
        // onLoadCancel.
        AdFill.post(() -> listener.onLoadCancel("no fill"));
    }

    public void loadRewardVideoAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        AdFill.post(() -> listener.onLoadCancel("no fill"));
    }

    public void loadFeedAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        // Feed, banner and interaction loads answer through ChannelAdRequestListener.onCancel. A
        // null listener throws only when the posted answer runs.
        AdFill.post(() -> listener.onCancel("no fill"));
    }

    public void loadBannerAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        AdFill.post(() -> listener.onCancel("no fill"));
    }

    public void loadInteractionAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        AdFill.post(() -> listener.onCancel("no fill"));
    }
}

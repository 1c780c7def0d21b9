// Stand-in for the DM ads SDK's Kuaishou channel loader (com.bririvan.sdk; no served artifact). Beside the vendored code
// because it takes the SDK's vendored tracker. The SDK fetches no union config, so no
// channel slot reaches it: a load answers no fill.
package com.bririvan.sdk.k;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;

import adfill.AdFill;

/**
 * Answers every splash load from this channel with a load cancel. It accepts a DMAdConfig it never
 * reads, ignores the context and posts listener.onLoadCancel through AdFill.post.
 */
public class SplashAdLoader {
    public void loadAd(Context context, ChannelAdTracker tracker, DMAdConfig config, ChannelAdLoadListener listener) {
        // For code id "k9" the listener receives "no fill: k9". The tracker is read only when the
        // posted callback runs.
        AdFill.post(() -> listener.onLoadCancel("no fill: " + tracker.getChannelCodeId()));
    }
}

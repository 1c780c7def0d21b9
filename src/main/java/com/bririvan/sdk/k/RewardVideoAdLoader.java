// Stand-in for the DM ads SDK's Kuaishou channel loader (com.bririvan.sdk; no served artifact). Beside the vendored code
// because it takes the SDK's vendored tracker. The Kuaishou stand-in gets no slot from this channel's
// union config (none is fetched), so each load answers no fill.
package com.bririvan.sdk.k;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;

import adfill.AdFill;

public class RewardVideoAdLoader {
    public void loadAd(Context context, ChannelAdTracker tracker, DMAdConfig config, ChannelAdLoadListener listener) {
        AdFill.post(() -> listener.onLoadCancel("no fill: " + tracker.getChannelCodeId()));
    }
}

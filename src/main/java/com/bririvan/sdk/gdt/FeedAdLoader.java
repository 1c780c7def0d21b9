// Stand-in for the DM ads SDK's GDT channel loader (com.bririvan.sdk; no served artifact). Beside the vendored code
// because it takes the SDK's vendored tracker. The SDK fetches no union config, so no
// channel slot reaches it: a load answers no fill.
package com.bririvan.sdk.gdt;

import android.content.Context;

import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;

import adfill.AdFill;

/**
 * Answers every feed load from this channel with a cancel and never a success. loadAd leaves the
 * context unused and passes listener.onCancel to AdFill.post, so the callback runs wherever
 * AdFill.post runs it.
 */
public class FeedAdLoader {
    public void loadAd(Context context, ChannelAdTracker tracker, ChannelAdRequestListener listener) {
        // The reason is "no fill: " followed by the channel code id, which is read only when the
        // posted lambda runs.
        AdFill.post(() -> listener.onCancel("no fill: " + tracker.getChannelCodeId()));
    }
}

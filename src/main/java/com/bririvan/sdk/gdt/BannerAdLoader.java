// Stand-in for the DM ads SDK's GDT channel loader (com.bririvan.sdk; no served artifact). Beside the vendored code
// because it takes the SDK's vendored tracker. The GDT stand-in gets no slot from this channel's
// union config (none is fetched), so each load answers no fill.
package com.bririvan.sdk.gdt;

import android.content.Context;

import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;

import adfill.AdFill;

public class BannerAdLoader {
    public void loadAd(Context context, ChannelAdTracker tracker, ChannelAdRequestListener listener) {
        AdFill.post(() -> listener.onCancel("no fill: " + tracker.getChannelCodeId()));
    }
}

// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.Collections;

import adfill.AdFill;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    /**
     * count is ignored: a fill yields one ad, where the SDK can return up to count.
     */
    public void loadData(int count) {
        AdFill.post(() -> {
            if (AdFill.has(posId)) {
                listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(posId)));
            } else {
                listener.onNoAD(new AdError(AdFill.NO_FILL, "no fill"));
            }
        });
    }
}

// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

import android.content.Context;

import adfill.AdFill;

public class IMultiAdRequest {
    private final Context context;

    public IMultiAdRequest(Context context) {
        this.context = context;
    }

    public void invokeADV(AdRequestParam param) {
        AdFill.post(() -> {
            if (AdFill.has(param.slotId)) {
                param.listener.onADLoaded(new IMultiAdObject(context, param.slotId));
            } else {
                param.listener.onAdFailed("no fill");
            }
        });
    }
}

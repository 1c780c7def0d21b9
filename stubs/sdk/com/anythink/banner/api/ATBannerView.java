// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adfill.AdFill;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean ready;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            // Fill is decided by AdFill.has rather than a network request, and on fill the loaded
            // and show callbacks fire together.
            ready = AdFill.has(placementId);
            if (ready) {
                ATAdInfo info = new ATAdInfo();
                addView(AdFill.creative(getContext(), placementId));
                setOnClickListener(v -> listener.onBannerClicked(info));
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            } else {
                listener.onBannerFailed(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void destroy() {
        removeAllViews();
    }
}

// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;
import com.windmill.sdk.WindMillError;

public class WMSplashAd {
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private boolean dismissed;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        // Fill comes from AdFill by placement here, not from the SDK's ad network request.
        AdFill.post(() -> {
            if (AdFill.has(request.placementId)) {
                listener.onSplashAdLoadSuccess(this);
            } else {
                listener.onSplashAdLoadError(this, new WindMillError(AdFill.NO_FILL, "no fill"));
            }
        });
    }

    /** Shows the creative; a click or 5 s dismisses it. */
    public void showAd(ViewGroup container) {
        View view = AdFill.creative(activity, request.placementId);
        view.setOnClickListener(v -> {
            listener.onSplashAdClick(this);
            dismiss();
        });
        container.addView(view);
        listener.onSplashAdShow(this);
        AdFill.postDelayed(this::dismiss, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onSplashAdDismiss(this);
        }
    }

    public AdapterInfo getWMSplashAdAdapter() {
        return new AdapterInfo(request.placementId);
    }

    public int getBestEcpm() {
        // A fixed 100 in this stub, whatever loaded; the SDK reports the winning ad's eCPM.
        return 100;
    }

    public String getPrivateCrid() {
        return "";
    }

    public String getListExt() {
        return "";
    }

    public static class AdapterInfo {
        private final String placementId;

        AdapterInfo(String placementId) {
            this.placementId = placementId;
        }

        public String getPlacementId() {
            return placementId;
        }

        public String getConfigId() {
            return "";
        }
    }
}

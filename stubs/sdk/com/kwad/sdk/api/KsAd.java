// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
// Common base of the stand-in's ads: slot, bid price, exposure failures.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public abstract class KsAd {
    final String posId;

    KsAd(String posId) {
        this.posId = posId;
    }

    /**
     * Fixed here; the SDK reports each ad's own price.
     */
    public int getECPM() {
        return 100;
    }

    public void setBidEcpm(int ecpm, int secondEcpm) {
    }

    public void setBidEcpm(int ecpm) {
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }
}

// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
// Common base of the stand-in's ads: slot, price, creative data, bidding notices.
package com.ptg.adsdk.lib.interf;

import com.ptg.adsdk.lib.model.AdBidLossReason;
import com.ptg.adsdk.lib.model.AdvertData;

public abstract class PtgAd {
    protected final String slotId;

    protected PtgAd(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Fixed 100 here; the real SDK returns the loaded ad's price.
     */
    public int getEcpm() {
        return 100;
    }

    public AdvertData getAdvertData() {
        return new AdvertData(slotId);
    }

    public void notifyBidWin(int price, int secondPrice) {
    }

    public void notifyBidLoss(AdBidLossReason reason) {
    }

    public void destroy() {
    }
}

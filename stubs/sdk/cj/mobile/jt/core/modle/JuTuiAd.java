// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
// Common base of the stand-in's ads: slot, price and bidding notices.
package cj.mobile.jt.core.modle;

import adfill.AdFill;
import cj.mobile.jt.core.JuTuiAdSlot;

public abstract class JuTuiAd implements IJuTuiBiddingAdData {
    protected final JuTuiAdSlot slot;

    protected JuTuiAd(JuTuiAdSlot slot) {
        this.slot = slot;
    }

    protected boolean filled() {
        return AdFill.has(slot.getSlotId());
    }

    protected static AdError noFill() {
        return new AdError(AdFill.NO_FILL, "no fill");
    }

    @Override
    public int getEcpm() {
        return 100;
    }

    @Override
    public void notifyWin(int price) {
    }

    @Override
    public void notifyLoss(int price, LOSS_REASON reason, String winner) {
    }

    public void destroy() {
    }
}

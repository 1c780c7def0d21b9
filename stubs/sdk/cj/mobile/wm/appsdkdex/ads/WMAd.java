// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
// Common base of the stand-in's ads: slot, price, creative info, win notices.
package cj.mobile.wm.appsdkdex.ads;

import java.util.HashMap;
import java.util.Map;

import adfill.AdFill;
import cj.mobile.wm.common.bean.WMAdSlot;

public abstract class WMAd {
    final WMAdSlot slot;

    WMAd(WMAdSlot slot) {
        this.slot = slot;
    }

    boolean filled() {
        return slot != null && AdFill.has(slot.getSlotId());
    }

    public String getAdSlotId() {
        return slot == null ? null : slot.getSlotId();
    }

    public int getECPM() {
        return 100;
    }

    public String getRequestId() {
        return "wm-" + (slot == null ? "" : slot.getSlotId());
    }

    public Map<String, Object> getAdInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("crid", slot == null ? "" : slot.getSlotId());
        info.put("adTitle", "Ad");
        info.put("AdDescription", "");
        info.put("materialUrls", "");
        return info;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void destroy() {
    }
}

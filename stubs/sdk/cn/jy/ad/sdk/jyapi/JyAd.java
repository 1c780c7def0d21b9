// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
// Common base of the stand-in's ads: slot, price, extra info, bidding reports.
package cn.jy.ad.sdk.jyapi;

import java.util.HashMap;
import java.util.Map;

public abstract class JyAd {
    final String codeId;

    JyAd(String codeId) {
        this.codeId = codeId;
    }

    public int getEcpm() {
        return 100;
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("codeId", codeId);
        return info;
    }

    public boolean isValid() {
        return true;
    }

    public void reportBiddingSuccess(Map<String, Object> info) {
    }

    public void reportBiddingFail(Map<String, Object> info) {
    }

    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }
}

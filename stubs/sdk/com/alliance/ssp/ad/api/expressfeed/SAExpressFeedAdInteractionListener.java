// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdInteractionListener {
    void onAdClick();
    void onAdShow();
    void onAdClose();
    void onRenderSuccess(android.view.View p0);
    void onRenderFail(int p0, String p1);
}

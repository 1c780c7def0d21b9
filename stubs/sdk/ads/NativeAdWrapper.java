// Stand-in for the TopOn (AnyThink) WM adapter's self-rendered native ad (no served artifact): only the members the app calls.
package ads;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import cj.mobile.wm.common.nativepot.NativeWMResponse;

/** The WM SDK's native response, handed to TopOn as a self-rendered native ad. */
public class NativeAdWrapper extends CustomNativeAd {
    private NativeWMResponse response;

    public NativeAdWrapper(NativeWMResponse response) {
        this.response = response;
    }

    @Override
    public String getTitle() {
        return response == null ? null : response.getBaseInfo().getTitle();
    }

    @Override
    public String getDescriptionText() {
        return response == null ? null : response.getBaseInfo().getDesc();
    }

    @Override
    public void notifyAdClicked() {
        super.notifyAdClicked();
    }

    @Override
    public void notifyAdImpression() {
        super.notifyAdImpression();
    }

    @Override
    public void destroy() {
        response = null;
    }
}

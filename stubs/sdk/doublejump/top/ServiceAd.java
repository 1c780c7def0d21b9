// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): a banner ad in a container;
// the network has no fill here, so every load fails. Only the members the app calls.
package doublejump.top;

import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import doublejump.top.exception.AdError;

public class ServiceAd {
    private final RelativeLayout container;
    private String adId;
    private int autoRefreshInterval;
    private BannerAdListener listener;

    public ServiceAd(Fragment fragment, RelativeLayout container) {
        this.container = container;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAutoRefreshInterval(int seconds) {
        this.autoRefreshInterval = seconds;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public BannerAdListener getAdListener() {
        return listener;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new AdError(204, "no fill"));
        }
    }
}

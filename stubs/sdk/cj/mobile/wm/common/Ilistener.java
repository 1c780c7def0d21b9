// Stand-in for the WM ad SDK (cj.mobile.wm; vendored classes absent from the tree) (no served artifact): only the members the app calls.
package cj.mobile.wm.common;

public class Ilistener {
    public interface XAdInterstitialListener {
        void onAdRequest();
        void onAdClose();
        void onClick();
        void onExposure();
        void onNoAd(String p0);
    }
    public interface XAdNativeExpressListener {
        void onAdRequest();
        void onRenderSuccess(android.view.View p0, int p1, int p2);
        void onClick();
        void onAdClose();
        void onExposure();
        void onNoAd(String p0);
        void onADIsVideo(boolean p0);
    }
    public interface XAdNativePotListener {
        void onAdRequest();
        void onNativePresent(cj.mobile.wm.common.nativepot.NativeWMResponse p0);
        void onClick();
        void onNoAd(String p0);
        void onExposure();
    }
    public interface XAdSplashListener {
        void onAdDismissed();
        void onAdRequest();
        void onClick();
        void onAdZoomOut();
        void onAdZoomOutClick();
        void onAdZoomOutDismissed();
        void onExposure();
        void onNoAd(String p0);
    }
    public interface XAdRewardVideoListener {
        void onAdClose();
        void onAdLoad();
        void onClick();
        void onExposure();
        void onNoAd(String p0);
        void onRewarded(boolean p0, android.os.Bundle p1);
        void onVideoError(String p0);
        void onVideoComplete();
        void onAdRequest();
    }
}

// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.ad.bean;

import android.view.View;
import android.view.ViewGroup;

public interface NativeAdInfo {
    String getPlatform();

    int getPlatformIcon();

    String getPlatformPosId();

    boolean isReleased();

    void release();

    View getNativeExpressAdView(ViewGroup container);

    void render(ViewGroup container);
}

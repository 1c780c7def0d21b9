/*
 * Forwards the close button click on a rendered native ad to the NativeExpressCallback held by the
 * owning NativeLoadListener, passing the ad view the click came from.
 */
package ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public class NativeDislikeListener extends ATNativeDislikeListener {

    public final NativeLoadListener loadListener;

    public NativeDislikeListener(NativeLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (loadListener.nativeCallback != null) {
            loadListener.nativeCallback.onClose(atNativeAdView);
        }
    }
}

// Stand-in for the TopOn (AnyThink) WM adapter's express native ad (no served artifact): only the members the app calls.
package ads;

import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/** The WM SDK's rendered view, handed to TopOn as a native express ad. */
public class ExpressAdWrapper extends CustomNativeAd {
    private View expressView;
    public final int width;
    public final int height;

    public ExpressAdWrapper(View expressView, int width, int height) {
        this.expressView = expressView;
        this.width = width;
        this.height = height;
    }

    @Override
    public View getAdMediaView(Object[] p0) {
        return expressView;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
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
        expressView = null;
    }
}

/*
 * Adapts an app-side NativeAdLoader to the ad SDK's CustomNativeAd. Setters supply the loader, a
 * Context, a media view, an express container and the mode flag, and the SDK's later calls read
 * them back. In prepare, the superclass runs first, and then the loader builds the ad view inside
 * the given view using the SDK's click views. The setters must run before prepare or
 * getAdMediaView for those calls to see the values.
 */
package ad.bridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import ad.banner.NativeAdLoader;

public class NativeAdWrapper extends CustomNativeAd {

    public View adMediaView;
    public NativeAdLoader adRenderer;
    public FrameLayout expressContainer;
    public Context context;
    /**
     * Defaults to true, so an instance reports express mode unless setExpressMode(false) is
     * called.
     */
    public boolean expressMode = true; // 是否为 express 模式

    public void setAdRenderer(NativeAdLoader renderer) {
        this.adRenderer = renderer;
    }

    public void setContext(Context context) {
        this.context = context; // 设置 Context
    }

    public void setExpressContainer(FrameLayout container) {
        this.expressContainer = container;
    }

    public void setExpressMode(boolean expressMode) {
        this.expressMode = expressMode;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void setMediaView(View mediaView) {
        this.adMediaView = mediaView;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // With the default flag (true) this returns the media view. Only after
        // setExpressMode(false) does it return the express container.
        if (expressMode) {
            return adMediaView;
        } else {
            return expressContainer;
        }
    }

    @Override
    public boolean isNativeExpress() {
        return expressMode;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        NativeAdLoader renderer = this.adRenderer;
        // Without a renderer, the superclass prepare still runs but no view is built. The cast
        // requires the passed view to be a ViewGroup; any other view throws ClassCastException.
        if (renderer != null) {
            renderer.getAdView(context, (ViewGroup) view, nativePrepareInfo.getClickViewList());
        }
    }
}

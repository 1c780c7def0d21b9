/*
 * Wraps a loaded BeiZi NativeAd and its rendered view as an AnyThink native express ad. It exposes
 * the view as the media view and handles teardown and close.
 */
package com.evlavio.main.bz;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.beizi.fusion.NativeAd;

public class BeiZiATNativeExpressAd extends CustomNativeAd {

    private View mExpressView;

    private NativeAd nativeAd;

    public BeiZiATNativeExpressAd( NativeAd nativeAd,View mExpressView) {
        this.nativeAd = nativeAd;
        this.mExpressView = mExpressView;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return mExpressView;
    }

    /**
     * Destroys the SDK ad once; clearing the reference makes repeated calls skip it.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd !=null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    /**
     * Detaches the express view from its ViewGroup parent so it leaves the layout; a view with no
     * parent is left as is.
     */
    public void onAdClose() {
        try {
            if (mExpressView != null) {
                ViewParent viewParent = mExpressView.getParent();
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(mExpressView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

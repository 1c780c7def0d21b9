/*
 * Wraps an already loaded SAExpressFeedAd as a native express ad for the mediation framework. The
 * constructor wires the SDK's interaction and video callbacks to the CustomNativeAd notify
 * methods, then calls render(). The rendered View arrives in onRenderSuccess and is kept in
 * expressView. isValid and getAdMediaView both depend on that view, so neither gives a usable
 * result until rendering has succeeded. The render outcome is also passed to the caller's
 * ExpressAdRenderListener.
 */
package com.evlavio.main.yt;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class YtFeedExpressAd extends CustomNativeAd {

    private final static String TAG = "YtFeedExpressAd";

    private SAExpressFeedAd expressFeedAd;

    private ExpressAdRenderListener expressAdRenderListener;

    /**
     * Stays null until the SDK reports a successful render; isValid returns exactly whether it is
     * set.
     */
    private View expressView;

    public YtFeedExpressAd(Context context, SAExpressFeedAd feedAd, final ExpressAdRenderListener renderListener) {

        expressFeedAd = feedAd;

        expressAdRenderListener = renderListener;

        expressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            @Override
            public void onAdClick() {
                notifyAdClicked();
            }

            @Override
            public void onAdShow() {
                notifyAdImpression();
            }

            @Override
            public void onAdClose() {
                // The SDK's close event is reported to the framework as a dislike click.
                notifyAdDislikeClick();
            }

            @Override
            public void onRenderSuccess(View view) {
                Log.i("Adapter", "callback onRenderSuccess");
                if (renderListener != null) {
                    renderListener.onRenderSuccess();
                }

                // The view is stored only after renderListener runs, so a listener that calls
                // getAdMediaView synchronously still gets null on the first render.
                expressView = view;
            }

            @Override
            public void onRenderFail(int code, String message) {
                Log.e(TAG, "onRenderFail: code = " + code + ", msg = " + message);
                if (renderListener != null) {
                    renderListener.onRenderFail(code, message);
                }
            }

        });

        expressFeedAd.setExpressFeedAdVideoListener(new SAExpressFeedAdVideoListener() {
            @Override
            public void onVideoStartPlay() {
                notifyAdVideoStart();
            }

            @Override
            public void onVideoComplete() {
                notifyAdVideoEnd();
            }

            @Override
            public void onVideoLoad() {

            }

            @Override
            public void onVideoError(int code, String message) {
                Log.e(TAG, "onVideoError: code" + code + ", msg = " + message);
                notifyAdVideoVideoPlayFail(String.valueOf(code), message);
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }
        });

        // Called last, so both listeners are in place before any render or video callback can
        // arrive.
        expressFeedAd.render();
    }

    @Override
    public boolean isValid() {
        Log.i("Adapter", "isValid = " + (expressView != null));
        return expressView != null;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        Log.i("Adapter", "call getAdMediaView");
        if (expressView == null) {
            Log.e(TAG, "请检查是否正确调用render()，或load是否完成");
            return null;
        }

        return expressView;
    }


    /**
     * After super.destroy, the SDK ad is released and the field nulled, so a second call skips the
     * SDK destroy.
     */
    @Override
    public void destroy() {
        super.destroy();

        if (expressFeedAd != null) {
            expressFeedAd.destroy();
            expressFeedAd = null;
        }
    }

    
    /**
     * Tells the code that builds this ad whether rendering succeeded; onRenderFail passes on the
     * SDK's code and message unchanged.
     */
    interface ExpressAdRenderListener {
        void onRenderSuccess();
        void onRenderFail(int code, String msg);
    }

}

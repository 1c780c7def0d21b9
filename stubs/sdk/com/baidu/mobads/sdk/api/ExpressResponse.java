// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import adfill.AdFill;

public class ExpressResponse extends BaiduAd {
    private final View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context, String placeId) {
        super(placeId);
        view = AdFill.creative(context, placeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void render() {
        AdFill.post(() -> {
            if (listener != null) {
                // This reports the view's current size, which stays 0 until layout, and counts
                // exposure at once; onAdRenderFail never fires and the dislike listener is
                // dropped.
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
                listener.onAdExposed();
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
